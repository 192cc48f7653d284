/*
 * Declares the schedule calls for a paged list, a detail lookup by id, a save and a delete, all
 * suspend functions returning BaseResult. Save sends the whole ScheduleModel as the body, so the
 * model's id field decides the server-side case.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.schedule.ScheduleModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ScheduleService {

    /**
     * 获取当天最新的日程，时间倒序。
     * @param pageNum 分页从1开始
     * @param currentTime 客户端当前时间
     */
    @GET("schedule/userSchedule/listByLatest")
    suspend fun getDayScheduleList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("currentTime") currentTime: Long
    ): BaseResult<MutableList<ScheduleModel>>

    /**
     * 获取日程详情
     * @param scheduleId 日程id
     */
    @GET("schedule/userSchedule/getDetail")
    suspend fun getScheduleDetail(@Query("scheduleId") scheduleId: Long): BaseResult<ScheduleModel>

    /**
     * 新增或者修改
     * 当scheduleId＝0 时，新增日程
     * 当scheduleId!＝0 时，修改日程
     * 时间转换 yyyy-MM-dd HH:mm:ss
     */
    @POST("schedule/userSchedule/save")
    suspend fun addSchedule(@Body bean: ScheduleModel): BaseResult<String>


    /**
     * 删除日程
     */
    @POST
    suspend fun deleteSchedule(@Url url: String): BaseResult<String>
}
