package com.bravalia.module.ai

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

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

    /**
     * A test's own backend call to its end: Retrofit answers on the main looper, as on a phone, so
     * the call runs on a thread of its own while this runs the looper.
     */
    fun <T> awaitCall(block: suspend CoroutineScope.() -> T): T {
        val result = AtomicReference<Result<T>>()
        thread { result.set(runCatching { runBlocking(block = block) }) }
        runUntil(60, null, 5) { result.get() != null }
        return result.get().getOrThrow()
    }
}
