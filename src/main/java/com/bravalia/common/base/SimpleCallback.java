package com.bravalia.common.base;

import java.lang.ref.WeakReference;

/**
 * 持有回调宿主的弱引用，宿主销毁后不再阻止其回收；宿主已回收时不再回调
 *
 * @param <T> 宿主
 * @param <D> 回调数据
 */
public abstract class SimpleCallback<T, D> extends BaseCallback<D> {

    private final WeakReference<T> mTarget;

    public SimpleCallback(T target) {
        mTarget = new WeakReference<>(target);
    }

    @Override
    public void callback(int code, D data) {
        if (mTarget.get() != null) {
            onCallback(code, data);
        }
    }

    /**
     * @param code 回调码，含义由调用方约定
     * @param data 数据
     */
    public abstract void onCallback(int code, D data);
}
