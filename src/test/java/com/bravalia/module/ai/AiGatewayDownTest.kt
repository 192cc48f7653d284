/*
 * Checks that the AI service from ServiceManager answers an empty language list and a TTS error
 * while Host.KEY_AI points at a closed local port, and that it lists four languages once the
 * property points back at the shared AiServer. Each request reports through a BaseCallback that
 * fills a local variable, and the test runs the main looper until that variable changes.
 */
package com.bravalia.module.ai

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.network.Host
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.ai.port.AiPortFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ai.AiServer
import java.net.ServerSocket

/**
 * What the AI provider does while the AI gateway can't be reached, and after it is back.
 */
@RunWith(RobolectricTestRunner::class)
class AiGatewayDownTest {

    /**
     * Shared across test classes, so its base URL is the value every test expects Host.KEY_AI to
     * hold.
     */
    private val server = AiServer.shared()

    @After
    fun tearDown() {
        // The system property is process-wide, so it is restored even when an assertion fails
        // partway through.
        System.setProperty(Host.KEY_AI, server.baseUrl())
    }

    /**
     * With stepMs null, each turn runs only what is already due without moving the looper clock,
     * and the wait gives up after 10 s of real time.
     */
    private fun until(condition: () -> Boolean) = MainLooper.runUntil(10, stepMs = null, done = condition)

    /** Points the gateway at a port where nothing listens. */
    private fun gatewayDown() {
        // Port 0 lets the OS pick a free port, and use closes the socket at once, so connections
        // to that port are refused.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(Host.KEY_AI, "http://127.0.0.1:$port/")
    }

    @Test
    fun unreachableGatewayGivesNoLanguagesAndAFailedVoiceWithoutHoldingTheQueue() {
        val ai = ServiceManager.getAiService()
        gatewayDown()
        var languages: List<AiLanguage>? = null
        ai.requestSupportLan(26, object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, t: List<AiLanguage>) {
                languages = t
            }
        })
        until { languages != null }
        assertEquals(emptyList<AiLanguage>(), languages)

        val codes = mutableListOf<Int>()
        ai.setTtsPlayCallback(object : BaseCallback<String?>() {
            override fun callback(code: Int, t: String?) {
                codes += code
            }
        })
        ai.startPlayTts("83", "hello", 26)
        // isTtsPlaying being false after the error shows that the failed text did not stay at the
        // head of the queue.
        until { codes.contains(AiPortFactory.TTS_STATUS_ERR) }
        assertTrue(!ai.isTtsPlaying())

        // Back up: the empty answer was not kept, so the list is asked for again.
        System.setProperty(Host.KEY_AI, server.baseUrl())
        // Resetting to null makes the next wait depend on the new answer rather than on the
        // earlier empty list.
        languages = null
        ai.requestSupportLan(26, object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, t: List<AiLanguage>) {
                languages = t
            }
        })
        until { languages != null }
        assertEquals(4, languages!!.size)
    }
}
