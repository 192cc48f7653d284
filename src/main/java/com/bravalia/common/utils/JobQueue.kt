/*
 * Runs submitted suspend blocks one at a time, in the order they were submitted, on the default
 * dispatcher. submit creates each block as a lazily started job and puts it in the channel. The
 * collector started in init joins each job, which starts it and waits for it to finish before
 * taking the next. A failing block is logged and the queue moves on.
 */
package com.bravalia.common.utils

import com.bravalia.common.log.LogUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class JobQueue {

    private val scope = MainScope()
    /**
     * Unlimited, so trySend never fails, and jobs submitted before the collector starts are kept.
     */
    private val queue = Channel<Job>(Channel.UNLIMITED)
    private val context: CoroutineContext = CoroutineExceptionHandler { _, throwable ->
        LogUtils.i("JobQueue", "error: ${throwable.message}")
    } + Dispatchers.Default

    init {
        // Lazily started jobs run one after another in submission order
        queue.consumeAsFlow().onEach {
            it.join()
        }.flowOn(Dispatchers.Default).launchIn(scope)
    }

    fun submit(block: suspend CoroutineScope.() -> Unit) {
        synchronized(this) {
            val job = scope.launch(context, start = CoroutineStart.LAZY, block = block)
            queue.trySend(job)
        }
    }

    fun cancel() {
        // Cancels the collector and every queued job; blocks submitted afterwards are launched
        // into a cancelled scope and never run.
        scope.cancel()
    }
}
