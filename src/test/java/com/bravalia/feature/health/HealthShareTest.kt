/*
 * Checks that health screens share a picture of their card. A screen is opened over records saved
 * with HealthTests.store; shareFromMenu taps its menu's first entry and builds the share activity
 * it starts, and sharedPicture taps that activity's send button and decodes the file named by the
 * share intent's stream URI. HealthShareBase holds the setup and the helpers, and each subclass
 * runs its tests under Robolectric. The setup signs in, mounts external storage and grants the
 * file permissions before any share. assertCard compares the decoded picture's size with the card
 * as laid out on screen.
 */
package com.bravalia.feature.health

import com.bravalia.feature.health.HealthTests.awaitUntil
import com.bravalia.feature.health.HealthTests.store
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.common.permissions.PermissionGroup
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.feature.health.bloodPressure.BloodPressureActivity
import com.bravalia.feature.health.bloodPressure.BloodPressureShareActivity
import com.bravalia.feature.health.fatigue.FatigueActivity
import com.bravalia.feature.health.fatigue.FatigueShareActivity
import com.bravalia.feature.health.sleep.SleepActivity
import com.bravalia.feature.health.sleep.SleepNormalFragment
import com.bravalia.feature.health.sleep.SleepShareActivity
import com.bravalia.feature.health.step.StepActivity
import com.bravalia.feature.health.step.StepShareActivity
import com.bravalia.feature.health.weight.WeightActivity
import com.bravalia.feature.health.weight.WeightShareActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The shares of the health screens, from each screen's menu entry to the card it opens and the
 * picture of that card sent to the phone's share sheet. One test a class: the picture's folder is
 * the first test's in a JVM.
 */
abstract class HealthShareBase {

    /**
     * Source id stamped on the records that come from the watch; the weight record uses "Phone"
     * instead.
     */
    protected val watch = "C0:11:22:33:44:55"
    /**
     * Start of today in seconds; records are placed an hour past it, so they fall on today's
     * pages.
     */
    protected val today = DateUtil.getDayStartTime(System.currentTimeMillis() / 1000)

    @Before
    fun signIn() {
        HealthTests.signIn()
        // the picture is kept in the phone's storage, which the share asks leave to use
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        // The file permissions are granted up front, so the share does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionGroup.FILE_PERMISSIONS)
    }

    /** Taps the screen's menu and its first entry, share; returns the share screen it opens. */
    protected fun shareFromMenu(screen: FragmentActivity): FragmentActivity {
        // The menu icon sits inside the top bar, so it is looked up from there.
        screen.findViewById<View>(R.id.mTopBar).findViewById<View>(R.id.layout_menu_img).performClick()
        // The menu is a dialog shown asynchronously, and getLatestDialog is null until one exists,
        // hence the safe call.
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_dialog)
        val adapter = menu.adapter as BaseQuickAdapter<*, *>
        // Checking the first entry's label makes sure the click on position 0 below hits share,
        // even if the menu is reordered.
        assertEquals(screen.getString(R.string.fenxiang), (adapter.data[0] as com.bravalia.commonui.dialog.HomeTopDialog.MenuBean).name)
        // The item click listener is invoked directly with position 0 instead of touching a row.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, menu, 0)
        val intent = shadowOf(screen).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        // Built visible, so the card has a laid-out size when it is drawn into a picture.
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    /** Sends the card from its share screen; the picture that reaches the share sheet, decoded. */
    protected fun sharedPicture(share: Activity): android.graphics.Bitmap {
        // Runs the main looper's pending tasks, so work the share screen posted is done before
        // send is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        share.findViewById<View>(R.id.mTopBar).findViewById<View>(R.id.layout_menu_img).performClick()
        val sent = shadowOf(share).nextStartedActivity
        // Here the sent intent must be a chooser; the !! fails if the send intent was started on
        // its own.
        val inner = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, inner.action)
        val uri = inner.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Only the URI's last segment is used, and the file is opened by that name in the app's
        // image cache rather than through a content resolver.
        return BitmapFactory.decodeFile(java.io.File(com.bravalia.common.utils.AppPath.getAppImageCache(), uri.lastPathSegment!!).path)
    }

    /** The card's picture is the whole card: as wide as the screen and as tall as its content. */
    protected fun assertCard(share: Activity) {
        // The scroll view's first child holds the whole card, so its height can exceed the scroll
        // view's visible height.
        val card = share.findViewById<View>(R.id.nested_scroll_view) as android.view.ViewGroup
        val picture = sharedPicture(share)
        assertEquals(card.width, picture.width)
        assertEquals(card.getChildAt(0).height, picture.height)
        // A height over 100 pixels rules out a card that was laid out with hardly any content.
        assertTrue(picture.height > 100)
    }

}

@RunWith(RobolectricTestRunner::class)
class HealthShareTest : HealthShareBase() {

