package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.health.ActiveStrengthStatistics
import com.bravalia.common.network.entity.health.ActiveTimeStatistics
import com.bravalia.common.network.entity.health.HealthBloodGlucoseStatistics
import com.bravalia.common.network.entity.health.HealthBloodPressureStatistics
import com.bravalia.common.network.entity.health.HealthCommonFloatStatistics
import com.bravalia.common.network.entity.health.HealthCommonStatistics
import com.bravalia.common.network.entity.health.HealthMetStatistics
import com.bravalia.common.network.entity.health.HealthSleepStatistics
import com.bravalia.common.network.entity.health.HealthStepStatistics
import com.bravalia.common.network.entity.health.HealthWeightStatistics
import com.bravalia.common.network.entity.health.NewsListData
import com.bravalia.common.network.entity.health.RainbowInfo
import com.bravalia.common.network.entity.health.RainbowList
import com.bravalia.common.network.entity.health.StepInfoDesc
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 健康数据相关接口
 */
@JvmSuppressWildcards
interface HealthService {
    /**
     * 更新步数数据至服务器
     */
    @POST("healthStatistics/save/auth/setStepDayData")
    suspend fun uploadStepData(@Body listHealthData: List<Any>): BaseResult<String>


    /**
     * 更新睡眠数据至服务器
     */
    @POST("healthStatistics/save/auth/setSleepDayData")
    suspend fun uploadSleepData(@Body listHealthData: List<Any?>): BaseResult<String>

    /**
     * 更新运动步数数据至服务器
     */
    @POST("healthStatistics/save/auth/setActiveDayData")
    suspend fun uploadActiveTimeData(@Body listHealthData: List<Any>): BaseResult<String>

    /**
     * 更新心率数据至服务器
     */
    @POST("healthStatistics/save/auth/setHeartbeatDayData")
    suspend fun uploadHeartData(@Body listHealthData: List<Any?>): BaseResult<String>


    /**
     * 更新血压数据至服务器
     */
    @POST("healthStatistics/save/auth/setBlutdruckDayDataV2")
    suspend fun uploadBloodPressureData(@Body listHealthData: List<Any?>): BaseResult<String>

    /**
     * 更新压力数据至服务器
     */
    @POST("healthStatistics/save/auth/setStressDayData")
    suspend fun uploadStressData(@Body listHealthData: List<Any?>): BaseResult<String>

    /**
     * 更新血氧数据至服务器
     */
    @POST("healthStatistics/save/auth/setOxygenDayData")
    suspend fun uploadBloodOxygenData(@Body listHealthData: List<Any?>): BaseResult<String>

    /**
     * 更新呼吸率数据至服务器
     */
    @POST("healthStatistics/save/auth/setBreatheDayData")
    suspend fun uploadBreatheData(@Body listHealthData: List<Any?>): BaseResult<String>

    /**
     * 更新体温数据至服务器
     */
    @POST("healthStatistics/save/auth/setTemperatureDayData")
    suspend fun uploadTemperatureData(@Body listHealthData: List<Any?>): BaseResult<String>

    /**
     * 更新强度时长数据至服务器
     */
    @POST("healthStatistics/save/auth/setIntensityDayData")
    suspend fun uploadActiveStrengthData(@Body listHealthData: List<Any?>): BaseResult<String>

    /**
     * 更新免疫力数据至服务器
     */
    @POST("healthStatistics/save/auth/setImmunityDayData")
    suspend fun uploadImmunityData(@Body listHealthData: List<Any?>): BaseResult<String>

    /**
     * 更新代谢数据至服务器
     */
    @POST("healthStatistics/save/auth/setMetDayData")
    suspend fun uploadMetData(@Body listHealthData: List<Any?>): BaseResult<String>

    /**
     * 运动卡路里信息
     * 示例：11已消耗消耗450卡路里
     *      56已消耗消耗4.5公里
     */
    @GET("healthStatistics/show/auth/getStepCountDesc")
    fun getStepDescInfo(): Observable<BaseResult<StepInfoDesc>>


