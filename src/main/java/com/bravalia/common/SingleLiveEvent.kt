/*
 * LiveData that delivers each set value at most once across all its observers. setValue raises a
 * shared pending flag, and only the first wrapped observer to clear that flag gets the value; the
 * others skip it.
 */
package com.bravalia.common

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只分发一次的LiveData：每次setValue后只通知一个观察者一次，用于弹窗、toast等一次性事件
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // LiveData's postValue ends in setValue, so posted values also raise the flag.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * 无数据的事件
     */
    @MainThread
    fun call() {
        value = null
    }
}
