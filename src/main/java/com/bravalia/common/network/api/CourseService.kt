/*
 * Declares the Retrofit suspend endpoints for the course catalogue, recommendations, comments,
 * sharing and likes, together with the weekly exercise plan. All paths resolve against the
 * client's base URL, and replies decode into BaseResult. The plan calls pass startDate as a String
 * for the week summary but as a Long for deleting and listing. getPlanInfo returns the same
 * RequestAddTrainPlanBean type that addTrainPlan and updateTrainPlan send.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.BasicResponse
import com.bravalia.common.network.entity.TrainEntityBean
import com.bravalia.common.network.entity.course.CommentBean
import com.bravalia.common.network.entity.course.CourseCardShareImageBean
import com.bravalia.common.network.entity.course.CourseDetailBean
import com.bravalia.common.network.entity.course.CourseListBean
import com.bravalia.common.network.entity.course.CourseMainSection
import com.bravalia.common.network.entity.course.CourseSectionBean
import com.bravalia.common.network.entity.course.CourseType
import com.bravalia.common.network.entity.course.PlanDetailBean
import com.bravalia.common.network.entity.course.SendCommentBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Catalogue calls are grouped first, and exercise plan calls follow.
 */
interface CourseService {

    // 获取课程类型
    @GET("course/getCourseTypeList")
    suspend fun getCourseTypeList(): BaseResult<List<CourseType>>

    // 获取课程详情
    @GET("course/getCourseDetails")
    suspend fun getCourseDetails(@Query("courseId") courseId: Int): BaseResult<CourseDetailBean>

    // 获取课程列表
    @GET("course/getCourseList")
    suspend fun getCourseList(
        @Query("courseType") courseType: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<CourseListBean>

    // 获取课程列表
    @GET("course/getAllCourseList")
    suspend fun getAllCourseList(): BaseResult<List<CourseSectionBean>>

    // 分享
    @GET("course/increaseShare")
    suspend fun increaseShare(
        @Query("courseId") courseId: Int
    ): BaseResult<String>

    // 获取推荐列表
    @GET("course/getRecommendList")
    suspend fun getRecommendList(): BaseResult<List<CourseMainSection>>

    /**
     * The query key comes from the annotation, so the argument goes out as recommendType despite
     * the parameter name.
     */
    @GET("course/getRecommendListByType")
    suspend fun getRecommendListByType(
        @Query("recommendType") startDate: String
    ): BaseResult<List<CourseMainSection>>


    // 获取分享的背景图
    @GET("course/getBackgroundImage")
    suspend fun getBackgroundImage(): BaseResult<CourseCardShareImageBean>

    // 获取评论列表
    @GET("course/getCommentList")
    suspend fun getCommentList(
        @Query("courseId") courseId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<CommentBean>

    // 发送评论
    @POST("course/sendComment")
    suspend fun sendComment(@Body param: SendCommentBean): BaseResult<String>

    /**
     * Takes no arguments, so the server decides which plan to return.
     */
    @GET("exercisePlan/getPlanInfo")
    suspend fun getPlanInfo(): BaseResult<TrainEntityBean.RequestAddTrainPlanBean>

    /**
     * startDate is sent as text here, unlike the Long used by deleteTrainPlan and
     * requestPlanDetailList.
     */
    @GET("exercisePlan/getWeekPlanInfo")
    suspend fun getWeekPlanInfo(@Query("startDate") startDate: String): BaseResult<BasicResponse.WeekPlanInfo>

    /**
     * Save and update send the same body type, and only the path tells the server which action to
     * take.
     */
    @POST("exercisePlan/saveCustomization")
    suspend fun addTrainPlan(@Body body: TrainEntityBean.RequestAddTrainPlanBean): BaseResult<String>

    @POST("exercisePlan/updateCustomization")
    suspend fun updateTrainPlan(@Body body: TrainEntityBean.RequestAddTrainPlanBean): BaseResult<String>

    /**
     * The deletion is issued as a GET, with the plan picked by its startDate query value.
     */
    @GET("exercisePlan/delCustomization")
    suspend fun deleteTrainPlan(@Query("startDate") startDate: Long): BaseResult<String>

    /**
     * A non-null weekNumList is sent as one repeated weekNumList parameter per element, for
     * example weekNumList=1&weekNumList=3. A null list is omitted.
     */
    @GET("exercisePlan/getCustomizationList")
    suspend fun requestPlanDetailList(
        @Query("weekNumList") weekNumList: List<Int>? = null,
        @Query("isWholeWeek") isWholeWeek: Int,
        @Query("startDate") startDate: Long
    ): BaseResult<List<PlanDetailBean>>

    /**
     * The map entries are serialized as the request body, so keys and values must match what the
     * server expects.
     */
    @POST("exercisePlan/updateRemindTime")
    suspend fun updateRemindTime(@Body param: Map<String, String>): BaseResult<String>

    /**
     * The Boolean result is returned to the caller as sent by the server.
     */
    @POST("course/like/increaseOrReduce")
    suspend fun like(@Body bean: BasicRequest.LikeBean): BaseResult<Boolean>
}
