package com.bravalia.fit.view

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.model.AdvEntity
import com.bravalia.commponent.module.adv.AdvManger
import com.bravalia.commponent.module.adv.FullDialog
import com.bravalia.feature.health.weight.WeightActivity
import com.bravalia.fit.R
import com.bravalia.fit.StartSteps
import com.bravalia.fit.StartSteps.idle
import com.bravalia.fit.StartSteps.nextScreen
import com.bravalia.fit.StartSteps.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The ad slot of the main screen's "me" page (page id 20) and its jump. Nothing in the app fills
 * the ad cache yet: the test caches an ad through AdvManger as an answer from the backend would.
 */
@RunWith(RobolectricTestRunner::class)
class AdSlotJobTest {

    @Test
    fun theAdShowsOnItsPageAndItsTapOpensThePageItNames() {
        StartSteps.signIn()
        CacheManager.saveInt("lastHomeType", 0)
        AdvManger.instance.saveCacheDialogAdv(listOf(AdvEntity().apply {
            advMenuId = 20; platform = 0; status = 1; popFrequency = 0; uuid = "ad1"; url = "7"
        }))
        waitFor { CacheManager.getString("CACHE_DIALOG_ADV_KEY")?.contains("ad1") == true }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()

        // A jump to page 20 (as an ad or a link names it) selects the "me" tab and shows its ad.
        controller.newIntent(Intent().putExtra("url", "20"))
        idle()
        assertEquals(3, controller.get().findViewById<ViewPager2>(R.id.viewPage)!!.currentItem)
        val dialog = ShadowDialog.getLatestDialog() as FullDialog
        assertTrue(dialog.isShowing)

        // The ad names page 7 (weight): the tap hands it to the main screen, which opens it.
        dialog.findViewById<View>(R.id.iv_adv)!!.performClick()
        assertFalse(dialog.isShowing)
        val jump = nextScreen()
        assertEquals(MainActivity::class.java.name, jump.component!!.className)
        assertEquals("7", jump.getStringExtra("url"))
        controller.newIntent(jump)
        assertEquals(WeightActivity::class.java.name, nextScreen().component!!.className)
    }
}
