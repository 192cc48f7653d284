package com.bravalia.feature.device

import android.os.Looper
import android.view.View
import com.bravalia.module.h5.H5ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The keep-alive guide: Complete asks once more, and its Setting opens the phone's keep-alive page. */
@RunWith(RobolectricTestRunner::class)
class KeepAliveGuideJobTest {

    @Test
    fun completeOffersTheSettingsPageOnceMore() {
        val guide = Robolectric.buildActivity(PhoneSystemSettingActivity::class.java).setup().get()
        guide.requireViewById<View>(R.id.bt_complete).performClick()
        val tip = ShadowDialog.getLatestDialog()
        tip.findViewById<View>(R.id.bt_setting).performClick()
        assertTrue(!tip.isShowing)
        var opened = shadowOf(guide).nextStartedActivity
        WatchHost.runUntil(30) { opened = opened ?: shadowOf(guide).nextStartedActivity; opened != null }
        assertEquals(H5ContainerActivity::class.java.name, opened!!.component!!.className)
        val page = Robolectric.buildActivity(H5ContainerActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(page.mBinding.webView).lastLoadedUrl.startsWith("https://h5.vendorh5.example/wearfitpro_backstage/index.html"))
    }
}
