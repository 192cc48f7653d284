/*
 * Declares the AIGC calls: submitting an image generation job, polling that job by id, and listing
 * dial styles. The first two carry absolute URLs, so they ignore the Retrofit base URL. The style
 * list resolves against it.
 */
package com.bravalia.common.network.api

import com.bravalia.common.net.entity.aigc.AiDialBean
import com.bravalia.common.net.entity.aigc.AiGcInfoBean
import com.bravalia.common.net.entity.aigc.AiGcPostBean
import com.bravalia.common.net.entity.aigc.AiGcSubmitBean
import com.bravalia.common.network.BaseResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AigcService {

    @POST
    suspend fun aiGcSubmit(
        @Url url: String = "https://aigc.wearhub.example/v1/images/generations",
        @Body body: AiGcPostBean
    ): BaseResult<AiGcSubmitBean>

    /**
     * jobId is the id from the submit result, sent as a query parameter on each poll.
     */
    @GET
    suspend fun getAiGcJob(
        @Url url: String = "https://aigc.wearhub.example/v1/images/detail",
        @Query("jobId") jobId: String
    ): BaseResult<AiGcInfoBean>

    @GET("aigcExquisiteDial/getAigcExquisiteDialList")
    suspend fun getAiGcStyle(): BaseResult<List<AiDialBean>>


}
