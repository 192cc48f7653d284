package com.bravalia.module.ai

import android.os.Looper
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.utils.AppPath
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.commponent.ServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import stubs.ai.AiServer

/**
 * The AI provider (/ai/api) as the parts fetch it through ServiceManager, with the AI gateway
 * stand-in behind DeviceChannel's URLs.
 */
@RunWith(RobolectricTestRunner::class)
class AiServiceTest {

    private val server = AiServer.shared()

    private fun until(condition: () -> Boolean) = MainLooper.runUntil(10, stepMs = null, done = condition)

    @Test
    fun supportedLanguagesAndTheDefaultPairComeFromTheGateway() {
        val ai = ServiceManager.getAiService()
        var languages: List<AiLanguage>? = null
        ai.requestSupportLan(40, object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, t: List<AiLanguage>) {
                languages = t
            }
        })
        until { languages != null }
        assertEquals(listOf("zh", "en", "ja", "fr"), languages!!.map { it.languageCode })

        // With no device, the app's language picks the source language from that list.
        var chosen: AiLanguage? = null
        ai.startAsrLan("", 40, object : BaseCallback<AiLanguage?>() {
            override fun callback(code: Int, t: AiLanguage?) {
                chosen = t
            }
        })
        until { chosen != null }
        assertEquals("en", chosen!!.languageCode)

        // A saved pair is read back under its tag; an unsaved tag gives Chinese to English.
        ai.saveAiLanguage("meeting", languages!![2], languages!![3])
        assertEquals(127, ai.getSourceAiLanguage("meeting").languageId)
        assertEquals(93, ai.getTransAiLanguage("meeting").languageId)
        assertEquals(175, ai.getSourceAiLanguage("other").languageId)
        assertEquals(83, ai.getTransAiLanguage("other").languageId)
    }

    @Test
    fun queuedTextsAreSpokenOneAfterAnother() {
        val ai = ServiceManager.getAiService()
        val codes = mutableListOf<Int>()
        ai.setTtsPlayCallback(object : BaseCallback<String?>() {
            override fun callback(code: Int, t: String?) {
                codes += code
            }
        })
        server.spoken.clear()
        ai.startPlayTts("83", "hello", 40)
        ai.startPlayTts("83", "good morning", 40)
        assertTrue(ai.isTtsPlaying())
        // 7 opens and 8 closes each stream; the second text waits for the first to close.
        until { codes.count { it == 8 } == 2 }
        assertEquals(listOf(7, 8, 7, 8), codes)
        assertEquals(listOf("hello", "good morning"), server.spoken)
    }

    @Test
    fun speechStoppedWhileItsRequestIsOutIsNeitherSavedNorPlayed() {
        val tts = AiPortFactory.createTts()
        server.spoken.clear()
        tts.start("good night", "83", 40)
        // the gateway has the request; its answer waits for the main looper
        for (i in 0..500) if ("good night" !in server.spoken) Thread.sleep(20)
        tts.stop()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(File(AppPath.getAiFileDir() + "tts/tts_83_${"good night".hashCode()}.wav").exists())
    }
}