    /**
     * 最新的关键数据上传到服务器
     */
    @POST("healthStatistics/save/auth/setRecentlyRealtime")
    suspend fun uploadRecentlyRealtime(@Body bean: BasicRequest.RecentlyRealtime): BaseResult<String>

    /**
     * 异常数据上传
     */
    @POST("healthStatistics/save/auth/setUnusuallyRecord")
    suspend fun uploadUnusuallyRecord(@Body list: List<Any>): BaseResult<String>

    /**
     * 实时数据
     */
    @POST("hr/health/real-time/batch")
    fun postBatch(@Body bean:  MutableList<BasicRequest.HealthDataUpload>): Observable<BaseResult<String>>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有步数数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getStepList")
    suspend fun getStepList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ): BaseResult<HealthStepStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有睡眠数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getSleepList")
    suspend fun getSleepList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ):BaseResult<HealthSleepStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有心率数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getHeartbeatList")
    suspend fun getHeartbeatList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ): BaseResult<HealthCommonStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有血压数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getBlutdruckListV2")
    suspend fun getBlutdruckList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ): BaseResult<HealthBloodPressureStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有压力数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getStressList")
    suspend fun getStressList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ):BaseResult<HealthCommonStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有血氧数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getOxygenList")
    suspend fun getOxygenList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ):BaseResult<HealthCommonStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有呼吸率数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getBreatheList")
    suspend fun getBreatheList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ): BaseResult<HealthCommonStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有体温数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getTemperatureList")
    suspend fun getTemperatureList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ):BaseResult<HealthCommonFloatStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有免疫力数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getImmunityList")
    suspend fun getImmunityList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ):BaseResult<HealthCommonStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有高低活跃度数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getActiveList")
    suspend fun getActiveTimeList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ):BaseResult<ActiveTimeStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有已燃脂时间数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getIntensityList")
    suspend fun getActiveStrengthList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ):BaseResult<ActiveStrengthStatistics>

    /**
     * 根据开始时间、结束时间、1_天查询，返回体包含该时间段内所有体重数据。
     * 2_周查询。3_月查询。4_年查询
     */
    @GET("healthStatistics/show/auth/getWeightListV2")
    suspend fun getWeightList(
        @Query("beginTime") start: Long,
        @Query("endTime") end: Long,
        @Query("type") type: Int
    ):BaseResult<HealthWeightStatistics>

    /**
     * 上传体重数据
     */
    @POST("healthStatistics/save/auth/setWeightDayData")
    suspend fun uploadWeightData(@Body bean: Any): BaseResult<String>

    /**
     * 获取代谢数据展示
     */
    @GET("healthStatistics/show/auth/getMetList")
    suspend fun getMetList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthMetStatistics>

    /**
     * 上传血糖数据
     */
    @POST("healthStatistics/save/auth/setGlucoseDayDataV2")
    suspend fun uploadBloodGlucoseData(@Body list: MutableList<Any?>): BaseResult<String>

    /**
     * 血糖统计数据
     */
    @GET("healthStatistics/show/auth/getGlucoseListV2")
    suspend fun getGlucoseList(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("type") type: Int
    ): BaseResult<HealthBloodGlucoseStatistics>


    /**
     * 获取彩云逐周列表
     */
    @GET("healthStatistics/show/auth/getRainbowList")
    suspend fun getRainbowWeek(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long
    ): BaseResult<List<RainbowList>>

    /**
     * 获取彩云逐日列表
     */
    @GET("healthStatistics/show/auth/getRainbowInfo")
    suspend fun getRainbowInfo(
        @Query("beginTime") beginTime: Long,
        @Query("endTime") endTime: Long,
        @Query("dayNo") dayNo: Int
    ): BaseResult<RainbowInfo>

    /**
     * 获取新闻列表
     */
    @GET("news/jd/getNewsList")
    suspend fun getNewList(
        @Query("channel") channel: String,
        @Query("pageNum") page: Int
    ): BaseResult<List<NewsListData>>

    /**
     * 获取新闻标题列表
     */
    @GET("news/jd/getNewsTypeList")
    suspend fun getNewsTitle(): BaseResult<List<String>>
    
}
