/*
 * Declares system configuration calls. Suspend methods return their decoded body directly, and the
 * others return RxJava Observables that send the request when subscribed. Every reply is wrapped
 * in BaseResult except getSwitchesInfo, which fetches a caller-given @Url and decodes it straight
 * into AnnualBean. In checkApk, path placeholders are matched by name, not by argument order. For
 * example, checkApk(5, 2, 1) passes storeType 2 and sourceType 1, giving sys/getLatestApk/5/1/2.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.network.entity.other.AnnualBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 用于获取系统提供者的配置文件，比如广告是否常信息显示根据国家不同进行不同显示。
 */
interface SystemService {
    /**
     * 返回广告是否常信息显示根据国家不同进行不同显示。
     * @param type 类型
     * @param appSys 操作系统
     */
    @GET("sys/adsControl")
    suspend fun adsControl(
        @Query("type") type: String,
        @Query("appSys") appSys: String
    ): BaseResult<String>

    /**
     * 查询APK版本信息
     */
    @GET("sys/getLatestApk/{version}/{sourceType}/{storeType}")
    suspend fun checkApk(@Path("version") v: Int,
                           @Path("storeType") storeType: Int,
                           @Path(value = "sourceType") sourceType:Int): BaseResult<BasicResponse.UpAppModel>


    /**
     * 隐私协议
     */
    @GET
    suspend fun getSwitchesInfo(@Url url:String): AnnualBean


    /**
     * 经期预测
     */
    @GET("sys/auth/menstruation/forecasts")
    suspend fun getMenstruation(
        @Query("queryDate") queryDate: String,
        @Query("sysTime") sysTime: Int
    ): BaseResult<BasicResponse.MenstrualResult>

    /**
     * 获取毫米波换泰合版本
     */
    @GET("sys/ternaryInfo")
    fun getTernaryInfo(
        @Query("code") code: String,
        @Query("bluetoothName") bluetoothName: String,
        @Query("version") version: String
    ): Observable<BaseResult<BasicResponse.AlpThreeParams>>

    /**
     * 保存经期数据
     */
    @POST("sys/auth/save/menstruation")
    fun menstruation(@Body detailDTO: BasicRequest.MenstrualQuery): Observable<BaseResult<String>>


    /**
     * 获取safeBeat 购买后下载信息
     */
    @GET("sys/code/download")
    fun getDownloadQrCode(@Query("locale") locale: String):Observable<BaseResult<String>>

    /**
     * 获取THA／CHI class和群聊课程以外的 个人服务状态
     */
    @GET("sys/regulations")
    fun getRegulations(
        @Query("code") mac: String,
        @Query("locale") locale:String,
        @Query("type") type:String
    ): Observable<BaseResult<String>>


    /**
     * This call has no query, path or body, so the request is identical on every call. The String
     * reply arrives inside BaseResult through the Observable.
     */
    @GET("user/checkToken")
    fun getForceUserLogout(): Observable<BaseResult<String>>

    /**
     * 获取APK三方推送信息
     */
    @GET("sys/listAppPush")
    suspend fun getPushOtherList(): BaseResult<MutableList<BasicResponse.OtherPackage>>

}
