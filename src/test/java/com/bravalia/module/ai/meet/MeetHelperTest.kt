/*
 * Drives MeetHelper as the meeting screen would, with ToneMicrophone feeding two English sentences
 * into the recorder and AiServer answering recognition and translation. Callbacks collect each
 * recognised sentence and each translation. The test then stops recording and compares both lists
 * and the saved text files.
 */
package com.bravalia.module.ai.meet

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.module.ai.bean.TxtStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import stubs.ai.AiServer
import com.bravalia.module.ai.MainLooper
import com.bravalia.module.ai.ToneMicrophone
import java.io.File

/**
 * Meeting transcription as the meeting screen drives it: what is said is written down and
 * translated sentence by sentence; with no target language chosen, English is put into Chinese.
 */
@RunWith(RobolectricTestRunner::class)
class MeetHelperTest {

    @After
    fun tearDown() {
        // Removes the tone source so a later test's AudioRecord does not keep reading this speech
        // or silence.
        ShadowAudioRecord.clearSource()
        MeetHelper.destroy()
    }

    /**
     * Moving the looper clock 50 ms each turn lets delayed posts run, for up to 30 s of real time.
     */
    private fun until(condition: () -> Boolean) = MainLooper.runUntil(30, stepMs = 50, done = condition)

    @Test
    fun englishSpeechIsTranscribedAndPutIntoChineseWhenNoTargetIsChosen() {
        AiServer.shared()
        ToneMicrophone.speak("good morning", "thank you")
        val said = mutableListOf<String>()
        val translated = mutableListOf<String>()
        MeetHelper.setAsrViewCallback(object : BaseCallback<String>() {
            override fun callback(code: Int, t: String) {
                // Only callbacks with code 1 are collected; every other code is ignored.
                if (code == 1) said += t
            }
        })
        MeetHelper.setTsCallback(object : BaseCallback<String>() {
            override fun callback(code: Int, t: String) {
                translated += t
            }
        })
        // The empty AiLanguage() as the target is the case where no target language has been
        // chosen.
        MeetHelper.setLanguageCode(AiLanguage(languageId = 83, languageCode = "en"), AiLanguage())
        MeetHelper.start()
        until { translated.size == 2 }
        MeetHelper.stopRecord()
        assertEquals(listOf("good morning", "thank you"), said)
        assertEquals(listOf("早上好", "谢谢"), translated)
        // The after-text file is written separately from the callbacks, so the test waits until it
        // holds both lines before reading the saved files.
        until { File(MeetHelper.afterTextPath).exists() && File(MeetHelper.afterTextPath).readLines().size == 2 }
        assertEquals(listOf("good morning", "thank you"),
            File(MeetHelper.beforeTextPath).readLines().map { TxtStorage.analysis(it) })
    }
}
