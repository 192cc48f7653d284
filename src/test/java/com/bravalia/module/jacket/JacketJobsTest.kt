/*
 * Each test drives one jacket job end to end through its real screens under Robolectric, with a
 * bound jacket already connected. Setup gets the shared AI server, grants microphone and camera,
 * stores and connects the jacket, and waits until the device service reports it. Tests then feed
 * speech or printed text and poll with until for results in adapters, caches or views. Robolectric
 * does not pass activity results between screens, so the tests hand each result back with
 * receiveResult. Language choices and the meeting, chat and translation caches persist, so later
 * steps read what earlier steps stored.
 */
package com.bravalia.module.jacket

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bravalia.module.ai.simInter.TransAdapter
import com.bravalia.common.utils.AppPath
import com.bravalia.fit.StartSteps
import com.bravalia.module.jacket.adapter.MeetAdapter
import com.bravalia.module.jacket.meeting.JacketMeetingActivity
import com.bravalia.module.jacket.meeting.MeetDetailActivity
import com.bravalia.module.jacket.meeting.MeetDownloadActivity
import com.bravalia.module.jacket.meeting.MeetRecordActivity
import org.apache.poi.xwpf.usermodel.XWPFDocument
import com.bravalia.module.jacket.meeting.MeetCache
import com.bravalia.module.jacket.meeting.MeetSettingActivity
import com.bravalia.module.jacket.msg.TransRecordMgr
import com.bravalia.module.jacket.ocr.CameraHistoryActivity
import com.bravalia.module.jacket.ocr.CameraTransActivity
import com.bravalia.module.jacket.ocr.PhotoHomeActivity
import com.bravalia.module.jacket.siminter.SimInterJacketActivity
import com.bravalia.module.jacket.robot.JacketRobotActivity
import com.bravalia.module.jacket.robot.JacketRobotHistoryActivity
import stubs.backend.GptChatRoutes
import org.robolectric.shadows.ShadowDialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.jacket.adapter.FaceTransAdapter
import com.bravalia.module.jacket.face.FaceTransActivity
import com.bravalia.module.jacket.face.FaceTransHelper
import com.bravalia.module.ai.trans.JacketTransHelper
import com.bravalia.module.jacket.oneTrans.OneTransActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import stubs.ai.AiServer
import stubs.ai.PrintedText
import stubs.ai.ToneSpeech
import com.bravalia.module.ai.ToneMicrophone

/**
 * The jacket's jobs as its tab opens them (the entry screens and ARouter paths), with a bound
 * jacket connected through the device stand-in and the AI, backend and Agora stand-ins behind.
 */
@RunWith(RobolectricTestRunner::class)
class JacketJobsTest {

    /**
     * The Robolectric application, used to grant permissions, to reach the cache directory and to
     * build intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each language pairs its id with its code; tests choose the direction by the order in which
     * they pass the two.
     */
    private val chinese = AiLanguage(languageId = 175, languageCode = "zh")
    private val english = AiLanguage(languageId = 83, languageCode = "en")

    @Before
    fun setUp() {
        AiServer.shared()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // Connecting is asynchronous, so setup polls until the device service returns the jacket
        // before any test opens a screen.
        connectBoundJacket(app)
        until { ServiceManager.getDeviceService().getConnectedDevice() != null }
    }

    @After
    fun tearDown() {
        // Removes any audio source a test installed, so the next test's recorder does not read
        // this test's speech.
        ShadowAudioRecord.clearSource()
    }

