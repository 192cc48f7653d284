/*
 * Declares the Retrofit interface for the app's short-video backend. It covers feeds, collections,
 * likes and favorites, browse history, follows, publisher profiles, reports, identity
 * verification, search and behavior upload. Each suspend method maps to one GET or POST path with
 * no leading slash, so Retrofit resolves it against the base URL of the instance that creates the
 * service. Every response is wrapped in BaseResult. The feed methods fill most query parameters
 * from default arguments, which read the device model, saved location and country preferences, the
 * app language, a device id and the stored user each time a call omits them. Paginated methods
 * take a pageNum and pageSize pair that the caller must supply, except where a default of 50 is
 * declared.
 */
package com.bravalia.common.network.api

import android.os.Build
import com.blankj.utilcode.util.LanguageUtils
import com.google.gson.Gson
import com.bravalia.common.PreferencesUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.BasicRequest
import com.bravalia.common.network.entity.ai.AiSearchHotInfoBean
import com.bravalia.common.network.entity.user.RealNameCertModel
import com.bravalia.common.network.entity.video.BiPost
import com.bravalia.common.network.entity.video.BrowseVideo
import com.bravalia.common.network.entity.video.CategoryEntity
import com.bravalia.common.network.entity.video.CategoryLevelEntity
import com.bravalia.common.network.entity.video.DeleteVideoParams
import com.bravalia.common.network.entity.video.FollowEntity
import com.bravalia.common.network.entity.video.HomepageChannelList
import com.bravalia.common.network.entity.video.IdentificationStatusEntity
import com.bravalia.common.network.entity.video.PopularPusherInfo
import com.bravalia.common.network.entity.video.PusherInfo
import com.bravalia.common.network.entity.video.PusherStatusEntity
import com.bravalia.common.network.entity.video.SearchResultEntity
import com.bravalia.common.network.entity.video.SubmitReportBean
import com.bravalia.common.network.entity.video.UpdateVideoVisibilityParams
import com.bravalia.common.network.entity.video.UploadVideoParams
import com.bravalia.common.network.entity.video.UploadVideoResponse
import com.bravalia.common.network.entity.video.VideoEntity
import com.bravalia.common.network.entity.video.VideoPage
import com.bravalia.common.network.entity.video.VideoReportEntity
import com.bravalia.common.network.entity.video.VideoTotalEntity
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.DeviceIdUtils
import java.util.Locale
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoService {

    //获取feed列表
    @GET("microLife/category/v1/getCategoryInfoByIds")
    suspend fun getVideo(
        @Query("sessionC1Req") session: String,
        @Query("recentShow") recentShow: String,
        @Query("source") source: String = "detail",
        @Query("model") model: String = Build.MODEL,
        @Query("age") age: String = UserDao.getAgeStr(),
        @Query("gender") gender: String = UserDao.getGenderStr(),
        @Query("longitude") longitude: String = PreferencesUtils.getString("longitude"),
        @Query("latitude") latitude: String = PreferencesUtils.getString("latitude"),
        @Query("reserved") registerTime: String = Gson().toJson(
            mapOf("registerTime" to DateUtil.timeStamp2Date(UserDao.getUser().createTime * 1000L, "yyyy-MM-dd"))
        ),
    ): BaseResult<List<VideoEntity>>

    //获取feed列表
    @GET("microLife/category/v2/getHomePageFeed")
    suspend fun getDoubleFeed(
        @Query("source") source: String = "list",
        @Query("model") model: String = Build.MODEL,
        @Query("age") age: String = UserDao.getAgeStr(),
        @Query("gender") gender: String = UserDao.getGenderStr(),
        @Query("longitude") longitude: String = PreferencesUtils.getString("longitude"),
        @Query("latitude") latitude: String = PreferencesUtils.getString("latitude"),
        @Query("country") country: String? = PreferencesUtils.getString("countryName"),
        @Query("countryCode") countryCode: String? = PreferencesUtils.getString("countryCode"),
        @Query("os") os: String? = System.getProperty("os.name"),
        @Query("languageCode") languageCode: String = LanguageUtils.getAppContextLanguage().language.lowercase(Locale.getDefault()),
        @Query("deviceId") deviceId: String = DeviceIdUtils.getUUID(BaseApplication.getContext()),
        @Query("reserved") registerTime: String = Gson().toJson(
            mapOf("registerTime" to DateUtil.timeStamp2Date(UserDao.getUser().createTime * 1000L, "yyyy-MM-dd"))
        ),
    ): BaseResult<List<VideoEntity>>

    //获取feed列表
    @GET("microLife/category/v2/getAttentionFeed")
    suspend fun getAttentionFeed(
        @Query("source") source: String = "list",
        @Query("model") model: String = Build.MODEL,
        @Query("age") age: String = UserDao.getAgeStr(),
        @Query("gender") gender: String = UserDao.getGenderStr(),
        @Query("longitude") longitude: String = PreferencesUtils.getString("longitude"),
        @Query("latitude") latitude: String = PreferencesUtils.getString("latitude"),
        @Query("country") country: String? = PreferencesUtils.getString("countryName"),
        @Query("countryCode") countryCode: String? = PreferencesUtils.getString("countryCode"),
        @Query("os") os: String? = System.getProperty("os.name"),
        @Query("languageCode") languageCode: String = LanguageUtils.getAppContextLanguage().language.lowercase(Locale.getDefault()),
        @Query("deviceId") deviceId: String = DeviceIdUtils.getUUID(BaseApplication.getContext()),
    ): BaseResult<List<VideoEntity>>

    //获取频道feed列表
    @GET("microLife/category/v2/getChannelFeed")
    suspend fun getChannelDoubleFeed(
        @Query("source") source: String = "list",
        @Query("model") model: String = Build.MODEL,
        @Query("age") age: String = UserDao.getAgeStr(),
        @Query("gender") gender: String = UserDao.getGenderStr(),
        @Query("longitude") longitude: String = PreferencesUtils.getString("longitude"),
        @Query("latitude") latitude: String = PreferencesUtils.getString("latitude"),
        @Query("country") country: String? = PreferencesUtils.getString("countryName"),
        @Query("countryCode") countryCode: String? = PreferencesUtils.getString("countryCode"),
        @Query("os") os: String? = System.getProperty("os.name"),
        @Query("languageCode") languageCode: String = LanguageUtils.getAppContextLanguage().language.lowercase(Locale.getDefault()),
        @Query("deviceId") deviceId: String = DeviceIdUtils.getUUID(BaseApplication.getContext()),
        @Query("channelId") channelId: String,
        @Query("reserved") registerTime: String = Gson().toJson(
            mapOf("registerTime" to DateUtil.timeStamp2Date(UserDao.getUser().createTime * 1000L, "yyyy-MM-dd"))
        ),
    ): BaseResult<List<VideoEntity>>

    //获取feed列表
    @GET("microLife/category/v2/getHomePageFeedDetails")
    suspend fun getHomePageFeedDetails(
        @Query("source") source: String = "list",
        @Query("model") model: String = Build.MODEL,
        @Query("age") age: String = UserDao.getAgeStr(),
        @Query("gender") gender: String = UserDao.getGenderStr(),
        @Query("longitude") longitude: String = PreferencesUtils.getString("longitude"),
        @Query("latitude") latitude: String = PreferencesUtils.getString("latitude"),
        @Query("country") country: String? = PreferencesUtils.getString("countryName"),
        @Query("countryCode") countryCode: String? = PreferencesUtils.getString("countryCode"),
        @Query("os") os: String? = System.getProperty("os.name"),
        @Query("languageCode") languageCode: String = LanguageUtils.getAppContextLanguage().language.lowercase(Locale.getDefault()),
        @Query("deviceId") deviceId: String = DeviceIdUtils.getUUID(BaseApplication.getContext()),
        @Query("reserved") registerTime: String = Gson().toJson(
            mapOf("registerTime" to DateUtil.timeStamp2Date(UserDao.getUser().createTime * 1000L, "yyyy-MM-dd"))
        ),
    ): BaseResult<List<VideoEntity>>

    //获取体育列表
    @GET("microLife/category/v1/getCategoryInfoByLevelId")
    suspend fun getSportVideo(
        @Query("source") source: String = "list",
        @Query("model") model: String = Build.MODEL,
        @Query("age") age: String = UserDao.getAgeStr(),
        @Query("gender") gender: String = UserDao.getGenderStr(),
        @Query("longitude") longitude: String = PreferencesUtils.getString("longitude"),
        @Query("latitude") latitude: String = PreferencesUtils.getString("latitude"),
        @Query("reserved") registerTime: String = Gson().toJson(
            mapOf("registerTime" to DateUtil.timeStamp2Date(UserDao.getUser().createTime * 1000L, "yyyy-MM-dd"))
        ),
    ): BaseResult<List<VideoEntity>>

    //根据合集id获取列表
    @GET("microLife/category/v1/getCategoryInfoByCollectId")
    suspend fun getVideoByCid(
        @Query("collectId") collectId: String,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int = 50,
    ): BaseResult<VideoPage>

    //根据视频id获取视频信息
    @GET("microLife/category/v1/getCategoryInfoById")
    suspend fun getVideoById(@Query("id") id: String): BaseResult<ArrayList<VideoEntity>>

    //查询视频在合集中所在的页码
    @GET("microLife/category/v1/getCategoryPageNum")
    suspend fun getCollectPage(
        @Query("collectId") collectId: String,
        @Query("categoryId") categoryId: String,
        @Query("pageSize") pageSize: Int = 50,
    ): BaseResult<Int>


    //上传用户信息
    @POST("microLife/user/V1/commitUserData")
    suspend fun commitUser(@Body queryMap: Map<String, Any>): BaseResult<Boolean>

    //使用GET方法获取用户收藏列表
    @GET("microLife/categorystore/v1/listCategoryStore")
    suspend fun getCollectionList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
    ): BaseResult<VideoTotalEntity>

    // 获取我是否收藏当前合集
    @GET("microLife/categorystore/v1/isStoreCategoryCollect")
    suspend fun getCollectState(@Query("categoryCollectionId") collectionId: String): BaseResult<Boolean>

    //收藏视频
    @POST("microLife/categorystore/v1/favorite")
    suspend fun setCollect(@Body queryMap: Map<String, Any>): BaseResult<Int>

    /**
     * Posts to the favoriteCollect path with the same untyped Map body and Int result as
     * setCollect. The map is serialized by whatever converter the Retrofit instance uses, so
     * nothing here checks its keys or value types; the caller must send exactly what the endpoint
     * expects.
     */
    @POST("microLife/categorystore/v1/favoriteCollect")
    suspend fun setCollectList(@Body queryMap: Map<String, Any>): BaseResult<Int>

    // 获取喜欢列表
    @GET("microLife/categorylike/v1/listCategoryLike")
    suspend fun getLikeList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResult<VideoTotalEntity>


    //点赞
    @POST("microLife/categorylike/v1/like")
    suspend fun setLike(@Body queryMap: Map<String, Any>): BaseResult<Int>

    //删除视频
    @POST("microLife/category/v1/removeCategory")
    suspend fun deleteVideo(@Body body: DeleteVideoParams): BaseResult<Boolean>

    //修改视频可见性
    @POST("microLife/category/v1/updateCategoryVisibility")
    suspend fun updateVideoVisibility(@Body body: UpdateVideoVisibilityParams): BaseResult<Boolean>

    //发布视频
    @POST("microLife/category/v1/publish")
    suspend fun publishVideo(@Body body: UploadVideoParams): BaseResult<UploadVideoResponse>

    //获取视频分类等级列表
    @GET("microLife/categorylevel/v1/getCategoryLevelList")
    suspend fun getCategoryList(): BaseResult<List<CategoryEntity>>

    //获取视频分类等级列表
    @GET("microLife/categorylevel/v1/getCategoryLevelList")
    suspend fun getCategoryLevelList(@Query("levelId") levelId: Int = 0): BaseResult<List<CategoryLevelEntity>>

    //拉黑
    @POST("microLife/categoryblacklist/v1/blacklist")
    suspend fun setBlackList(@Body queryMap: Map<String, Any>): BaseResult<Int>

    //不感兴趣
    @POST("microLife/categoryuninterested/v1/uninterested")
    suspend fun setUninterested(@Body queryMap: Map<String, Any>): BaseResult<Int>

    //关注
    @POST("microLife/categoryAttention/v1/upsertCategoryAttention")
    suspend fun setFollow(@Body queryMap: Map<String, Any>): BaseResult<Int>

    //保存浏览记录
    @POST("microLife/categorybrowse/v1/save")
    suspend fun saveBrowseVideo(@Body bean: BrowseVideo): BaseResult<Int>

    //获取浏览历史
    @GET("microLife/categorybrowse/v1/listCategoryBrowse")
    suspend fun getBrowseHistoryList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResult<VideoTotalEntity>

    //清空浏览历史
    @GET("microLife/categorybrowse/v1/deleteAllByUser")
    suspend fun clearBrowseVideo(): BaseResult<Int>

    /**
     * Holds a constant, not a request, so Retrofit creates no method for it. Kotlin permits a
     * companion object inside an interface, and callers read the value as
     * VideoService.TRACKING_PUSH.
     */
    companion object {
        // A const val is a compile-time constant that is inlined at each use site, which lets it
        // appear inside annotation arguments such as an @POST path. Like the other paths here, it
        // has no leading slash and resolves relative to the base URL.
        const val TRACKING_PUSH = "microLife/tracking/push"
    }

    //根据pusherId获取用户的粉丝数
    @GET("microLife/pusher/v1/getNumberByPushId")
    suspend fun getFansCount(@Query("pushId") pushId: String): BaseResult<PusherStatusEntity>

    //根据userId获取用户的关注数
    @GET("microLife/categoryAttention/v1/getAttentionNumberByUserId")
    suspend fun getFollowCount(@Query("userId") userId: String): BaseResult<Int>

    //传入userId与pushId获取我是否关注该用户
    @GET("microLife/categoryAttention/v1/getCategoryAttentionByPushIdAndUserId")
    suspend fun getFollowSate(
        @Query("userId") userId: String,
        @Query("pushId") pushId: String,
    ): BaseResult<Boolean>

    //根据userId获取关注列表
    @GET("microLife/categoryAttention/v1/getCategoryAttentionListByUserId")
    suspend fun getFollowUserList(@Query("userId") userId: String): BaseResult<List<FollowEntity>>

    //根据pusherId获取用户数据
    @GET("microLife/pusher/v1/getPusherInfoById")
    suspend fun getPusherInfo(@Query("pushId") pushId: String): BaseResult<PusherInfo>

    //获取用户的合集列表
    @GET("microLife/categoryCollect/v1/getCategoryCollectionByPushId")
    suspend fun getPusherCollectionList(
        @Query("pushId") pushId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResult<VideoTotalEntity>

    //根据pusherId获取用户发布的视频列表
    @GET("microLife/category/v1/getCategoryInfoListByPushId")
    suspend fun getPusherVideoList(
        @Query("pushId") pushId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResult<VideoTotalEntity>

    //热门发布者列表
    @GET("microLife/pusher/v1/getPopularPusherList")
    suspend fun getPopularPusherList(): BaseResult<List<PopularPusherInfo>>

    //获取举报类型列表
    @GET("microLife/categoryreport/v1/getReportTypeList")
    suspend fun getReportCount(@Query("scene") scene: String): BaseResult<List<VideoReportEntity>>

    //举报功能
    @POST("microLife/categoryreport/v1/commitReport")
    suspend fun submitReport(@Body bean: SubmitReportBean): BaseResult<Int>

    //获取实名认证状态
    @GET("microLife/identification/v1/getIdentificationStatus")
    suspend fun getIdentificationStatus(): BaseResult<IdentificationStatusEntity>

    //提交实名认证
    @POST("microLife/identification/v1/commitIdentification")
    suspend fun submitCertification(@Body body: RealNameCertModel): BaseResult<IdentificationStatusEntity>

    //获取实名验证code
    @POST("microLife/verify/v1/sendVerifyCode")
    suspend fun sendVerifyCode(@Body body: BasicRequest.UserCert): BaseResult<String>

    //获取首页频道列表
    @POST("microLife/category/v2/getHomePageChannelList")
    suspend fun getHomepageChannelList(): BaseResult<List<HomepageChannelList>>

    //获取搜索结果
    @POST("microLife/category/v2/search")
    suspend fun getSearchResultFeed(@Body body: Map<String, Any>): BaseResult<SearchResultEntity>

    //上报行为数据
    @POST("microLife/behavior/v1/sendBehaviorData")
    suspend fun postAction(@Body bean: List<BiPost>): BaseResult<Boolean>

    //获取搜索默认页热点
    @GET("microLife/category/v2/getInformationFeed")
    suspend fun getHotInfoList(
        @Query("source") source: String = "list",
        @Query("model") model: String = Build.MODEL,
        @Query("age") age: String = UserDao.getAgeStr(),
        @Query("gender") gender: String = UserDao.getGenderStr(),
        @Query("longitude") longitude: String = PreferencesUtils.getString("longitude"),
        @Query("latitude") latitude: String = PreferencesUtils.getString("latitude"),
    ): BaseResult<List<AiSearchHotInfoBean>>

}
