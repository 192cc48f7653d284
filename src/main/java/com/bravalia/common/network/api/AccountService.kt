/*
 * Declares the Retrofit suspend endpoints for the account flows: verification codes, register,
 * login, password and phone changes, account removal, captchas and third-party platform binding.
 * Paths are relative and resolve against the base URL of whichever Retrofit instance builds this
 * interface. Most calls decode into BaseResult, and a non-2xx status makes them throw
 * HttpException. The two captcha calls return the raw Response instead. Both one-key login
 * variants post to the same user/fast/login path and differ only in their body type.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.network.entity.BindEntity
import com.bravalia.common.storage.model.UserModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 账户Api，包括注册，登录，绑定账号等功能
 */
interface AccountService {

    /**
     * The account string fills the path segment, and Retrofit URL-encodes it by default.
     */
    @GET("user/sendcode/{account}")
    suspend fun sendcode(@Path("account") account: String): BaseResult<String>

    /**
     * The Register body is serialized by the converter on the Retrofit instance, and the result
     * carries the created UserModel.
     */
    @POST("user/register")
    suspend fun register(@Body body: BasicRequest.Register): BaseResult<UserModel>

    //登录
    @POST("user/login")
    suspend fun login(@Body body: BasicRequest.Login): BaseResult<UserModel>

    /**
     * 一键登录
     */
    @POST("user/fast/login")
    suspend fun loginWithOneKey(@Body body: BasicRequest.LoginWithOneKey)
            : BaseResult<UserModel>

    /**
     * 缓存模式下一键登录
     */
    @POST("user/fast/login")
    suspend fun loginWithOneKeyCache(@Body body: BasicRequest.LoginWithOneKeyCache)
            : BaseResult<UserModel>

    /**
     * 修改手机号
     */
    @POST("user/update/phone")
    suspend fun modifyPhone(@Body body: BasicRequest.ModifyPhoneRequest): BaseResult<String>

    //修改密码
    @POST("user/repassword")
    suspend fun rePassword(@Body body: BasicRequest.Repassword): BaseResult<String>

    /**
     * 注销用户，发送验证码
     */
    @POST("user/auth/off/getCode")
    suspend fun logoutSendCode(@Body body: Map<String, String>): BaseResult<String>

    //注销用户
    @POST("user/auth/off/user")
    suspend fun logout(@Body body: BasicRequest.Logout): BaseResult<String>

    /**
     * Returning Response<ResponseBody> skips the converter and does not throw on a non-2xx status.
     * The caller has to check the status, read the bytes and close the body.
     */
    @GET("user/auth/off/getCaptcha")
    suspend fun getCaptcha(): Response<ResponseBody>

    /**
     * The trailing 0 is a fixed literal in the path, not a parameter.
     */
    @GET("sys/areas/0")
    suspend fun getCountry(): BaseResult<List<BasicResponse.CountryModel>>

    //重置密码展示的验证码
    @GET("user/v2/captcha/image/{account}")
    suspend fun getCaptcha2(@Path("account") account: String): Response<ResponseBody>

    /**
     * The response data is a String and is left for the caller to interpret.
     */
    @POST("user/verification")
    suspend fun verification(@Body body: BasicRequest.Verification): BaseResult<String>

    /**
     * Sends no parameters, so the server can only tell which binding to return from whatever the
     * client adds to every request.
     */
    @GET("user/auth/platform/bind/get")
    suspend fun getBind(): BaseResult<BindEntity>

    /**
     * Unlike the other bind calls, this one reports its outcome as BaseResult<Boolean>.
     */
    @POST("user/auth/platform/bind")
    suspend fun bind(@Body body: BasicRequest.Bind): BaseResult<Boolean>

    @POST("user/auth/bind/account")
    suspend fun bindAccount(@Body body: BasicRequest.BindAccount): BaseResult<String>

    @POST("user/platformBindPhone")
    suspend fun forceBinding(@Body body: BasicRequest.ForceBinding): BaseResult<String>

    @POST("user/valid/platformBindPhone")
    suspend fun platformBindPhone(@Body body: BasicRequest.PlatformBindPhone): BaseResult<String>

    @POST("user/auth/password")
    suspend fun updatePwd(@Body body: BasicRequest.UpdatePwd): BaseResult<String>

    /**
     * Returns a UserModel just as login does, so it can stand in for a password login.
     */
    @POST("user/platformlogin")
    suspend fun platformlogin(@Body body: BasicRequest.PlatformLogin): BaseResult<UserModel>

    /**
     * The body type name starts in lowercase, and calls must use it exactly as written.
     */
    @POST("user/set/password")
    suspend fun setPassword(@Body body: BasicRequest.setPasswordRequest): BaseResult<String>

}
