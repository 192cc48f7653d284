/*
 * Declares the live room and call-log requests, each a suspend Retrofit call returning BaseResult.
 * Every method takes a header map whose entries are added as request headers, so the caller
 * supplies per-request headers each time.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.live.LiveRoomEntity
import com.bravalia.common.network.live.RoomInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 对应服务器 machine service
 */
interface LiveService {
    /**
     * The body map becomes the request body and the reply is read as LiveRoomEntity.
     */
    @POST("gateway/machine/room/v1/createRoomToken")
    suspend fun createRoomChannel(@HeaderMap header:Map<String,String>, @Body body: Map<String, String>): BaseResult<LiveRoomEntity>


    /**
     * Both times go as query parameters on this POST, not in a body.
     */
    @POST("gateway/machine/room/v1/createRtcCallLog")
    suspend fun createRtc(@HeaderMap header:Map<String,String>, @Query("callTime") cTime: Long, @Query("callStartTime") cStartTime: Long): BaseResult<LiveRoomEntity>

    /**
     * POST with no body or query, so only the headers change between calls.
     */
    @POST("gateway/machine/room/v1/getRtcCallLogList")
    suspend fun getRtcLogList(@HeaderMap header:Map<String,String>): BaseResult<LiveRoomEntity>

    /**
     * channelName is a query parameter, and the reply is read as RoomInfo.
     */
    @GET("gateway/machine/room/v1/getRoomUserInfo")
    suspend fun getRoomInfo(@HeaderMap header:Map<String,String>, @Query("channelName") channelName: String): BaseResult<RoomInfo>

}
