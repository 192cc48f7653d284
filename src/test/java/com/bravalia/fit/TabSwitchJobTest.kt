/*
 * Registers a new account with the backend, marks privacy as agreed and binds two devices, product
 * 4 and then product 0, before building MainActivity. It then reads the pager's adapter list of
 * fragment types. A click on iv_change rebuilds that list as jacket and me, and the tab bar
 * follows with two tabs. The order is fixed: account, config and devices must be stored before the
 * activity is set up, and idle() must run after each step.
 */
package com.bravalia.fit

import com.bravalia.module.ai.MainLooper
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.DeviceModel
import com.bravalia.fit.view.MainActivity
import com.bravalia.fit.view.test.FragmentType
import com.bravalia.fit.view.test.MainFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The tab set follows the bound device's kind, and the switch moves to the other bound kind. */
@RunWith(RobolectricTestRunner::class)
class TabSwitchJobTest {

    /**
     * Advances the shadowed main looper by 200 ms, so posted and delayed work up to then runs
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Stores a bound device that is not marked temporary; code and name come from productId, so
     * productId 4 gives "code4" and "device4".
     */
    private fun bind(mac: String, productId: Int) = DeviceDao.addDevice(DeviceModel().apply {
        this.mac = mac
        this.productId = productId
        code = "code$productId"
        bluetoothName = "device$productId"
        isTemp = false
    })

    @Test
    fun watchTabsFirstThenTheSwitchGivesTheJacketTabs() {
        // The address starts with System.nanoTime(), so each run registers a fresh account.
        MainLooper.awaitCall {
            UserDao.saveUser(RetrofitManager.getInstance().apiAccount.register(
                BasicRequest.Register("${System.nanoTime()}guest@mail.example", "22", "YOUR_PASSWORD", "150706", "1")
            ).data)
        }
        // Set before the activity is built, so its start-up reads the agreed config.
        AppConfigManager.edit(AppConfigManager.getConfig().apply { isAgreePrivacy = true })
        // each new device goes to the front of the list: the watch, bound last, decides first
        bind("AA:BB:CC:00:00:04", 4)
        bind("AA:BB:CC:00:00:00", 0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Read once and asserted again after the switch, so the test passes only if this same
        // adapter's list changes.
        val adapter = main.findViewById<ViewPager2>(R.id.viewPage)!!.adapter as MainFragmentStateAdapter
        assertEquals(listOf(FragmentType.HOME, FragmentType.SPORT, FragmentType.DEVICE, FragmentType.ME), adapter.fragmentTypes)

        main.findViewById<View>(R.id.iv_change)!!.performClick()
        idle()
        assertEquals(listOf(FragmentType.JACKET, FragmentType.ME), adapter.fragmentTypes)
        // The tab bar must shrink with the adapter's two-entry list.
        assertEquals(2, main.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
    }
}
