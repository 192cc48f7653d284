/*
 * Drives one-key translation through AiOneTransHelper from start to finish. The test sets a
 * zh-to-en language pair and a tag, registers a callback under that tag, plays a sentence through
 * ToneMicrophone, and starts and then stops recording. Control comes back through the callback:
 * onRecordSuccess itself calls transferLang, so translation only follows a recognised result.
 * Every event goes into one list whose order and contents are asserted. The last wait checks that
 * AiServer was asked to speak the translation.
 */
package com.bravalia.module.ai.trans

import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.commponent.module.ai.AiOneTransCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import stubs.ai.AiServer
import com.bravalia.module.ai.MainLooper
import com.bravalia.module.ai.ToneMicrophone

/**
 * One-key translation from the phone, as the one-key screen drives it: hold to speak, release,
 * then the recognised sentence is translated and read out, with the AI gateway stand-in behind.
 */
@RunWith(RobolectricTestRunner::class)
class AiOneTransHelperTest {

    /**
     * Its spoken list is cleared before speaking, so the final wait only sees speech from this
     * test.
     */
    private val server = AiServer.shared()

    @After
    fun tearDown() {
        // Removes the audio source set on ShadowAudioRecord, so a later recording does not read
        // this test's samples.
        ShadowAudioRecord.clearSource()
    }

    /**
     * Pumps the main looper in 50 ms steps until the condition holds.
     */
    private fun until(condition: () -> Boolean) = MainLooper.runUntil(30, stepMs = 50, done = condition)

    @Test
    fun spokenSentenceIsRecognisedTranslatedAndReadOut() {
        val events = mutableListOf<String>()
        // Chinese is the source and English the target; the assertions expect Chinese in and
        // English out.
        AiOneTransHelper.setAiLanguage(
            AiLanguage(languageId = 175, languageCode = "zh"),
            AiLanguage(languageId = 83, languageCode = "en")
        )
        AiOneTransHelper.setCurrentTag("oneTrans")
        AiOneTransHelper.registerCallback("oneTrans", object : AiOneTransCallback {
            override fun onRecordStart(isFromDevice: Boolean) { events += "start" }
            override fun onRecordCountDown(second: String) {}
            override fun onRecordFinish() { events += "finish" }
            override fun onRecordSuccess(result: String) {
                events += "heard $result"
                AiOneTransHelper.transferLang()
            }
            override fun onTranStart() {}
            override fun onTranSuccess(source: String, trans: String) { events += "done $source -> $trans" }
            override fun onRecordTimeout() {}
            override fun onRecordFail(msg: String?) { events += "fail $msg" }
            override fun onTranFail() { events += "tranFail" }
            override fun onEnergyLess() {}
        })
        server.spoken.clear()
        // speak returns a function that reports how far playback has got; recording is released
        // only after it passes 3200.
        val afterSpeech = ToneMicrophone.speak("你好世界")
        AiOneTransHelper.startRecord()
        until { afterSpeech() > 3200 }
        Thread.sleep(300)
        AiOneTransHelper.stopRecord(false)
        // Order and contents are only asserted once a translation ending in "world" has arrived,
        // with "start" required as the first event.
        until { events.any { it.startsWith("done") && it.endsWith("world") } }
        assertEquals("start", events.first())
        assertTrue(events.contains("heard 你好世界"))
        assertTrue(events.contains("done 你好世界 -> hello world"))
        until { server.spoken.contains("hello world") }
    }
}
