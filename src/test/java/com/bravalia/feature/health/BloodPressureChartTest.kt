package com.bravalia.feature.health

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.constant.HEALTH_DATA_SERVICE
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.service.HealthDataService
import com.bravalia.feature.health.bloodPressure.BloodPressureActivity
import com.bravalia.feature.health.bloodPressure.BloodPressureFragment
import com.bravalia.feature.health.heart.HeartActivity
import com.bravalia.feature.health.heart.HeartDayFragment
import com.bravalia.feature.health.step.StepActivity
import com.bravalia.feature.health.step.StepNormalFragment
import com.bravalia.feature.health.weight.WeightActivity
import com.bravalia.feature.health.weight.WeightDayFragment
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.feature.health.fatigue.BreathMusicActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The blood pressure chart screen, as the home card opens it, in a JVM of its own: after the other
 * chart tests its records were not saved within the wait.
 */
@RunWith(RobolectricTestRunner::class)
class BloodPressureChartTest {

    private val health: HealthDataService get() = ServiceManager.getService(HEALTH_DATA_SERVICE)
    private val watch = "C0:11:22:33:44:55"
    private val today = DateUtil.getDayStartTime(System.currentTimeMillis() / 1000)

    @Before
    fun signIn() = runBlocking {
        val user = RetrofitManager.getInstance().apiAccount.register(
            BasicRequest.Register("${System.nanoTime()}charts@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
        ).data
        user.height = 170
        user.unit = 1
        UserDao.saveUser(user)
        HiDataManager.setUid(user.uid)
    }

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }

    private fun store(vararg data: HealthData) {
        HiDataManager.saveData(*data)
        awaitUntil {
            runBlocking { health.queryData(HealthConfig.Builder(data[0].type, today - 8 * 86400, today + 2 * 86400).setQueryOss(false).build()) }.size >= data.size
        }
    }

    /** Opens the screen and waits for its first pages of the kind (its day page, and the week page when asked). */
    private fun <T> open(activity: Class<out FragmentActivity>, page: Class<T>, count: Int = 1): List<T> {
        val screen = Robolectric.buildActivity(activity).setup().get()
        awaitUntil { screen.supportFragmentManager.fragments.count { page.isInstance(it) } >= count }
        return screen.supportFragmentManager.fragments.filterIsInstance(page)
    }

    private fun text(view: android.widget.TextView, expected: String) {
        awaitUntil { view.text.toString() == expected }
    }

    @Test
    fun theBloodPressureScreenShowsTheLatestReadingAndTheWeekAverage() {
        store(HealthData.createBP(10002, today + 8 * 3600, watch, 80, 120, 70),
            HealthData.createBP(10002, today + 9 * 3600, watch, 90, 130, 0))
        val pages = open(BloodPressureActivity::class.java, BloodPressureFragment::class.java, 2)
        text(pages[0].mBinding.tvBpValue, "130/90")
        text(pages[0].mBinding.cardBgRange.tvValue, "125/85")
        // the pulse average leaves out the reading without a pulse
        text(pages[0].mBinding.cardBgAvg.tvValue, "70")
        text(pages[1].mBinding.cardBgRange.tvValue, "125/85")
    }
}
