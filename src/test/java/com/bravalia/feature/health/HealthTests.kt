package com.bravalia.feature.health

import android.os.Looper
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.UserModel
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.constant.HEALTH_DATA_SERVICE
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.service.HealthDataService
import com.bravalia.feature.device.WatchHost
import com.bravalia.module.ai.MainLooper
import org.robolectric.Shadows.shadowOf

/**
 * What the health and data tests share: a new user signed in as the app keeps one (metric, 170 cm,
 * 60 kg), records saved through the app's store, and the two waits on the main looper.
 */
object HealthTests {

    val health: HealthDataService get() = ServiceManager.getService(HEALTH_DATA_SERVICE)

    /** Registers a new user at the backend stand-in and keeps it as the app's and the store's user. */
    fun signIn(): UserModel = MainLooper.awaitCall {
        val user = RetrofitManager.getInstance().apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}health@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        ).data
        user.weight = 60f
        user.height = 170
        user.gender = 1
        user.unit = 1
        UserDao.saveUser(user)
        HiDataManager.setUid(user.uid)
        user
    }

    /** Runs the main looper with its clock moving, giving background calls time, until done holds. */
    fun awaitUntil(done: () -> Boolean) = WatchHost.runUntil(30, done)

    /**
     * Runs the main looper without moving its clock, giving background work time, until done holds,
     * and a little longer: a save ends with its answer on the main thread, which must run before
     * the next save.
     */
    fun awaitIdle(done: () -> Boolean) {
        MainLooper.runUntil(30, null, 50, done)
        repeat(6) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Saves through the store and waits for the save's answer on the main thread: the store keeps
     * its lock until that answer runs, and an answer left in the looper when a test ends never runs.
     */
    fun store(vararg data: HealthData) {
        var saved = false
        health.saveData(arrayOf(*data), object : BaseCallback<List<HealthData>>() {
            override fun callback(code: Int, t: List<HealthData>) { saved = true }
        })
        awaitIdle { saved }
    }
}
