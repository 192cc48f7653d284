package com.bravalia.common.base

/**
 * The meaning of code is set by each caller that uses this callback.
 */
abstract class BaseCallback<T> {
    /**
     * 回调
     * @param code 回调码
     * @param t 数据
     */
    abstract fun callback(code: Int, t: T)
}
