/*
 * Gson-mapped response envelope whose msg field also accepts a "message" key; it reports its
 * fields through IBaseResponse.
 */
package com.bravalia.common.network

import com.google.gson.annotations.SerializedName

data class BaseResult<T>(
    @SerializedName(value = "msg", alternate = ["message"]) val msg: String,
    val code: Int,
    val data: T
) : IBaseResponse<T> {
    override fun code(): Int = code

    override fun msg(): String = msg

    override fun data(): T = data

    /**
     * Only exactly 200 counts as success; any other code is failure.
     */
    override val isSuccess: Boolean
        get() = code == 200
}
