/*
 * Declares the Retrofit endpoints for headsets: activating and unbinding by serial, saving and
 * reading the headset's address info, listing connection records, checking for OTA firmware and
 * looking up a headset by bluetooth name. Bodies are string-to-string maps. Unbinding, the OTA
 * check and the lookups are GET requests that carry only query parameters.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.headset.HeadSetDeviceInfo
import com.bravalia.common.network.entity.headset.HeadSetUpdateInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HeadsetService {

    /**
     * 绑定/激活
     */
    @POST("headset/manage/saveHeadsetInfo")
    fun activateHeadSetDevice(@Body params: Map<String, String>): Observable<BaseResult<Any>>

    /**
     * 解除绑定
     */
    @GET("headset/manage/unbind")
    fun unBoundHeadSetDevice(@Query("sn") sn: String): Observable<BaseResult<Any>>


    /**
     * 保存耳机的地址信息
     */
    @POST("headset/manage/saveHeadsetAddressInfo")
    fun saveHeadsetAddressInfo(@Body params: Map<String, String>): Observable<BaseResult<Any>>


    /**
     * 获取耳机的地址信息
     */
    @GET("headset/manage/getHeadsetAddressInfo")
    fun getHeadsetAddressInfo(@Query("sn") sn: String): Observable<BaseResult<HeadSetDeviceInfo>>


    /**
     * 获取耳机记录列表
     */
    @GET("headset/manage/getConnectRecordList")
    fun getRecordDeviceList(): Observable<BaseResult<List<HeadSetDeviceInfo>>>


    /**
     * 查询耳机的OTA升级信息
     */
    @GET("headset/manage/firmware/update")
    fun updateOta(
        @Query("locale") locale: String,
        @Query("version") version: String,
        @Query("bluetoothName") bluetoothName: String
    ): Observable<BaseResult<HeadSetUpdateInfo>>

    /**
     * 获取耳机信息
     */
    @GET("headset/manage/getHeadsetDetails")
    fun getDeviceInfoForBleName(@Query("bluetoothName") bluetoothName: String): Observable<BaseResult<HeadSetDeviceInfo>>


}