    @Test
    fun theWeightBloodPressureAndFatiguePagesAreSharedAsCardsWithTheirPicture() {
        // Three records an hour into today, one for each page below: the weight record from
        // "Phone" and the other two from the watch.
        store(HealthData.create(10011, today + 3600, "Phone", 70.1f),
            HealthData.createBP(10002, today + 3600, watch, 80, 120, 70),
            HealthData.create(10006, today + 3600, watch, 30f))
        val screens = listOf(WeightActivity::class.java to WeightShareActivity::class.java,
            BloodPressureActivity::class.java to BloodPressureShareActivity::class.java,
            FatigueActivity::class.java to FatigueShareActivity::class.java)
        // Each pair is a page and the share screen its menu must open; the three pages are handled
        // in turn within one test.
        for ((screenType, shareType) in screens) {
            val screen = Robolectric.buildActivity(screenType).setup().visible().get()
            // Waits for a resumed fragment with a laid-out height, since a page captured before
            // layout would give an empty shot.
            awaitUntil { screen.supportFragmentManager.fragments.any { it.isResumed && it.view?.height ?: 0 > 0 } }
            val share = shareFromMenu(screen)
            assertEquals(shareType, share.javaClass)
            // the card holds the shot of the page
            val shot = share.findViewById<ImageView>(R.id.share_layout)
            // The shot is set on the image view only after the page has been drawn, so it is
            // polled.
            awaitUntil { shot.drawable != null }
            assertTrue(shot.drawable.intrinsicHeight > 1)
            // The card shows the signed-in user's nickname, read back from UserDao.
            assertEquals(UserDao.getUser().nickname, share.findViewById<TextView>(R.id.user_name).text.toString())
            assertCard(share)
        }
    }

}

@RunWith(RobolectricTestRunner::class)
class SleepShareTest : HealthShareBase() {

    @Test
    fun theSleepNightOpensItsAssessmentAndIsSharedWithItsScoreAndStages() {
        // Calendar months count from zero, so 2 is March; clear() first zeroes the seconds and
        // milliseconds, so night is exactly 23:00 local time.
        val night = java.util.Calendar.getInstance().apply { clear(); set(2026, 2, 9, 23, 0) }.timeInMillis / 1000
        fun piece(at: Long, type: Int, minutes: Int) =
            HealthData(night + at * 60, 10005, watch, JSONObject().put("value_sleep_type", type).put("value_duration", minutes), null, 0, null)
        store(piece(0, 1, 60), piece(60, 2, 120), piece(180, 1, 180), piece(360, 3, 30))
        // lastTime is the start of the last piece, minute 360 of the night, which is 05:00 the
        // next morning.
        val intent = Intent(RuntimeEnvironment.getApplication(), SleepActivity::class.java).putExtra("lastTime", night + 360 * 60)
        val screen = Robolectric.buildActivity(SleepActivity::class.java, intent).setup().visible().get()
        awaitUntil { screen.supportFragmentManager.fragments.any { it is SleepNormalFragment } }
        val day = screen.supportFragmentManager.fragments.filterIsInstance<SleepNormalFragment>()[0]
        // The light sleep figure and the score are both filled once the night is read; the share
        // card is compared against both below.
        awaitUntil { day.mBinding.sleepDetailList.lightSleep.text.isNotEmpty() && day.mBinding.sleepDetailList.scoreTv.text.isNotEmpty() }
        // the night's total opens its assessment
        day.mBinding.sleepDetailList.totalSleepLayout.performClick()
        val info = shadowOf(screen).nextStartedActivity
        val detail = Robolectric.buildActivity(com.bravalia.feature.health.sleep.SleepInfoActivity::class.java, info).setup().get()
        // Six hours: the pieces of types 1 and 2 add up to 60 + 120 + 180 = 360 minutes, and the
        // 30-minute piece of type 3 is not counted.
        assertEquals("6", detail.findViewById<TextView>(R.id.hour).text.toString())
        assertEquals("0", detail.findViewById<TextView>(R.id.minute).text.toString())
        // The share is taken from the sleep screen's own menu, not from the assessment page.
        val share = shareFromMenu(screen) as SleepShareActivity
        assertEquals(day.mBinding.sleepDetailList.scoreTv.text.toString(), share.mBinding.point.text.toString())
        assertEquals(day.mBinding.sleepDetailList.lightSleep.text.toString(), share.mBinding.sleepDetailList.lightSleep.text.toString())
        assertEquals(day.mBinding.sleepDetailList.deepSleep.text.toString(), share.mBinding.sleepDetailList.deepSleep.text.toString())
        // The chart model reaches the share screen as a serializable extra named info, with the
        // same 360 minutes.
        assertEquals(360, (share.intent.getSerializableExtra("info") as com.bravalia.feature.health.bean.SleepShareChartModel).totalSleepDuration)
        assertCard(share)
    }
}

/** The step day's card, from the step page's menu, sent as its picture (with a phone's bitmap copies: see PhoneBitmap). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneBitmap::class])
class StepShareTest : HealthShareBase() {

    @Test
    fun theStepDayIsSharedAsItsCardWithItsTotals() {
        // One step record an hour into today with 9763 steps, which the day page must show as its
        // total.
        store(HealthData.createStep(10000, today + 3600, watch, "Watch", 9763, 60))
        val screen = Robolectric.buildActivity(StepActivity::class.java).setup().visible().get()
        // the share sends the day page's numbers: the day page reads the steps (the year page, asking no day files, may first)
        val day = screen.fragments[0]
        // The view check comes first, because the day page's binding can only be read once the
        // page has its view.
        awaitUntil { day.view != null && day.mBinding.totalStep.text.toString() == "9763" }
        val share = shareFromMenu(screen) as StepShareActivity
        assertEquals("9763", share.mBinding.stepTv.text.toString())
        // Calories are compared with the day page's text rather than a fixed number, so the card
        // only has to match what the page worked out.
        assertEquals(day.mBinding.kcalTv.text.toString(), share.mBinding.calorieTv.text.toString())
        // Unlike assertCard, the picture is matched against shareLayout's own width and height
        // rather than a scroll view's child.
        val picture = sharedPicture(share)
        assertEquals(share.mBinding.shareLayout.width, picture.width)
        assertEquals(share.mBinding.shareLayout.height, picture.height)
    }
}
