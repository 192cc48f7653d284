package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.qibla.ReligionKoranList
import com.bravalia.common.network.entity.qibla.SceneContentList
import com.bravalia.common.network.entity.qibla.SceneFavoriteList
import com.bravalia.common.network.entity.qibla.TasbihHistoryData
import com.bravalia.common.network.entity.qibla.TasbihSevenDaysData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 宗教相关接口
 */
@JvmSuppressWildcards
interface ReligionService {

    /**
     * 查询祈祷或写语内容
     */
    @GET("healthStatistics/show/auth/getPrayText")
    @Headers("Accept-Language:ar")
    suspend fun getPraySceneText(@QueryMap queryMap: Map<String, Any?>): BaseResult<SceneContentList>

    /**
     * 查询古兰经内容
     */
    @GET("healthStatistics/show/auth/getQuranText")
    @Headers("Accept-Language:ar")
    suspend fun getQuranText(@QueryMap queryMap: Map<String, Any?>): BaseResult<ReligionKoranList>


    /**
     * 按月查询tasbih历史
     */
    @GET("healthStatistics/show/auth/getIqiblaHistoryByMonth")
    suspend fun getTasbihHistory(@QueryMap queryMap: Map<String, Any?>): BaseResult<List<TasbihHistoryData>>

    /**
     * 上传今日总tasbih数量
     */
    @POST("healthStatistics/save/auth/setIqiblaDayData")
    suspend fun saveTasbih(@Body bean: List<HashMap<String, Any?>>): BaseResult<String>

    /**
     * 查询今日总tasbih数量
     */
    @GET("healthStatistics/show/auth/countIqibla")
    suspend fun getTasbihTotal(@QueryMap queryMap: Map<String, Any?>): BaseResult<Long>

    /**
     * 查询七天的tasbih
     */
    @GET("healthStatistics/show/auth/getIqiblaByWeek")
    suspend fun getWeekTasbih(@QueryMap queryMap: Map<String, Any?>): BaseResult<TasbihSevenDaysData>

    /**
     * 查询收藏列表
     */
    @GET("healthStatistics/userFavoritePray/myFavorite")
    suspend fun myFavorite(): BaseResult<SceneFavoriteList>

    /**
     * 收藏
     */
    @POST("healthStatistics/userFavoritePray/favorite")
    suspend fun sceneFavorite(@Body bean: HashMap<String, Any?>): BaseResult<Int>
}
