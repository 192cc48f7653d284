package com.bravalia.feature.health

import com.bravalia.feature.device.WatchHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The watch asks the app's white-noise player (set up by the /health/api provider at the app's
 * start) for its sound; a class of its own, as the player keeps the sound a page loaded.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteNoiseRequestTest {

    @Test
    fun theWatchAskingForWhiteNoiseIsToldTheFirstSoundOfTheList() {
        HealthTests.signIn()
        val watch = WatchHost.connectBoundWatch(RuntimeEnvironment.getApplication())
        watch.askWhiteNoise()
        // the backend's white-noise list (category 4) starts with "White noise": ea, length, 00, 2e 02, 01, the name
        val name = "White noise".toByteArray()
        val reply = byteArrayOf(0xea.toByte(), 0, (4 + name.size).toByte(), 0, 0x2e, 2, 1) + name
        HealthTests.awaitUntil { watch.received.any { it.contentEquals(reply) } }
    }
}
