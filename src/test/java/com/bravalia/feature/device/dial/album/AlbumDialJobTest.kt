package com.bravalia.feature.device.dial.album

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.DeviceHost
import stubs.device.StandInWatch
import java.io.File

/** What the two photo-dial screens' tests share: the photo, the screen opened, the choices and the install. */
abstract class AlbumDialTestBase {

    protected val app = RuntimeEnvironment.getApplication()

    /** A 300x200 red photo, as the picker would give one. */
    private fun photo(): String {
        val file = File(app.cacheDir, "photo.jpg")
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.path
    }

    /**
     * Connects the watch and opens the screen as the device tab's dial strip does (mac in the
     * bundle), with a photo; once its styles (as many as given) are listed, chooses the photo, the
     * second style and the third position, and installs the dial on the watch.
     */
    protected fun <T : Activity> installPhotoDial(screen: Class<T>, styles: Int): StandInWatch {
        val intent = Intent(app, screen).putExtra("mac", DeviceHost.WATCH_MAC).putExtra("imgPath", photo())
        val (watch, page) = WatchHost.connectAndOpen(screen, intent)
        WatchHost.runUntil(60) { page.requireViewById<RecyclerView>(R.id.rv_style).adapter!!.itemCount == styles }
        tap(page, R.id.rv_img, 1, R.id.rl_main)
        tap(page, R.id.rv_style, 1)
        tap(page, R.id.rv_location, 2)
        install(page, watch)
        return watch
    }

    /** Taps the row at position of the list, laid out as on a screen. */
    private fun tap(activity: Activity, list: Int, position: Int, view: Int = 0) {
        val rv = activity.requireViewById<RecyclerView>(list)
        rv.measure(0, 0); rv.layout(0, 0, 2000, 300)
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        (if (view == 0) row else row.findViewById(view)).performClick()
    }

    private fun install(activity: Activity, watch: StandInWatch) {
        activity.requireViewById<TextView>(R.id.btn_install).performClick()
        WatchHost.runUntil(60) {
            activity.requireViewById<TextView>(R.id.btn_install).text == app.getString(R.string.tip77)
        }
        assertEquals(1, watch.dialImageCount)
        val image = watch.dialImages.single()
        // 240x240 in RGB565, low byte first: the photo's red
        assertEquals(240 * 240 * 2, image.size)
        val centre = pixel(image, 120, 120)
        assertTrue(centre shr 11 >= 30 && centre and 0x7ff < 0x100)
    }

    private fun pixel(image: ByteArray, x: Int, y: Int): Int {
        val i = (y * 240 + x) * 2
        return (image[i].toInt() and 0xff) or ((image[i + 1].toInt() and 0xff) shl 8)
    }
}

/**
 * The photo dial: styles from the backend, a given photo cut to the round screen, a style and a
 * position chosen, and the dial pushed to the watch, which reads back its image and style.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumDialJobTest : AlbumDialTestBase() {

    @Test
    fun photoDialReachesTheWatch() {
        val watch = installPhotoDial(AlbumDialActivity::class.java, styles = 3)
        // ab 00 07 ff 9c, the second style's colour "255,128,0" and font 2, position 3 (bottom)
        assertEquals(listOf(0xab, 0, 7, 0xff, 0x9c, 255, 128, 0, 2, 3), watch.settings[0x9c]!!.map { it.toInt() and 0xff })
    }
}

/** The newer photo-dial screen: the gallery's styles, and the new style order (ea 0x0d) with colour, font, position and module. */
@RunWith(RobolectricTestRunner::class)
class AlbumDialNewJobTest : AlbumDialTestBase() {

    @Test
    fun photoDialReachesTheWatch() {
        val watch = installPhotoDial(AlbumDialNewActivity::class.java, styles = 2)
        // the second style's font 2, the third position (5) and the style's module 3
        assertEquals(listOf(0xea, 0, 9, 0, 0x0d, 1), watch.settings[0x0d]!!.copyOfRange(0, 6).map { it.toInt() and 0xff })
        assertEquals(listOf(2, 5, 3), watch.settings[0x0d]!!.copyOfRange(9, 12).map { it.toInt() })
    }
}
