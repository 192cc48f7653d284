package com.bravalia.feature.device.dial

import android.Manifest
import android.content.Context
import android.media.AudioManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.storage.DeviceDao
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import com.bravalia.feature.device.aigc.AiDialPlateActivity
import com.bravalia.feature.device.aigc.utils.AiGcManager
import com.bravalia.module.ai.ToneMicrophone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ai.AiServer
import stubs.device.DeviceHost
import java.io.File

/**
 * The AIGC dial, as the watch starts it: what is said at the watch is recognised in the watch's
 * language, translated, shown back on the watch a character a frame, drawn by the image service
 * from that description and pushed to the watch as its dial.
 */
@RunWith(RobolectricTestRunner::class)
class AigcDialJobTest {

    @Test
    fun spokenDescriptionBecomesTheWatchDial() {
        val app = RuntimeEnvironment.getApplication()
        val server = AiServer.shared()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val watch = WatchHost.connectBoundWatch(app)
        // a SiFli watch (123) with the AI dial (160), as its feature list marks one
        val device = DeviceDao.getDevice(DeviceHost.WATCH_MAC)
        device.supports = "[123,160]"
        DeviceDao.addDevice(device)
        // the watch's AIGC orders: ea, length, crc, 0x11, order, data
        fun order(vararg data: Int) = watch.link!!.notifyApp(byteArrayOf(0xea.toByte(), 0, (data.size + 2).toByte(), 0, 0x11) +
            data.map { it.toByte() }.toByteArray())
        val heard = ToneMicrophone.speak("hello lighthouse in the storm")
        order(0x01, 0, 0, 30) // recording starts, at most 30 characters
        WatchHost.runUntil(60) { heard() > 3200 }
        order(0x01, 1, 0, 30) // and stops
        // the recognised words come back to the watch a character a frame (0x02: result, run, over, length, text)
        val shown = { ArrayList(watch.received).filter { it.size > 10 && it[0] == 0xea.toByte() && it[4] == 0x11.toByte() && it[5] == 0x02.toByte() }
            .joinToString("") { String(it, 11, (it[9].toInt() and 0xff) shl 8 or (it[10].toInt() and 0xff)) } }
        WatchHost.runUntil(60) { shown() == "hello lighthouse in the storm" }
        // the stop gives the phone its ordinary audio back
        assertEquals(AudioManager.MODE_NORMAL, (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode)

        order(0x05, 1) // the watch asks for the picture
        WatchHost.runUntil(120) { watch.received.any { it.size == 8 && it[4] == 0x11.toByte() && it[5] == 0x06.toByte() && it[6] == 1.toByte() } }
        // drawn from the translated description (whole words, spaces kept), and the dial went through without error
        assertTrue(server.images.prompts.values.any { it.startsWith("你好 lighthouse in the storm") })
        assertEquals(0, watch.received.last { it.size == 8 && it[4] == 0x11.toByte() && it[5] == 0x06.toByte() }[7].toInt())
        val kept = AiGcManager.getHistoryCache().single()
        assertEquals("hello lighthouse in the storm", kept.name)
        assertTrue(File(kept.icon).length() > 0)
    }
}

/** The AI dial page (in a class of its own, as the watch link is the process's): the first listed style is chosen and kept, though the kept default is none of those listed. */
@RunWith(RobolectricTestRunner::class)
class AigcDialStyleTest {

    @Test
    fun firstListedStyleIsChosen() {
        val page = Robolectric.buildActivity(AiDialPlateActivity::class.java).setup().get()
        val styles = page.requireViewById<RecyclerView>(R.id.ai_style_rv)
        WatchHost.runUntil { styles.adapter!!.itemCount == 3 }
        styles.measure(0, 0); styles.layout(0, 0, 1080, 2000)
        styles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, AiGcManager.getLocationDefault().id)
    }
}
