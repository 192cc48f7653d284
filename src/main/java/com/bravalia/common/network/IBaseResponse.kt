/*
 * Contract for a response envelope: code, message, typed payload and success flag.
 */
package com.bravalia.common.network

interface IBaseResponse<T> {
    fun code(): Int

    fun msg(): String

    fun data(): T

    val isSuccess: Boolean
}
