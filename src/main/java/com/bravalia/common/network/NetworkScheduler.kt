/*
 * RxJava transformers, applied via compose(), that subscribe upstream on the IO scheduler; one
 * also delivers results on the Android main thread.
 */
package com.bravalia.common.network

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object NetworkScheduler {
    /**
     * Emissions arrive on the main thread, so subscribers may update views.
     */
    fun <T> compose(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable: Observable<T> ->
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        }
    }
    /**
     * Sets no observeOn, so downstream runs on the emitting thread; switch threads before touching
     * views.
     */
    fun <T> compose2(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable: Observable<T> ->
            observable.subscribeOn(Schedulers.io())
        }
    }
}
