/*
 * Exercises SplashActivity's privacy dialog. Declining it finishes the splash and leaves neither
 * consent nor a user stored. Agreeing while the backend address is unreachable produces the
 * failure toast, and again no user is stored.
 */
package com.bravalia.fit

import android.os.Looper
import android.view.View
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.storage.UserDao
import com.bravalia.fit.view.app.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The app's start: the splash's privacy consent, through the app's own splash screen. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * idleFor moves Robolectric's clock forward 100 ms and runs the main-looper tasks that fall
     * due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun decliningTheConsentClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // tvRed is the dialog's declining button, as the assertions that follow show.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tvRed)!!.performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertFalse(AppConfigManager.getConfig().isAgreePrivacy)
        assertNull(UserDao.getUser())
    }

    @Test
    fun aFailedGuestRegistrationSaysSo() {
        // No server answers at the backend's address, as on a first start without network.
        System.setProperty("bravalia.backend", "http://127.0.0.1:9/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tvBlue)!!.performClick()
        AppConfigManager.removeConfig() // the other case starts as a fresh install
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
        val end = System.currentTimeMillis() + 15_000
        // Registration fails off the main thread, so the loop idles the looper and sleeps until a
        // toast shows or 15 s of real time pass.
        while (toast() == null && System.currentTimeMillis() < end) { idle(); Thread.sleep(50) }
        assertEquals(splash.getString(com.bravalia.commonui.R.string.tip_1026_1), toast())
        // The failed registration must leave no user saved.
        assertNull(UserDao.getUser())
    }
}
