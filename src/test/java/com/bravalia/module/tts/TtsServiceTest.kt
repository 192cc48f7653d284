/*
 * Exercises the speech service that ServiceManager hands out, under Robolectric. Each test
 * registers a callback that collects what the service reports, makes its calls, then steps the
 * main looper until the expected reports arrive and compares them. Reading the shared AiServer as
 * a field sets the bravalia.ai property to that local server before any call, and its spoken list
 * shows which texts reached it.
 */
package com.bravalia.module.tts

import android.os.Looper
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.utils.AppPath
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.tts.AsrCallback
import com.bravalia.module.ai.MainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ai.AiServer
import stubs.ai.ToneSpeech
import java.io.File
import java.time.Duration

/**
 * The speech provider (/tts/api) as the parts fetch it through ServiceManager: the phone's own
 * voice for queued texts, recognition of what was just recorded, and the cloud voice for other
 * languages, with the speech stand-ins behind it.
 */
@RunWith(RobolectricTestRunner::class)
class TtsServiceTest {

    private val server = AiServer.shared()

    /**
     * Steps the looper in 200 ms slices until condition holds, passing the limit 10 on to
     * MainLooper.runUntil.
     */
    private fun until(condition: () -> Boolean) = MainLooper.runUntil(10, stepMs = 200, done = condition)

    @Test
    fun queuedTextsAreReadInTurnAndOnlyTheFlaggedOneIsReported() {
        val tts = ServiceManager.getTtsService()
        val reported = mutableListOf<Boolean>()
        tts.registerCallback(object : BaseCallback<Boolean>() {
            override fun callback(code: Int, t: Boolean) {
                reported += t
            }
        })
        // The flags are true, false, true, so exactly two reports are expected, one for each
        // flagged text.
        tts.playText("早上好", true)
        tts.playText("再见", false)
        tts.playText("谢谢", true)
        until { reported.size == 2 }
        // Five more idle seconds give a stray third report, such as one for the unflagged text,
        // time to appear before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(true, true), reported)
    }

    @Test
    fun aTextStillBeingReadWhenItsScreenLeavesEndsQuietly() {
        val tts = ServiceManager.getTtsService()
        tts.playText("早上好", true)
        // Drops the callback while the text is still being read, so its end has no one to report
        // to.
        tts.removeCallback()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val reported = mutableListOf<Boolean>()
        tts.registerCallback(object : BaseCallback<Boolean>() {
            override fun callback(code: Int, t: Boolean) {
                reported += t
            }
        })
        tts.playText("谢谢", true)
        // Only the new text's report may reach the new callback; a late report from the first text
        // would make the list longer.
        until { reported.isNotEmpty() }
        assertEquals(listOf(true), reported)
    }

    @Test
    fun theRecordingIsRecognisedInItsLanguage() {
        // What the microphone took, as RecordAudioUtil leaves it.
        val recording = File(AppPath.getVoicePath() + "/record/encode.pcm")
        recording.parentFile!!.mkdirs()
        // ToneSpeech turns the text into tones that the stub server can hear back as the same
        // text.
        recording.writeBytes(ToneSpeech.say("你好世界"))
        var result: String? = null
        ServiceManager.getTtsService().startRecognition("zh_cn", object : AsrCallback {
            override fun onComplete(content: String) {
                result = content
            }

            override fun onFail(code: Int, msg: String) {
                result = "fail $code"
            }

            override fun onProcess(text: String) {}
        })
        until { result != null }
        assertEquals("你好世界", result)
        // Nothing left to recognise: the recording is used up.
        assertFalse(recording.exists())
        ServiceManager.getTtsService().startRecognition("zh_cn", object : AsrCallback {
            override fun onComplete(content: String) {}

            override fun onFail(code: Int, msg: String) {
                result = "fail $code"
            }

            override fun onProcess(text: String) {}
        })
        // No wait before this check: with the recording gone, the failure with code -1 must
        // already have been reported.
        assertEquals("fail -1", result)
    }

    @Test
    fun otherLanguagesAreSpokenByTheCloudVoice() {
        val codes = mutableListOf<Pair<Int, String>>()
        // The server is shared by every test in the run, so earlier texts are cleared first.
        server.spoken.clear()
        ServiceManager.getTtsService().playTextSocket("bonjour", "fr", "page", object : BaseCallback<String>() {
            override fun callback(code: Int, t: String) {
                codes += code to t
            }
        })
        until { codes.size == 2 }
        // Code 0 carries the tag "page" when speaking starts, then code 1 with an empty string
        // when it ends.
        assertEquals(listOf(0 to "page", 1 to ""), codes)
        assertEquals(listOf("bonjour"), server.spoken)
    }
}
