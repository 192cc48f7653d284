package com.bravalia.feature.sport

import com.bravalia.module.ai.MainLooper
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.UserDao
import com.bravalia.commponent.module.data.SportData
import com.bravalia.feature.sport.manager.SportServiceManger
import com.bravalia.module.step.ISportStatusListener
import com.bravalia.module.step.SportService
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, without moving its clock, until the condition holds (30 s at most). */
fun awaitUntil(condition: () -> Boolean) = awaitUntil({}, condition)

/** The same, with a [step] taken before each turn of the looper. */
fun awaitUntil(step: () -> Unit, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        step()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue(condition())
}

/** The system hands the bound sport service's binder to the app, as Android does for a local service. */
fun handOverSportService() {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(SportService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        Intent(app, SportService::class.java), ComponentName(app, SportService::class.java), service.onBind(null))
}

/** What the sport service tells the app's manager, heard from the moment the manager binds it until it is created. */
class SportStatus : ISportStatusListener.Stub() {
    var created = false
    var unreasonable = false
    var finished: SportData? = null
    override fun onSportCreate() { created = true }
    override fun onSportDataCreate(sportData: SportData) {}
    override fun onUnreasonableData() { unreasonable = true }
    override fun onFinishData(sportData: SportData?) { finished = sportData }
    override fun onSportContinue() {}
    override fun onSportPause() {}

    companion object {
        fun bound(): SportStatus {
            val status = SportStatus()
            val manager = SportServiceManger.getInstance()
            manager.registerSportStatusListener(status)
            manager.bindSportService()
            awaitUntil { status.created }
            return status
        }
    }
}

/** A new account, registered at the backend stand-in and kept as the signed-in user, in metric units. */
fun signInNewAccount(name: String) = MainLooper.awaitCall {
    val user = RetrofitManager.getInstance().apiAccount.register(
        BasicRequest.Register("${System.nanoTime()}$name@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
    ).data
    user.unit = 1
    UserDao.saveUser(user)
}
