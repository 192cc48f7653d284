package com.bravalia.module.ai

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main looper in the tests whose jobs answer from sockets, stand-ins, the watch and the backend on threads of their own (WatchHost and HealthTests wait through it too). */
object MainLooper {

    /**
     * Runs the looper until done holds, failing after [seconds] of real time: each turn runs what is
     * due ([stepMs] null) or moves the looper's clock on by stepMs, then gives the other threads
     * [pauseMs] of real time.
     */
    fun runUntil(seconds: Int, stepMs: Long?, pauseMs: Long = 20, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            if (stepMs == null) looper.idle() else looper.idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(pauseMs)
        }
        assertTrue("timed out", done())
    }
}
