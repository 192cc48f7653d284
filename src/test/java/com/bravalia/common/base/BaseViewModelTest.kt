/*
 * Exercises BaseViewModel.launchOnlyResult, BaseModel.cacheNetCall, JobQueue and FlowBus under
 * Robolectric, where results posted to the main looper arrive only when the test idles it.
 * idleUntil pumps that looper until a condition holds, so each asynchronous test waits on a
 * counter or list rather than a fixed delay.
 */
package com.bravalia.common.base

import android.os.Looper
import com.bravalia.common.network.BaseResult
import com.bravalia.common.temp.ResponseThrowable
import com.bravalia.common.utils.FlowBus
import com.bravalia.common.utils.JobQueue
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    /** Runs the main looper until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        // A condition that never holds fails the test after 5000 ms instead of hanging the run.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives work on background threads time to progress between idles.
            Thread.sleep(5)
        }
    }

    @Test
    fun launchOnlyResultPassesDataOrTheFailure() {
        val viewModel = BaseViewModel()
        var data: String? = null
        val errors = mutableListOf<ResponseThrowable>()
        var completed = 0
        // Each of the three launches bumps completed, so the completion block runs after a
        // success, a server failure and a thrown exception alike.
        viewModel.launchOnlyResult({ BaseResult("ok", 200, "x") }, { data = it }, { errors.add(it) }, { completed++ })
        viewModel.launchOnlyResult<String>({ BaseResult("busy", 500, "") }, { fail() }, { errors.add(it) }, { completed++ })
        // A thrown IOException arrives as a ResponseThrowable with code -1 and the exception's
        // message. A non-200 result keeps its own code and msg, 500 and busy.
        viewModel.launchOnlyResult<String>({ throw IOException("offline") }, { fail() }, { errors.add(it) }, { completed++ })
        idleUntil { completed == 3 }
        assertEquals("x", data)
        // The errors are compared as a set because the two failing launches may finish in either
        // order.
        assertEquals(setOf(500 to "busy", -1 to "offline"), errors.map { it.code to it.errMsg }.toSet())
    }

    @Test
    fun cacheNetCallUsesTheCacheOrSavesTheNetworkAnswer() = runBlocking {
        val model = BaseModel()
        var saved: String? = null
        // When the cache block returns a value and no fourth block is given, the network block is
        // never called and the cached value comes back.
        assertEquals("cached", model.cacheNetCall({ fail(); BaseResult("", 200, "net") }, { "cached" }, { saved = it }))
        // A fourth block answering false sends the call to the network, whose data is returned and
        // also passed to the save block.
        assertEquals("net", model.cacheNetCall({ BaseResult("", 200, "net") }, { "cached" }, { saved = it }, { false }))
        assertEquals("net", saved)
        try {
            // With no cached value and a 404 answer, the call throws a ResponseThrowable carrying
            // that code.
            model.cacheNetCall({ BaseResult("gone", 404, "") }, { null }, { saved = it })
            fail()
        } catch (e: ResponseThrowable) {
            assertEquals(404, e.code)
        }
    }

    @Test
    fun jobQueueRunsJobsOneAfterAnotherInSubmissionOrder() {
        val queue = JobQueue()
        val order = mutableListOf<Int>()
        // The 50 ms delay would let job 2 overtake job 1 if jobs ran side by side, so the order 1,
        // 2, 3 shows they run one at a time.
        queue.submit { delay(50); synchronized(order) { order.add(1) } }
        queue.submit { synchronized(order) { order.add(2) } }
        // A job that throws does not stop the queue: job 3 still runs.
        queue.submit { throw IllegalStateException("logged, not fatal") }
        queue.submit { synchronized(order) { order.add(3) } }
        idleUntil { synchronized(order) { order.size == 3 } }
        assertEquals(listOf(1, 2, 3), order)
        queue.cancel()
    }

    @Test
    fun flowBusDeliversToEachSubscriberOnceUntilUnsubscribed() {
        val bus = FlowBus.by<String>("test")
        val received = mutableListOf<String>()
        val owner = Any()
        bus.subscribe(owner) { received.add(it) }
        // A second subscribe by the same owner adds no delivery; only the first block's "a" is
        // received.
        bus.subscribe(owner) { received.add("twice $it") }
        // Idling here lets the subscriptions start before the first post.
        shadowOf(Looper.getMainLooper()).idle()
        bus.post("a")
        idleUntil { received.isNotEmpty() }
        bus.unsubscribe(owner)
        bus.post("b")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a"), received)
        // by returns the same bus for the same key and a different bus for another key.
        assertTrue(FlowBus.by<String>("test") === bus)
        assertFalse(FlowBus.by<String>("other") === bus)
    }
}
