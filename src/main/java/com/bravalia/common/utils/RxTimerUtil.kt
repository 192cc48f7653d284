/*
 * Runs one RxJava timer per instance: every start path goes through start, which calls cancel to
 * dispose the held subscription and then stores the new one. Errors are printed and never reach
 * the callback.
 */
package com.bravalia.common.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 定时器：同一实例同时只跑一个，新的开始前先取消旧的
 */
class RxTimerUtil {

    private var disposable: Disposable? = null

    fun interface IRxNext {
        fun doNext(number: Long)
    }

    /**
     * milliseconds毫秒后在主线程执行一次
     */
    fun timer(milliseconds: Long, next: IRxNext) {
        // Observable.timer emits 0, so doNext receives 0.
        start(Observable.timer(milliseconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()), next)
    }

    /**
     * 倒计时：每seconds秒（0按1秒）在主线程回调一次剩余次数，共count-1次，依次为count-1 ... 1
     */
    fun interval(seconds: Long, count: Long, next: IRxNext) {
        // With count 5, values 1 to 4 arrive after 1, 2, 3 and 4 periods and are mapped to 4, 3,
        // 2, 1.
        val period = maxOf(seconds, 1)
        start(
            Observable.intervalRange(1, count - 1, period, period, TimeUnit.SECONDS)
                .map { count - it }
                .observeOn(AndroidSchedulers.mainThread()), next
        )
    }

    /**
     * 在totalMilliseconds毫秒内每periodMilliseconds毫秒在主线程回调一次，参数为已回调次数
     */
    fun intervalRange(totalMilliseconds: Long, periodMilliseconds: Long, next: IRxNext) {
        start(rangeOf(totalMilliseconds, periodMilliseconds).observeOn(AndroidSchedulers.mainThread()), next)
    }

    /**
     * 同intervalRange，回调在计算线程
     */
    fun intervalRangeThread(totalMilliseconds: Long, periodMilliseconds: Long, next: IRxNext) {
        start(rangeOf(totalMilliseconds, periodMilliseconds).observeOn(Schedulers.computation()), next)
    }

    /**
     * total / period truncates: 1000 ms at 300 ms gives 1, 2, 3 at 300, 600 and 900 ms; a period
     * of 0 throws ArithmeticException.
     */
    private fun rangeOf(total: Long, period: Long): Observable<Long> =
        Observable.intervalRange(1, total / period, period, period, TimeUnit.MILLISECONDS)

    private fun start(observable: Observable<Long>, next: IRxNext) {
        cancel()
        disposable = observable.subscribe({ next.doNext(it) }, { it.printStackTrace() })
    }

    fun cancel() {
        disposable?.dispose()
        // Cleared so that a later cancel does nothing.
        disposable = null
    }
}