    /**
     * Sends one event at the view's origin, with equal down and event times; the speak buttons act
     * on the separate down and up events, not on a click.
     */
    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0f, 0f, 0))
    }

    @Test
    fun oneKeyTranslateShowsWhatWasSaidAndItsTranslation() {
        // Stored before the screen opens: Chinese is spoken and English is shown.
        JacketTransHelper.setAiLanguage(chinese, english)
        val page = route("/jacket/oneTrans", OneTransActivity::class.java)
        val screen = page.get()
        // speak returns a reading that the test polls; the button stays down until that reading
        // passes 3200, so the release comes after the sentence has been heard.
        val afterSpeech = ToneMicrophone.speak("你好世界")
        touch(screen.mBinding.tvDownSpeak, MotionEvent.ACTION_DOWN)
        until { afterSpeech() > 3200 }
        touch(screen.mBinding.tvDownSpeak, MotionEvent.ACTION_UP)
        // The translation arrives after the recognised text, so the test waits for the translation
        // and then finds the original in the same view.
        until { screen.mBinding.tvOneTransContent.text.contains("hello world") }
        assertTrue(screen.mBinding.tvOneTransContent.text.contains("你好世界"))
        // Runs the rest of the lifecycle so the screen lets go of the recorder before the next
        // test.
        page.pause().stop().destroy()
    }

    @Test
    fun faceToFaceShowsTheSentenceAndItsTranslation() {
        // The left button hears Chinese and the right one English, so the left speaker's sentence
        // is translated into English.
        FaceTransHelper.saveTextLeft(chinese)
        FaceTransHelper.saveTextRight(english)
        val screen = Robolectric.buildActivity(FaceTransActivity::class.java).setup().get()
        val afterSpeech = ToneMicrophone.speak("你好世界")
        touch(screen.mBinding.tvSpeakLeft, MotionEvent.ACTION_DOWN)
        until { afterSpeech() > 3200 }
        touch(screen.mBinding.tvSpeakLeft, MotionEvent.ACTION_UP)
        val talk = screen.mBinding.rvTalk.adapter as FaceTransAdapter
        // The adapter row shows both sides; the helper's saved list must also hold the
        // translation.
        until { talk.data.any { it.beforeStr == "你好世界" && it.afterStr == "hello world" } }
        assertTrue(FaceTransHelper.getFaceTransList().any { it.afterStr == "hello world" })
    }

    @Test
    fun meetingFileIsUploadedThroughObjectStorageTranscribedAndSummarised() {
        val meeting = route("/jacket/meeting", JacketMeetingActivity::class.java).get()
        // The meeting card starts the settings screen for a result; its intent builds that screen.
        meeting.mBinding.mMeetLayout.performClick()
        val setting = Robolectric.buildActivity(MeetSettingActivity::class.java,
            shadowOf(meeting).nextStartedActivityForResult.intent).setup().get()
        setting.mBinding.mSThemeEt.setText("Weekly")
        setting.mBinding.mSStart.performClick()
        // Start on the settings screen asks for a file through the system picker, again for a
        // result.
        val pick = shadowOf(setting).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // the picked recording: a WAV of spoken tones
        val speech = ToneSpeech.say("good morning")
        val file = java.io.File(app.cacheDir, "weekly.wav")
        // A 44-byte buffer whose first four bytes read "RIFF", followed by the speech bytes.
        file.writeBytes(ByteArray(44).also { "RIFF".toByteArray().copyInto(it) } + speech)
        // Hands the picked file's URI back as the picker's result; the settings screen then
        // finishes.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        until { setting.isFinishing }
        // receiveResult finds the request by matching the intent the meeting screen started, so
        // the intent is rebuilt naming the settings screen.
        shadowOf(meeting).receiveResult(Intent(app, MeetSettingActivity::class.java),
            Activity.RESULT_OK, shadowOf(setting).resultIntent)
        // Transcription and summary run in the background; translateStatus 1 with the text set
        // marks the cached meeting as done.
        until { MeetCache.getList().any { it.meetTheme == "Weekly" && it.translateStatus == 1 && it.text == "good morning" } }
        val meet = MeetCache.getList().first { it.meetTheme == "Weekly" }
        // The summary is whatever the chat route answers for the transcript.
        assertEquals(GptChatRoutes.answer("good morning"), meet.summaryText)
        // the finished meeting, opened from the list, exports its summary as a Word file
        val list = meeting.mBinding.mMeetRv.adapter as MeetAdapter
        // The list updates separately from the cache, so the row must show as finished before it
        // is pressed.
        until { list.data.any { it.id == meet.id && it.translateStatus == 1 } }
        StartSteps.press(meeting.window.decorView, "Weekly")
        val detail = Robolectric.buildActivity(MeetDetailActivity::class.java, shadowOf(meeting).nextStartedActivity).setup().get()
        detail.mBinding.mDDownload.performClick()
        // The export dialog: pick the summary, then confirm.
        val export = ShadowDialog.getLatestDialog()
        export.findViewById<View>(R.id.rb_download_summary).performClick()
        export.findViewById<View>(R.id.dialog_download_end).performClick()
        // Each nextStartedActivity call removes the intent it returns, so one poll drains them
        // all; the flag keeps a hit once that intent is gone.
        var exported = false
        until { exported = exported || generateSequence { shadowOf(detail).nextStartedActivity }
            .any { it.component?.className == MeetDownloadActivity::class.java.name }; exported }
        // Exported as AI local dir + theme + "_" + meeting time + ".doc", read with POI: the theme
        // comes first, then the summary as a paragraph.
        val word = java.io.File(AppPath.getAiLocalFileDir() + "Weekly_${meet.time}.doc")
        val paragraphs = XWPFDocument(word.inputStream()).use { doc -> doc.paragraphs.map { it.text } }
        assertEquals("Weekly", paragraphs.first())
        assertTrue(meet.summaryText in paragraphs)
    }

    @Test
    fun liveMeetingIsRecordedAndWrittenDown() {
        // Meeting language: English heard, Chinese target.
        ServiceManager.getAiService().saveAiLanguage("meeting", english, chinese)
        val meeting = route("/jacket/meeting", JacketMeetingActivity::class.java).get()
        meeting.mBinding.mRecordLayout.performClick()
        val setting = Robolectric.buildActivity(MeetSettingActivity::class.java, shadowOf(meeting).nextStartedActivity).setup().get()
        setting.mBinding.mSThemeEt.setText("Daily")
        // Queued before Start, so the recording hears it from its first read.
        ToneMicrophone.speak("good morning")
        setting.mBinding.mSStart.performClick()
        // The controller is kept to destroy the screen, which stops the recording.
        val controller = Robolectric.buildActivity(MeetRecordActivity::class.java, shadowOf(setting).nextStartedActivity).setup()
        val record = controller.get()
        assertEquals("Daily", record.mBinding.myTitleBar.tvTitle.text.toString())
        // mROldTv holds the recognised original text.
        until { record.mBinding.mROldTv.text.toString() == "good morning" }
        controller.destroy()
    }

    @Test
    fun photoTranslationFromTheCameraIsKeptInTheHistory() {
        // Photo translation: English read, Chinese target.
        ServiceManager.getAiService().saveAiLanguage("phoneTrans", english, chinese)
        val home = Robolectric.buildActivity(PhotoHomeActivity::class.java).setup().get()
        home.mBinding.ivCamera.performClick()
        // The camera screen starts for a result, so its intent is kept to match the result later.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(CameraTransActivity::class.java.name, started.intent.component!!.className)
        val camera = Robolectric.buildActivity(CameraTransActivity::class.java, started.intent).setup().get()
        // the photo taken: printed text, read by the OCR stand-in, then translated
        val photo = java.io.File(app.cacheDir, "photo.png")
        photo.writeBytes(PrintedText.print("good morning"))
        // Uploads the file through the view model with English source and Chinese target; no shot
        // is taken.
        camera.mViewModel.uploadFile(photo, english.languageId, chinese.languageId)
        until { camera.isFinishing }
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        assertEquals("早上好", home.mBinding.tvTrans.text.toString())
        // leaving by the title bar's back arrow asks to keep the translation; keeping it puts it in the history
        StartSteps.tap(home.mBinding.viewTitleBar.findViewById(com.bravalia.commonui.R.id.back_img))
        ShadowDialog.getLatestDialog().findViewById<View>(com.bravalia.commonui.R.id.tv_confirm).performClick()
        assertTrue(TransRecordMgr.getList().any { it.sourceLan == "good morning" && it.transLan == "早上好" })
        // the history opens from the title bar
        val historyButton = home.mBinding.viewTitleBar.findViewById<View>(com.bravalia.commonui.R.id.layout_menu_expand)
        assertTrue(historyButton.isShown)
        StartSteps.tap(historyButton)
        val history = Robolectric.buildActivity(CameraHistoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // its row shows the text's first ten letters
        until { StartSteps.shows(history.window.decorView, "good morni") }
    }

    @Test
    fun simultaneousInterpretationShowsEachSentenceAndItsTranslation() {
        // Interpretation language: English heard, Chinese shown.
        ServiceManager.getAiService().saveAiLanguage("soundPlay", english, chinese)
        val page = route("/jacket/simInter", SimInterJacketActivity::class.java)
        val screen = page.get()
        ToneMicrophone.speak("good morning", "thank you")
        screen.mBinding.bottomLayout.tvStartSound.performClick()
        val talk = screen.mBinding.rvTop.adapter as TransAdapter
        // each sentence its own row, the second below the first
        until { talk.data.size == 2 && talk.data[1].translate == "谢谢" }
        assertEquals(listOf("good morning" to "早上好", "thank you" to "谢谢"), talk.data.map { it.data to it.translate })
        screen.mBinding.ivBack.performClick()
        page.pause().stop().destroy()
    }

    @Test
    fun robotChatAnswersTheQuestionAndKeepsTheChatInTheHistory() {
        val robot = Robolectric.buildActivity(JacketRobotActivity::class.java).setup().get()
        robot.mBinding.chatInputEt.setText("what is 12 + 30")
        robot.mBinding.ivSend.performClick()
        // The answer comes in parts; the last row's isComplete marks the end.
        until { robot.mAdapter.data.last().isComplete }
        assertEquals(GptChatRoutes.answer("what is 12 + 30"), robot.mAdapter.data.last().answer)
        // leaving asks to keep the chat; keeping it lists it in the history under its question
        robot.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(com.bravalia.commonui.R.id.tv_confirm).performClick()
        until { robot.isFinishing }
        val history = Robolectric.buildActivity(JacketRobotHistoryActivity::class.java).setup().get()
        until { StartSteps.shows(history.window.decorView, "what is 12 + 30") }
        // The footer says there is no more once the whole history is loaded.
        assertEquals("No more history", (history.mAdapter.footerLayout!!.getChildAt(0) as android.widget.TextView).text.toString())
        // its row opens the chat again
        StartSteps.press(history.window.decorView, "what is 12 + 30")
        assertEquals(JacketRobotActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)
    }
}
