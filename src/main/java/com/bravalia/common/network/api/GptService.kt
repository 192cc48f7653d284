/*
 * Declares two calls that take a full URL through @Url, which replaces the base URL: one fetches
 * an access token, the other detects language.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.utils.BaiduCommon
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface GptService {

    /**
     * Kotlin fills the default arguments before the Retrofit proxy runs, so this can be called
     * with no arguments.
     */
    @GET
    suspend fun getBaiduAccessToken(
        @Url url: String = "https://openapi.baidu.com/oauth/2.0/token",
        @Query("grant_type") grant_type: String = "client_credentials",
        @Query("client_id") client_id: String = BaiduCommon.clientId,
        @Query("client_secret") client_secret: String = BaiduCommon.clientSecret
    ): BasicResponse.BaiduAccessToken


    @GET
    suspend fun getDetectLanguage(
        @Url url: String
    ): BasicResponse.GetDetectLanguageResponse
}
