/*
 * Keeps one shared event bus per string key, so separate callers can post and receive events
 * through the same bus. Each bus sends posted values through a SharedFlow with no replay and runs
 * subscriber callbacks in a coroutine on the main-thread scope. Subscriptions are keyed by an
 * owner object, and collection continues until unsubscribe is called for that owner.
 */
package com.bravalia.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object FlowBus {

    private val busMap = mutableMapOf<String, EventBus<*>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> by(key: String): EventBus<T> {
        if (!busMap.containsKey(key)) {
            busMap[key] = EventBus<T>()
        }
        return busMap[key] as EventBus<T>
    }

    class EventBus<T> {
        private val events by lazy { MutableSharedFlow<T>(replay = 0, 128, onBufferOverflow = BufferOverflow.SUSPEND) }
        private val jobs = mutableMapOf<Any, Job>()
        private val scope = MainScope()

        @Synchronized
        fun subscribe(obj: Any, action: (T) -> Unit) {
            // An owner that is already subscribed is ignored, so a second callback needs
            // unsubscribe first.
            if (jobs.containsKey(obj)) {
                return
            }
            val job = scope.launch {
                events.collect {
                    action.invoke(it)
                }
            }
            jobs[obj] = job
        }

        @Synchronized
        fun subscribe(obj: Any, action: Callback<T>) {
            if (jobs.containsKey(obj)) {
                return
            }
            val job = scope.launch {
                events.collect {
                    action.onAction(it)
                }
            }
            jobs[obj] = job
        }

        @Synchronized
        fun post(event: T): Job = scope.launch {
            events.tryEmit(event)
        }

        @Synchronized
        fun unsubscribe(obj: Any) {
            jobs.remove(obj)?.cancel()
        }

    }

    fun interface Callback<T> {
        fun onAction(t: T)
    }
}
