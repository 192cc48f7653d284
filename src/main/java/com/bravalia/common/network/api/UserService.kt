/*
 * Declares Retrofit endpoints for the signed-in user's profile, VIP membership plans and orders,
 * QR code, medals, grades, feedback history and integral records. The paths are relative, so they
 * resolve against the base URL of whichever Retrofit instance creates this interface. Several
 * paths are declared twice, once returning an RxJava Observable and once as a suspend function, so
 * callers can use Rx or coroutines against the same endpoint. A suspend variant returns the
 * decoded BaseResult directly, while an Observable variant sends nothing until it is subscribed.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.network.entity.QrCodeModel
import com.bravalia.common.network.entity.other.IntegralListModel
import com.bravalia.common.network.entity.other.MyOrderModel
import com.bravalia.common.network.entity.user.GradeModel
import com.bravalia.common.network.entity.user.SaveBatchIntegralRecordModel
import com.bravalia.common.network.entity.user.UserIntegralInfo
import com.bravalia.common.network.entity.user.VipPayModel
import com.bravalia.common.network.entity.user.VipPriceModel
import com.bravalia.common.network.net.MineMedalBean
import com.bravalia.common.storage.model.MedalModel
import com.bravalia.common.storage.model.UserModel
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {

    /**
     * This is the Rx twin of getUserInfo below, with the same path and the same timestamp query.
     */
    @GET("user/auth/personal/allInfo")
    fun getUserInfoRx(@Query("timestamp") timestamp: String): Observable<BaseResult<UserModel>>

    @GET("user/auth/personal/allInfo")
    suspend fun getUserInfo(@Query("timestamp") timestamp: String): BaseResult<UserModel>

    @POST("vip/members/getMemberskindList")
    suspend fun getMembersKindList(@Body body: BasicRequest.MembersUserInfo): BaseResult<List<VipPriceModel>>

    @POST("vip/members/order")
    suspend fun openVip(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResult<VipPayModel>

    @POST("vip/members/getUserOrderList")
    suspend fun getUserOrderList(@Body body: BasicRequest.UserOrder): BaseResult<BasicResponse.UserOrderPageVO>

    /**
     * Both membersPayed and membersPayedSync post to the same callback path. Despite its name, the
     * Sync variant is a suspend function, so it suspends the coroutine instead of blocking a
     * thread.
     */
    @POST("vip/members/callback/payed")
    fun membersPayed(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<UserModel>>

    @POST("vip/members/callback/payed")
    suspend fun membersPayedSync(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResult<UserModel>

    @POST("vip/members/getMembersUserInfo")
    suspend fun getMembersUserInfo(@Body body: BasicRequest.MembersUserInfo): BaseResult<UserModel>

    @POST("vip/members/getMembersUserInfo")
    fun getMembersUserInfoRx(@Body body: BasicRequest.MembersUserInfo): Observable<BaseResult<UserModel>>

    @POST("vip/members/getMemberAgreement")
    suspend fun getMemberAgreement(@Body body: BasicRequest.MembersUserInfo): BaseResult<String>

    @GET("advertising/getAdvertisingYoutubeStr")
    fun getYoutubeList(): Observable<BaseResult<BasicResponse.YoutubeListResponse>>

    @GET("user/auth/qrcode")
    suspend fun userQrCode(): BaseResult<QrCodeModel>

    @GET("user/auth/medal")
    suspend fun getMedalList(@Query("locale") locale: String): BaseResult<List<MedalModel>>

    @GET("user/auth/showmedal")
    suspend fun getMineMedalList(@Query("locale") locale: String): BaseResult<MineMedalBean>

    /**
     * A raw RequestBody passes through Retrofit without the converter, so the caller chooses both
     * the content type and the bytes.
     */
    @POST("user/v2/auth/personal/userAllInfoUpdate")
    suspend fun userAllInfoUpdate(@Body body: RequestBody): BaseResult<String>

    @POST("vip/members/getUserOrderDesc")
    suspend fun getOrderDetailsList(@Body body: BasicRequest.UserOrderDetail): BaseResult<MyOrderModel>

    /**
     * The {type} segment is filled with the integer's decimal text; for example, type 3 requests
     * user/auth/grade/getgradeInfo/3. getGrade2 is the suspend form of the same request.
     */
    @GET("user/auth/grade/getgradeInfo/{type}")
    fun getGrade(@Path("type") type: Int) : Observable<BaseResult<GradeModel>>

    @GET("user/auth/grade/getgradeInfo/{type}")
    suspend fun getGrade2(@Path("type") type: Int) : BaseResult<GradeModel>

    /**
     * The whole list goes out as one request body through the configured converter, and
     * BaseResult<Any> leaves the returned data untyped.
     */
    @POST("vip/integral/saveBatchIntegralRecord")
    fun saveBatchIntegralRecord(@Body body: List<SaveBatchIntegralRecordModel>): Observable<BaseResult<Any>>

    /**
     * Both values are appended as query parameters; for example, pageNo 2 and pageSize 20 give
     * ?pageNo=2&pageSize=20.
     */
    @GET("user/auth/feedback/history")
    suspend fun getHistoryFeedback(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<List<BasicResponse.FeedBackRecord>>

    /**
     * This and the three integral calls after it take free-form maps, so the request keys are not
     * checked at compile time.
     */
    @POST("vip/integral/getUserIntegralInfo")
    fun getUserIntegralInfo(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<UserIntegralInfo>>

    @POST("vip/integral/getIntegralList")
    fun getIntegralList(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<IntegralListModel>>

    @POST("vip/integral/integralSgin")
    fun integralSgin(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<Int>>

    @POST("vip/integral/getIntegralAgreement")
    fun getIntegralAgreement(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResult<String>>
}
