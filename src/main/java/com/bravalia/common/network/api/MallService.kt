/*
 * Declares two parameterless suspend GET calls that return mutable lists wrapped in BaseResult.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.BasicResponse
import retrofit2.http.GET

/**
 * 获取积分商城列表
 */
interface MallService {
    @GET("mall/integralMall/list")
    suspend fun getIntegralMallList(): BaseResult<MutableList<BasicResponse.IntegralMallVO>>

    /**
     * Same shape as the mall list, but for MemberInterest entries.
     */
    @GET("mall/memberInterest/list")
    suspend fun getMemberInterestList(): BaseResult<MutableList<BasicResponse.MemberInterest>>
}
