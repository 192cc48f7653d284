package com.bravalia.module.bt.headset

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.common.storage.model.DeviceModel
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.device.headset.HeadsetCacheMgr
import com.bravalia.module.bt.headset.activity.HeadsetCustomEQActivity
import com.bravalia.module.bt.headset.activity.HeadsetEQActivity
import com.bravalia.module.bt.headset.activity.HeadsetFindActivity
import com.bravalia.module.bt.headset.activity.HeadsetKeyActivity
import com.bravalia.module.bt.headset.activity.HeadsetKeyDefineActivity
import com.bravalia.feature.device.WatchHost
import com.bravalia.module.ai.MainLooper
import com.bravalia.module.device.headset.Order
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceHost
import stubs.device.StandInHeadset

/**
 * The headset screens as the headset tab opens them (their ARouter paths), talking to the
 * stand-in headset over the app's RFCOMM link and reading its answers back into the settings.
 */
@RunWith(RobolectricTestRunner::class)
class HeadsetJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val mac = DeviceHost.HEADSET_MAC
    private lateinit var headset: StandInHeadset

    /** Runs the main looper no faster than real time, so the link's timeouts keep their length. */
    private fun runUntil(done: () -> Boolean) = MainLooper.runUntil(30, stepMs = 10, pauseMs = 10, done = done)

    @Before
    fun setUp() {
        // the link object outlives a test: drop a headset an earlier test left connected
        ServiceManager.getHeadsetService().disconnectDevice(DeviceHost.HEADSET_MAC)
        WatchHost.install(app)
        headset = StandInHeadset.install(app)
        // the headset keeps its own EQ: a preset other than the first, and a custom curve
        headset.eqMode = 5
        headset.bands[0] = 3
        // a headset bound before, stored as the app stores it
        DeviceDao.addDevice(DeviceModel().apply {
            setMac(DeviceHost.HEADSET_MAC)
            setName("Stand-in Headset")
            setProductId(7)
            setTemp(false)
        })
        // the device service's auto-connect reaches the stored headset
        runUntil { ServiceManager.getHeadsetService().isConnected(mac) }
        // once connected the app reads the serial number, keys and EQ (the app's cache outlives a
        // test, so the last read, the EQ, is waited for as the headset holds it)
        runUntil { CacheManager.getString("device_sn$mac") == headset.sn &&
            HeadsetCacheMgr.getHeadsetSetting(mac).eqSettings.let { it.mode == headset.eqMode && it.eq_up_1 == headset.bands[0] } }
    }

    /**
     * Opens a headset path as the headset tab does: ARouter resolves it from the group's route
     * table. (ARouter's own start calls the support library's ActivityCompat, which this build
     * lacks, so the test starts the screen ARouter resolved.)
     */
    private fun <T : Activity> route(path: String, type: Class<T>, extras: Bundle? = null): T {
        val postcard = ARouter.getInstance().build(path).with(extras)
        LogisticsCenter.completion(postcard)
        assertEquals(type, postcard.destination)
        return Robolectric.buildActivity(type, Intent(app, postcard.destination).putExtras(postcard.extras)).setup().get()
    }

    /** The screen the last start from this context opened. */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun eqPresetAndCustomEqReachTheHeadsetAndReadBack() {
        val eq = route("/headset/eq", HeadsetEQActivity::class.java)
        eq.mBinding.tvEq3.performClick()
        assertTrue(eq.mBinding.tvEq3.isSelected)
        runUntil { headset.eqMode == 3 && HeadsetCacheMgr.getHeadsetSetting(mac).eqSettings.mode == 3 }

        eq.mBinding.clEqCustom.performClick()
        val custom = open(eq, HeadsetCustomEQActivity::class.java)
        custom.mBinding.seekbar1.progress = 12
        custom.mBinding.seekbar10.progress = 2
        custom.mBinding.tvSaveEq.performClick()
        assertTrue(custom.isFinishing)
        runUntil { headset.eqMode == 7 && headset.bands[0] == 12 && headset.bands[9] == 2 }
        // the headset's report of its EQ lands in the settings of its mac
        runUntil { HeadsetCacheMgr.getHeadsetSetting(mac).eqSettings.let { it.mode == 7 && it.eq_up_1 == 12 && it.eq_up_10 == 2 } }
    }

    @Test
    fun keyMappingOfTheRightDoubleTapReachesTheHeadset() {
        val keys = route("/headset/key", HeadsetKeyActivity::class.java, Bundle().apply { putString("mac", mac) })
        keys.mBinding.tvKeyRight.performClick()
        keys.mBinding.rvKey.measure(0, 0)
        keys.mBinding.rvKey.layout(0, 0, 1080, 1920)
        keys.mBinding.rvKey.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val define = open(keys, HeadsetKeyDefineActivity::class.java)
        define.mBinding.hKeyRv.measure(0, 0)
        define.mBinding.hKeyRv.layout(0, 0, 1080, 1920)
        // the second function offered is 7
        define.mBinding.hKeyRv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // right double tap is key slot 4
        runUntil { headset.keys[4] == 7 }
        runUntil { HeadsetCacheMgr.getHeadsetSetting(mac).keySettings.rightDoubleKey == 7 }
        assertEquals(0, HeadsetCacheMgr.getHeadsetSetting(mac).keySettings.leftDoubleKey)
    }

    @Test
    fun findPlaysTheSoundUntilStoppedOrTheScreenCloses() {
        val postcard = ARouter.getInstance().build("/headset/find")
        LogisticsCenter.completion(postcard)
        val controller = Robolectric.buildActivity(HeadsetFindActivity::class.java, Intent(app, postcard.destination)).setup()
        val find = controller.get()
        find.mBinding.llFind.performClick()
        runUntil { headset.finding }
        assertEquals(find.getString(R.string.hs_stop_sound), find.mBinding.tvFind.text.toString())
        find.mBinding.llFind.performClick()
        runUntil { !headset.finding }

        find.mBinding.llFind.performClick()
        runUntil { headset.finding }
        controller.pause().stop().destroy()
        runUntil { !headset.finding }
        assertFalse(headset.finding)
    }

    @Test
    fun headsetTabShowsTheConnectedHeadsetWithItsBatteryAndOpensItsEq() {
        // a signed-in user, whose daily sign-out check the main screen passes
        com.bravalia.fit.StartSteps.signIn()
        val screen = Robolectric.buildActivity(com.bravalia.fit.view.MainActivity::class.java).setup()
        val main = screen.get()
        runUntil { main.supportFragmentManager.fragments.any { it is com.bravalia.fit.view.home.HeadsetFragment && it.isResumed } }
        val tab = main.supportFragmentManager.fragments.first { it is com.bravalia.fit.view.home.HeadsetFragment }.requireView()
        val devices = tab.findViewById<androidx.recyclerview.widget.RecyclerView>(com.bravalia.fit.R.id.rv_device)!!
        devices.measure(0, 0); devices.layout(0, 0, 1080, 1920)
        val row = devices.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(main.getString(com.bravalia.fit.R.string.device_yilianjie),
            row.findViewById<android.widget.TextView>(com.bravalia.fit.R.id.tv_device_state)!!.text.toString())
        assertTrue(row.findViewById<android.widget.TextView>(com.bravalia.fit.R.id.tv_left_battle)!!.text.endsWith(":${headset.battery[0]}%"))

        val grid = tab.findViewById<androidx.recyclerview.widget.RecyclerView>(com.bravalia.fit.R.id.rv_func)!!
        val exactly = android.view.View.MeasureSpec.EXACTLY
        runUntil {
            grid.scrollToPosition(5)
            grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(4000, exactly))
            grid.layout(0, 0, 1080, 4000)
            grid.findViewHolderForAdapterPosition(5) != null
        }
        // the sixth tile is the sound effects (EQ) entry
        grid.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HeadsetEQActivity::class.java.name, intent.component!!.className)
        // the EQ page opens on the headset's own preset, and its custom page on the headset's curve
        val eq = Robolectric.buildActivity(HeadsetEQActivity::class.java, intent).setup().get()
        assertTrue(eq.mBinding.tvEq5.isSelected)
        eq.mBinding.clEqCustom.performClick()
        assertEquals(3, open(eq, HeadsetCustomEQActivity::class.java).mBinding.seekbar1.progress)
        screen.pause().stop().destroy()
    }

    @Test
    fun replyEndingWithOneByteAfterItsTlvsIsRead() {
        // battery 80 (type 1, length 1), then one byte more
        assertEquals(listOf(1), Order.analysisTlv(byteArrayOf(1, 1, 80, 0)).map { it.type })
    }
}
