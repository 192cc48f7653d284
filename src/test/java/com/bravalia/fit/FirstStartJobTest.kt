package com.bravalia.fit

import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.UserDao
import com.bravalia.fit.view.MainActivity
import com.bravalia.fit.view.test.FragmentType
import com.bravalia.fit.view.test.MainFragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first start as the README's start command walks it, in a JVM of its own (a fresh install). */
@RunWith(RobolectricTestRunner::class)
class FirstStartJobTest {

    @Test
    fun firstStartAgreesRegistersAGuestAndReachesTheWatchTabs() {
        val run = StartApp.Run()
        run.start()
        assertEquals(listOf("SplashActivity", "SelectBindDeviceActivity", "MainActivity"),
            run.reached.map { it.javaClass.simpleName })
        assertTrue(AppConfigManager.getConfig().isAgreePrivacy)
        assertNotNull(UserDao.getUser())
        val main = run.reached.last() as MainActivity
        val pager = main.findViewById<ViewPager2>(R.id.viewPage)!!
        assertEquals(listOf(FragmentType.HOME, FragmentType.SPORT, FragmentType.DEVICE, FragmentType.ME),
            (pager.adapter as MainFragmentStateAdapter).fragmentTypes)
        // the guest is metric, as the app's own sign-up saves a new account
        val setting = org.robolectric.Robolectric.buildActivity(com.bravalia.fit.view.app.setting.SettingActivity::class.java).setup().get()
        assertEquals(setting.getString(R.string.unit_gongzhi), setting.findViewById<android.widget.TextView>(R.id.tvSetUnit).text.toString())
    }
}
