package com.bravalia.feature.device.update

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.bravalia.common.base.BaseCallback
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.device.R
import com.bravalia.feature.device.WatchHost
import com.bravalia.module.device.ota.NordicOtaMgr
import com.bravalia.module.device.work.nordicsemi.DfuService
import com.bravalia.module.device.work.nordicsemi.NotificationActivity
import com.bravalia.fit.view.app.SplashActivity
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.device.SecureDfuBootloader
import java.io.File
import java.util.zip.ZipFile

/**
 * The DFU library names each file of a firmware zip by its canonical path less the leading "/",
 * which is the name itself in an Android process, whose working directory is "/". This host's
 * working directory is the project's: names are resolved against "/" as on Android.
 */
@Implements(className = "no.nordicsemi.android.dfu.internal.ArchiveInputStream", isInAndroidSdk = false)
class ShadowArchiveInputStream {
    @Implementation
    protected fun validateFilename(filename: String, intendedDir: String): String {
        val path = File(File("/", intendedDir), filename).canonicalPath
        check(path.startsWith("/")) { "File is outside extraction target directory." }
        return path.substring(1)
    }
}

/**
 * The firmware update of a watch that takes the Nordic path: the downloaded firmware's DFU package
 * goes through the Nordic DFU library to the watch's Secure DFU bootloader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowArchiveInputStream::class], instrumentedPackages = ["no.nordicsemi.android.dfu.internal"])
class NordicDfuJobTest {

    @Test
    fun firmwareIsInstalledThroughNordicDfu() {
        val app = RuntimeEnvironment.getApplication()
        val bootloader = SecureDfuBootloader(WatchHost.connectBoundWatch(app)).attach(app)
        val screen = Robolectric.buildActivity(DeviceUpdateActivity::class.java).setup()
        val page = screen.get()
        val button = page.requireViewById<TextView>(R.id.btn_updata)
        WatchHost.runUntil(60) { button.isClickable }
        button.performClick()

        // the download ends in NordicOtaMgr.start, which asks Android for the DFU service
        var dfu: Intent? = null
        WatchHost.runUntil(60) {
            dfu = dfu ?: generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == DfuService::class.java.name }
            dfu != null
        }
        assertEquals("0%", page.requireViewById<TextView>(R.id.tv_progress).text.toString())
        assertEquals(page.getString(R.string.tip_1123_1), page.requireViewById<TextView>(R.id.tv_status).text.toString())
        val heard = ArrayList<Pair<Int, Int>>()
        val pageCallback = NordicOtaMgr.mCallback!!
        NordicOtaMgr.mCallback = object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                heard += code to t
                pageCallback.callback(code, t)
            }
        }
        // Robolectric starts no service and reads no file: uri: start the one asked for, and hand it its
        // firmware file, as Android does
        val uri = dfu!!.getParcelableExtra(DfuBaseService.EXTRA_FILE_URI, Uri::class.java)!!
        val zip = File(uri.path!!)
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { zip.inputStream() }
        Robolectric.buildService(DfuService::class.java, dfu).create().startCommand(0, 1)
        WatchHost.runUntil(120) { heard.lastOrNull()?.first == 2 }

        assertEquals(2 to 100, heard.last())
        val progress = heard.dropLast(1).onEach { assertEquals(1, it.first) }.map { it.second }
        assertTrue(progress.isNotEmpty())
        assertEquals(progress.sorted().distinct(), progress)
        assertFalse(ServiceManager.getOtaService().isInstalling())
        assertEquals(page.getString(R.string.device_dangqianyishizuixinbanben),
            page.requireViewById<TextView>(R.id.tv_tip).text.toString())
        ZipFile(zip).use { assertArrayEquals(it.getInputStream(it.getEntry("app.bin")).readBytes(), bootloader.installed) }
        screen.pause().stop().destroy()
    }

    /** The update notification's target (DfuService's), tapped with the app's task gone, opens the app at its start. */
    @Test
    fun updateNotificationOpensTheApp() {
        val tapped = Robolectric.buildActivity(NotificationActivity::class.java)
        shadowOf(tapped.get()).setIsTaskRoot(true)
        tapped.setup()
        assertEquals(SplashActivity::class.java.name, shadowOf(tapped.get()).nextStartedActivity.component!!.className)
    }
}
