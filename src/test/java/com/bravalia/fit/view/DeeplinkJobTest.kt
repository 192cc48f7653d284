package com.bravalia.fit.view

import android.content.Intent
import android.net.Uri
import com.bravalia.fit.StartSteps
import com.bravalia.fit.StartSteps.nextScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's deep link (bravalia://app/...), as a browser or another app opens it. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkJobTest {

    private fun open(path: String) = Robolectric.buildActivity(
        DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bravalia://app$path"))
    ).setup().get()

    @Test
    fun theMainLinkOpensTheMainScreen() {
        StartSteps.signIn()
        val deeplink = open("/main")
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        assertTrue(deeplink.isFinishing)
    }

    @Test
    fun anUnlistedLinkStillLeavesAPageAndOtherListedPathsOpenNothing() {
        StartSteps.signIn()
        // The link is the only screen: the app is not left without a page.
        open("/unknown")
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        // Only /main opens a page; another listed path, with a screen open, just closes the link.
        val health = open("/health")
        StartSteps.idle()
        assertNull(shadowOf(StartSteps.app).nextStartedActivity)
        assertTrue(health.isFinishing)
    }
}
