/*
 * Declares Retrofit endpoints for watch firmware updates, short-video control, browser dial QR
 * codes, sport and movement records, health info, step ranking, weather, license activation, dial
 * payment orders, bind records, event upload and feedback. Return styles are mixed: Call,
 * Observable and suspend. Callers must execute or enqueue a Call, subscribe to an Observable, or
 * call a suspend function from a coroutine. Most replies are wrapped in BaseResult, but the
 * firmware, short-video-control Call and license activation replies are decoded straight into
 * BasicResponse types.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.network.entity.MovementModel
import com.bravalia.common.network.entity.RankingModel
import com.bravalia.common.network.entity.TrainEntityBean
import com.bravalia.common.network.entity.course.CourseShareDetailBean
import com.bravalia.common.network.entity.health.StepShareBean
import com.bravalia.common.network.entity.other.HeathInfoModel
import com.bravalia.common.network.entity.other.QrCodeInfo
import com.bravalia.common.network.entity.other.WeatherAllInfo
import com.bravalia.common.network.entity.sport.PostSportModel
import com.bravalia.common.network.entity.sport.SportResultModel
import com.bravalia.common.network.entity.sport.SportShareMusicBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface WearFitService {

    /**
     * Returning a Call means nothing is sent until execute, which blocks, or enqueue. The body is
     * decoded directly as DeviceUpdateData rather than BaseResult.
     */
    @POST("sys/v2/firmware/update")
    fun newUpdateFirmware(
        @Body body: BasicRequest.NewUpdateFirmware,
        @Query("locale") language: String
    ): Call<BasicResponse.DeviceUpdateData>

    /**
     * The tag argument goes out as bluetoothName. This suspend form decodes ControlData inside
     * BaseResult.
     */
    @GET("sys/shortVideoControl")
    suspend fun shortVideoControlSync(@Query("bluetoothName") tag: String, @Query("code") code: String): BaseResult<BasicResponse.ControlData>

    /**
     * This uses the same path and queries as shortVideoControlSync, but its reply is decoded as
     * VideoControl without a BaseResult wrapper.
     */
    @GET("sys/shortVideoControl")
    fun shortVideoControl(@Query("bluetoothName") tag: String, @Query("code") code: String): Call<BasicResponse.VideoControl>

    /**
     * 浏览器表盘
     */
    @GET
    fun qrcode(@Url url: String, @Query("type") type: String, @Query("tag") tag: String): Observable<BaseResult<QrCodeInfo>>

    /**
     * Both this method and saveMovementData post to the same path with movementType and appTime as
     * queries, but they send different body types. appTime goes out as decimal digits.
     */
    @POST("movement/auth/integration")
    fun uploadSportData(
        @Query("movementType") movementType: Int,
        @Query("appTime") appTime: Long,
        @Body body: PostSportModel
    ): Observable<BaseResult<String>>

    /**
     * This is the suspend counterpart that sends a SaveSportMovementBean instead of
     * PostSportModel.
     */
    @POST("movement/auth/integration")
    suspend fun saveMovementData(
        @Query("movementType") movementType: Int,
        @Query("appTime") appTime: Long,
        @Body body: TrainEntityBean.SaveSportMovementBean
    ): BaseResult<String>

    /**
     * The course id is sent as a query parameter, not as a path segment.
     */
    @GET("movement/auth/geMovementCourseDetails")
    suspend fun geMovementCourseDetails(@Query("id") id: Int): BaseResult<CourseShareDetailBean>

    /**
     * 获取分享的音乐
     */
    @GET("movement/auth/listMovementMusic")
    suspend fun getShareMusic(
        @Query("pageNum") page: Int = 0,
        @Query("pageSize") pageSize: Int = 100
    ): BaseResult<SportShareMusicBean>

    /**
     * locale 语言
     */
    @GET("health/auth/getHeathInfoList")
    suspend fun getHeathInfoList(@Query("infoType") type: String, @Query("locale") language: String): BaseResult<List<HeathInfoModel>>

    /**
     * BaseResult<Any> leaves the returned data untyped, so callers can only inspect the envelope.
     */
    @POST("ranking/v2/saveStep")
    suspend fun saveHealthStep(@Body body: BasicRequest.SaveStep): BaseResult<Any>

    /**
     * The page argument is a String and is sent exactly as the caller formats it.
     */
    @GET("ranking/v2/global")
    suspend fun rank(@Query("page") page: String): BaseResult<RankingModel>

    /**
     * This is a PUT with a raw RequestBody, which bypasses the converter, so the caller sets the
     * content type.
     */
    @PUT("ranking/v2/praise")
    suspend fun rankPraise(@Body body: RequestBody): BaseResult<String>

    @GET("movement/auth/listMovementGallery")
    suspend fun requestStepShareImage(@Query("pageNum") page: Int, @Query("pageSize") pageSize: Int): BaseResult<StepShareBean>

    /**
     * Coordinates are sent as the caller's strings; for example, "31.23" and "121.47" give
     * ?lat=31.23&lon=121.47.
     */
    @GET("weather/allInfo")
    suspend fun weatherAllInfo(
        @Query("lat") userlatitude: String,
        @Query("lon") userlongitude: String
    ): BaseResult<WeatherAllInfo>


    /**
     * The reply is decoded straight into ActivateLicenseData, so there is no BaseResult code to
     * check.
     */
    @POST("agentLicense/activateLicense")
    fun activateLicense(@Body body: BasicRequest.ActivateLicense): Observable<BasicResponse.ActivateLicenseData>

    /**
     * This is the suspend form of activateLicense, with the same path, body and unwrapped reply
     * type.
     */
    @POST("agentLicense/activateLicense")
    suspend fun activateLicenseSync(@Body body: BasicRequest.ActivateLicense): BasicResponse.ActivateLicenseData

    /**
     * Both syncOrder and syncDialOrder post the same SyncOrder body to one path. This one returns
     * an Observable.
     */
    @POST("auth/appPayScreen/updateOrderAndroidPay")
    fun syncOrder(@Body body: BasicRequest.SyncOrder): Observable<BaseResult<String>>

    /**
     * Despite its name, this is a suspend function, not a blocking call.
     */
    @POST("auth/appPayScreen/updateOrderAndroidPay")
    suspend fun syncDialOrder(@Body body: BasicRequest.SyncOrder): BaseResult<String>

    /**
     * The event payload is a raw RequestBody, so the converter is skipped.
     */
    @POST("appdata/save")
    fun uploadEvent(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * The locale query is the only input, and the reply data is a String.
     */
    @GET("sys/code/download")
    suspend fun downloadUrl(@Query("locale") locale: String): BaseResult<String>


    /**
     * The dialId integer is sent as a query parameter, and the BaseResult data is a String.
     */
    @GET("auth/appPayScreen/getZfbAppPay")
    suspend fun aliAppPaySync(@Query("dialId") dialId: Int): BaseResult<String>

    /**
     * This mirrors aliAppPaySync with the same dialId query and String reply, but uses the
     * getWxAppPay path.
     */
    @GET("auth/appPayScreen/getWxAppPay")
    suspend fun weChatAppPaySync(@Query("dialId") dialId: Int): BaseResult<String>

    /**
     * addBindRecord returns an Observable, and addBindRecordSync below is the suspend form of the
     * same request.
     */
    @POST("api/zfbBind/addBindRecord")
    fun addBindRecord(@Body body: BasicRequest.AddBindRecord): Observable<BaseResult<String>>

    @POST("api/zfbBind/addBindRecord")
    suspend fun addBindRecordSync(@Body body: BasicRequest.AddBindRecord): BaseResult<String>

    /**
     * The map is sent as application/x-www-form-urlencoded fields. Retrofit refuses a field map
     * that contains a null value.
     */
    @FormUrlEncoded
    @POST("user/auth/feedback")
    suspend fun feedback(
        @FieldMap params: Map<String, String>,
    ): BaseResult<String>

    /**
     * This POST carries no body. Every map entry becomes a query parameter, and Retrofit converts
     * each value to a string.
     */
    @POST("movement/auth/movementDesc")
    fun getSportDetail(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<SportResultModel>>

    /**
     * Both filters go out as caller-formatted strings, and the reply is a list of MovementModel.
     */
    @POST("movement/auth/v2/movementList")
    suspend fun movementRecord(
        @Query("sportType") sportType: String,
        @Query("createTime") createTime: String,
    ): BaseResult<List<MovementModel>>

}
