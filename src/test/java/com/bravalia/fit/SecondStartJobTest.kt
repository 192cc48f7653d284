package com.bravalia.fit

import com.bravalia.common.storage.CacheManager
import com.bravalia.fit.StartSteps.nextScreen
import com.bravalia.fit.view.MainActivity
import com.bravalia.fit.view.app.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A later start, with consent, the guest account and the chosen device kind stored (a JVM of its own). */
@RunWith(RobolectricTestRunner::class)
class SecondStartJobTest {

    @Test
    fun secondStartSkipsTheDialogAndOpensTheMainScreen() {
        StartSteps.signIn()
        CacheManager.saveInt("lastHomeType", 0)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
    }
}
