/*
 * Repository base. cacheNetCall returns non-null local data when the isUseCache check accepts it
 * (any non-null data, by default). Otherwise it calls the server and, for a successful reply,
 * saves and returns its data; a failed reply throws ResponseThrowable. Errors thrown by the
 * lambdas themselves propagate unchanged.
 */
package com.bravalia.common.base

import com.bravalia.common.network.IBaseResponse
import com.bravalia.common.temp.ResponseThrowable

/**
 * 数据仓库基类
 */
open class BaseModel {

    /**
     * 先读本地缓存，isUseCache认可时直接返回；否则请求网络，成功后保存并返回，失败抛出ResponseThrowable
     */
    suspend fun <T> cacheNetCall(
        remote: suspend () -> IBaseResponse<T>,
        local: suspend () -> T?,
        save: suspend (T) -> Unit,
        isUseCache: (T?) -> Boolean = { true }
    ): T {
        val localData = local()
        if (localData != null && isUseCache(localData)) {
            return localData
        }
        val response = remote()
        if (response.isSuccess) {
            val data = response.data()
            save(data)
            return data
        }
        throw ResponseThrowable(response)
    }
}
