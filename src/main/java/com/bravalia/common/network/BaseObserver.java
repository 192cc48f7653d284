package com.bravalia.common.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Java, so that Kotlin callers may take the data as T or as T? in onSuccess.
 */
public abstract class BaseObserver<T> implements Observer<BaseResult<T>> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResult<T> result) {
        // Success needs both code 200 and non-null data, so a 200 with null data still goes to
        // onFail.
        if (result.isSuccess() && result.getData() != null) {
            onSuccess(result.getData());
        } else {
            onFail(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors are reported as code -1, with an empty message when the exception has
        // none.
        onFail(-1, e.getMessage() == null ? "" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T data) {
    }

    public void onFail(int code, String msg) {
    }
}
