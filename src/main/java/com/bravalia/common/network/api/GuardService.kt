/*
 * Declares the Retrofit endpoints for health guarding: reading, opening and deleting a guard,
 * adding contacts, warning rules, history and sending, a total count, and buying guard packages
 * through product info, order creation and a payment callback. Every call is a POST. Several take
 * a loose Map body whose keys the caller must spell exactly as the server reads them.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.healthwarning.GuardTotalCountModel
import com.bravalia.common.network.entity.healthwarning.GuardianOrderModel
import com.bravalia.common.network.entity.healthwarning.GuardianPackagePriceModel
import com.bravalia.common.network.entity.healthwarning.HealthWaring
import com.bravalia.common.network.entity.healthwarning.HealthWaringHistoryBean
import com.bravalia.common.network.entity.healthwarning.HealthWarningModel
import com.bravalia.common.network.entity.healthwarning.HealthWarningSendBean
import com.bravalia.common.network.entity.healthwarning.WarningRuleBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.ArrayList

interface GuardService {

    @POST("guard/guard/get")
    suspend fun getHealthWarning(@Body params: HealthWaring): BaseResult<HealthWarningModel>

    @POST("guard/contacts/Add")
    fun addHealthWarningContact(@Body params: Map<String, Any>): Observable<BaseResult<HealthWarningModel>>

    @POST("guard/guard/del")
    fun deleteHealthWarning(@Body params: HealthWaring): Observable<BaseResult<Any>>

    @POST("guard/guard/Add")
    fun openHealthWarning(@Body params: HealthWaring): Observable<BaseResult<Any>>

    @POST("guard/warn/rule/info")
    fun getWarningRule(@Body params: HealthWaring): Observable<BaseResult<List<WarningRuleBean>>>

    @POST("guard/warn/notice/get")
    fun getWarningHistory(@Body params: Map<String, Any>): Observable<BaseResult<List<HealthWaringHistoryBean>>>

    /**
     * The parameter is java.util.ArrayList, not List, so a listOf result does not compile here
     * until it is copied into an ArrayList.
     */
    @POST("guard/warn/notice/send")
    fun sendWarningData(@Body params: ArrayList<HealthWarningSendBean>): Observable<BaseResult<String>>

    /**
     * Suspend call that returns the package price list directly and throws on HTTP or network
     * failure instead of emitting an error.
     */
    @POST("guard/product/info")
    suspend fun getGuardianPackageInfoSync(
        @Body params: Map<String, Any>
    ): BaseResult<List<GuardianPackagePriceModel>>

    @POST("guard/producer/order")
    suspend fun createOrderSync(
        @Body params: Map<String, Any>
    ): BaseResult<GuardianOrderModel>

    @POST("guard/callback/others")
    suspend fun guardPayCallSync(
        @Body params: Map<String, Any>
    ): BaseResult<Any>

    @POST("guard/guard/Total")
    fun getTotalGuardCount(
        @Body params: Map<String, Any>
    ): Observable<BaseResult<GuardTotalCountModel>>


    /**
     * Observable twin of guardPayCallSync with the same path and body type, so a change to the
     * callback payload usually applies to both.
     */
    @POST("guard/callback/others")
    fun guardPayCall(
        @Body params: Map<String, Any>
    ): Observable<BaseResult<Any>>


}
