/*
 * Countdown run by main-looper callbacks against an absolute deadline on the elapsed-realtime
 * clock, so late callbacks and pauses cause no drift; pause stores the time left and resume sets a
 * new deadline from it.
 */
package com.bravalia.common.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * 可暂停、继续、取消的倒计时：每 countDownInterval 毫秒回调剩余时间与已走过的百分比（0-100），
 * 结束回调 onFinish，取消回调 onCancel。回调在主线程。
 */
abstract class AdvancedCountdownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long
) {
    private val handler = Handler(Looper.getMainLooper())
    private var remaining = millisInFuture
    private var stopAt = 0L
    private var running = false
    /**
     * True before start and after finish or cancel; resume refuses to run while it is set, so
     * start must come first.
     */
    private var ended = true

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            remaining = stopAt - SystemClock.elapsedRealtime()
            if (remaining <= 0) {
                running = false
                ended = true
                remaining = 0
                onFinish()
                return
            }
            onTick(remaining, percent())
            // The last wait is cut to the time left so the final tick lands on the deadline: 1000
            // ms interval with 300 ms left waits 300 ms.
            handler.postDelayed(this, minOf(countDownInterval, remaining))
        }
    }

    private fun percent(): Int =
        if (millisInFuture <= 0) 100 else ((millisInFuture - remaining) * 100 / millisInFuture).toInt()

    fun start(): AdvancedCountdownTimer {
        remaining = millisInFuture
        ended = false
        resume()
        return this
    }

    fun pause() {
        if (!running) return
        running = false
        remaining = stopAt - SystemClock.elapsedRealtime()
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (running || ended) return
        running = true
        stopAt = SystemClock.elapsedRealtime() + remaining
        // Removing first keeps a single pending tick even if one was queued.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    /** Stops the countdown; onCancel is called only when it had not ended yet. */
    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
        if (ended) return
        ended = true
        onCancel()
    }

    abstract fun onTick(millisUntilFinished: Long, percent: Int)

    abstract fun onFinish()

    abstract fun onCancel()
}
