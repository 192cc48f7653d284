/*
 * Declares the speech-service calls, where every call takes its full URL from the caller.
 */
package com.bravalia.common.network.api

import com.bravalia.common.ali.AliQueryInfo
import com.bravalia.common.network.BaseResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface AliService {
    /**
     * The token goes in the X-NLS-Token header, and the reply decodes straight into AliQueryInfo,
     * not BaseResult.
     */
    @POST
    suspend fun postAudioFile(
        @Url url: String,
        @Header("X-NLS-Token") token: String,
        @Body body: RequestBody
    ): AliQueryInfo

    /**
     * The token arrives as the data of a BaseResult.
     */
    @GET
    suspend fun getToken(@Url url: String): BaseResult<String>
}
