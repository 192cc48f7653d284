/*
 * Each test checks one rule a jacket screen keeps, with the same setup: the shared AI server,
 * microphone permission and a bound jacket connected and waited for. The switch test stores the
 * translation switch off before the screen opens and checks both the switches and the helper's
 * stored flags. Where a screen acts after a delay, the test moves the main looper's clock by a
 * fixed time before it checks. The photo test grants the camera itself and hands the camera
 * screen's result back by hand; the meeting test calls the view model directly, with no screen.
 */
package com.bravalia.module.jacket

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import com.bravalia.module.jacket.ocr.CameraTransActivity
import com.bravalia.module.jacket.ocr.PhotoHomeActivity
import stubs.ai.PrintedText
import android.os.SystemClock
import android.view.MotionEvent
import com.bravalia.common.Constants
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.utils.AppPath
import com.bravalia.commponent.ServiceManager
import com.bravalia.feature.device.WatchHost
import com.bravalia.module.ai.trans.JacketTransHelper
import com.bravalia.module.jacket.comm.LiveAudioActivity
import com.bravalia.module.jacket.comm.LiveVideoActivity
import com.bravalia.module.jacket.comm.SelectCommActivity
import com.bravalia.module.jacket.face.FaceTransActivity
import com.bravalia.module.jacket.face.FaceTransHelper
import com.bravalia.module.jacket.meeting.MeetViewModel
import com.bravalia.module.jacket.oneTrans.OneTransActivity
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
import stubs.ai.AiServer
import java.time.Duration

/** The rules the jacket's screens keep: switches that depend on each other, cancels and choices. */
@RunWith(RobolectricTestRunner::class)
class JacketRulesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AiServer.shared()
        // Only the microphone here; the photo test grants the camera for itself.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        connectBoundJacket(app)
        // Polls until the device service returns the jacket, so the screens find it connected.
        WatchHost.runUntil { ServiceManager.getDeviceService().getConnectedDevice() != null }
    }

    @Test
    fun mutualAndDisplaySwitchesStayOffWhileTranslationIsOff() {
        // Stored before the screen opens, so the screen starts with translation off.
        CacheManager.saveBoolean(Constants.SPKey.JACKET_ONE_TRANS_SWITCH, false)
        val page = Robolectric.buildActivity(OneTransActivity::class.java).setup()
        val screen = page.get()
        for (switch in listOf(screen.mBinding.mutualTransSwitch, screen.mBinding.displayTransSwitch)) {
            // Each switch is marked pressed, as a finger would leave it, before its click; both
            // must stay unchecked.
            switch.isPressed = true
            switch.performClick()
            assertFalse(switch.isChecked)
        }
        // The helper's stored flags must stay off too, not just the views.
        assertFalse(JacketTransHelper.isMutualTransSwitch())
        assertFalse(JacketTransHelper.isDisplayTransSwitch())
        // with translation on, the mutual switch is kept
        screen.mBinding.transSwitch.isPressed = true
        screen.mBinding.transSwitch.performClick()
        screen.mBinding.mutualTransSwitch.performClick()
        assertTrue(JacketTransHelper.isMutualTransSwitch())
        page.pause().stop().destroy()
    }

    @Test
    fun faceToFaceReleaseOutsideTheButtonCancelsTheSentence() {
        FaceTransHelper.saveTextLeft(AiLanguage(languageId = 83, languageCode = "en"))
        val screen = Robolectric.buildActivity(FaceTransActivity::class.java).setup().get()
        // Counted first, so the check below proves no sentence was added.
        val before = FaceTransHelper.getFaceTransList().size
        val now = SystemClock.uptimeMillis()
        screen.mBinding.tvSpeakLeft.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(FaceTransHelper.isRecording)
        // Up at (-50, -50), outside the button's bounds, since event coordinates are relative to
        // the view; this cancels instead of sending.
        screen.mBinding.tvSpeakLeft.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, -50f, -50f, 0))
        // Moves the looper clock 2 s so delayed work from the cancel runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(FaceTransHelper.isRecording)
        assertEquals(before, FaceTransHelper.getFaceTransList().size)
    }

    @Test
    fun communicationStartsTheVideoRoomUnlessVoiceIsChosen() {
        val screen = Robolectric.buildActivity(SelectCommActivity::class.java).setup().get()
        // With no choice made, Start opens the video room.
        screen.mBinding.btnStart.performClick()
        assertEquals(LiveVideoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.mBinding.layoutVoiceComm.performClick()
        // The clock moves 1.1 s after voice is chosen, so work the choice posts with a delay has
        // run before Start is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        screen.mBinding.btnStart.performClick()
        assertEquals(LiveAudioActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPhotoWithoutTextKeepsTheCoverAndLeavesWithoutAsking() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(PhotoHomeActivity::class.java).setup().get()
        home.mBinding.ivCamera.performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraTransActivity::class.java, started.intent).setup().get()
        // A photo with no printed text, so the reader finds nothing to translate.
        val photo = java.io.File(app.cacheDir, "blank.png").apply { writeBytes(PrintedText.print("")) }
        // The same language ids the other tests pair with English and Chinese.
        camera.mViewModel.uploadFile(photo, 83, 175)
        // Waits for the camera screen to finish, then hands its result back by hand.
        WatchHost.runUntil(60) { camera.isFinishing }
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        // With no text the cover stays visible, and back closes the screen at once with no keep
        // dialog.
        assertEquals(View.VISIBLE, home.mBinding.clPhotoCover.visibility)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aMeetingRecordingPickedFromTheAiFolderIsKept() {
        // A 44-byte file written straight into the AI folder.
        val file = java.io.File(AppPath.getAiFileDir() + "kept.wav").apply { writeBytes(ByteArray(44)) }
        // For a file already in that folder the result has the same path and size, so the
        // recording is kept where it is.
        val picked = MeetViewModel().selectAudioResult(Uri.fromFile(file))!!
        assertEquals(file.absolutePath, picked.absolutePath)
        assertEquals(44L, picked.length())
    }
}
