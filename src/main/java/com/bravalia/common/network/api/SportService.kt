package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.sport.SportAlbumInfoBean
import com.bravalia.common.network.entity.sport.SportDownloadRecordBean
import com.bravalia.common.network.entity.sport.SportFeaturedPlayBean
import com.bravalia.common.network.entity.sport.SportMonthStatistics
import com.bravalia.common.network.entity.sport.SportTotalStatistics
import com.bravalia.common.network.entity.sport.SportTypeModel
import com.bravalia.common.network.entity.sport.SportUploadRecordResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 运动相关
 */
interface SportService {

    /**
     * 上传运动记录
     * @param appTime 用户APP当前时间，时间戳（毫秒单位）
     */
    @POST("sportRecord/saveRecord")
    suspend fun uploadBatchSport(@Query("appTime") appTime: Long,
                           @Body listBean: MutableList<Any?>): BaseResult<Any>

    /**
     * 根据日期获取已经运动骑行少休的相关信息
     * @return BaseResult<SportDownloadRecordBean>
     */
    @GET("sportRecord/history")
    suspend fun getHistoryList(
        @Query("sportCategory") sportType: Int? = null,
        @Query("dayNo") dayNo: Int
    ): BaseResult<MutableList<SportDownloadRecordBean>>

    /**
     * 上传单条骑行记录
     * @param appTime 用户APP当前时间，时间戳（毫秒单位）
     */
    @POST("sportRecord/submitRecord")
    suspend fun uploadSingleSport(@Query("appTime") appTime: Long,
                           @Body params: Any): BaseResult<SportUploadRecordResponse>

    /**
     * 上传运动感受
     * @param appTime 用户APP当前时间，时间戳（毫秒单位）
     */
    @POST("sportRecord/submitFeel")
    suspend fun submitSportFeel(@Query("appTime") appTime: Long,
                           @Body params: @JvmSuppressWildcards Map<String, Any?>): BaseResult<String>

    /**
     * 根据年月，获取统计信息
     * 1、获取数据为年月数据。进行分页处理。从1开始
     * 2、当年份为null时就默认今年月份。
     *   今年月需要展示今日和以后数据。每天展示一条。
     * 3、序列化对应实体
     * @return BaseResult<SportMonthStatistics>
     */
    @GET("sportRecord/statistics/month")
    suspend fun getSportTypeList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sportCategory") sportType: Int? = null,
        @Query("dayNo") dayNo: Int
    ): BaseResult<SportMonthStatistics>

    /**
     * 获取总的运动数据
     */
    @GET("sportRecord/statistics/total")
    suspend fun getSportTotal(@Query("sportCategoryId") sportType: Int? = null): BaseResult<SportTotalStatistics>

    /**
     * 这个接口是在骑行功能的。
     */
    @GET("sportRecord/listSportType")
    suspend fun getSportTypeList(): BaseResult<MutableList<SportTypeModel>>

    /**
     * 根据ID 获取歌曲列表
     */
    @GET("systemFavorites/getInfo/{id}")
    suspend fun getPlaylistInformation(
        @Path("id") id: Long,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 200
    ): BaseResult<SportAlbumInfoBean>

    /**
     * 获取精彩歌单
     */
    @GET("systemFavorites/list")
    suspend fun getSportFeaturedPlayList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<SportFeaturedPlayBean>

}
