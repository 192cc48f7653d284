package com.bravalia.common.network

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T> : Observer<BaseResult<T>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(result: BaseResult<T>) {
        // Success needs both code 200 and non-null data, so a 200 with null data still goes to
        // onFail.
        if (result.isSuccess && result.data != null) {
            onSuccess(result.data)
        } else {
            onFail(result.code, result.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Transport errors are reported as code -1, with an empty message when the exception has
        // none.
        onFail(-1, e.message?:"")
    }

    override fun onComplete() {
    }

    open fun onSuccess(data: T?) {}
    open fun onFail(code: Int, msg: String) {}
}
