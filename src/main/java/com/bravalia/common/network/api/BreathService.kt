/*
 * Declares the Retrofit suspend endpoints for meditation music, white noise, breathing training,
 * play counts, favorites and background music, all resolving against the client's base URL. Paged
 * lists take pageNum and pageSize. The music and white-noise lists share the same optional filters
 * but hit different paths. Each reply decodes into a BaseResult wrapper.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.BasicResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BreathService {

    /**
     * categoryId is put into the path as an Int, so a category is always required.
     */
    @GET("musicType/listType/{categoryId}")
    suspend fun listMusicType(@Path("categoryId") categoryId: Int): BaseResult<List<BasicResponse.MusicCollectTabType>>

    /**
     * When musicCategoryId or musicTypeId is null, Retrofit leaves that query parameter out
     * entirely, so the server sees no filter at all.
     */
    @GET("music/pageList")
    suspend fun getMusicList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("musicCategoryId") musicCategoryId: Int? = null,
        @Query("musicTypeId") musicTypeId: Int? = null,
    ): BaseResult<BasicResponse.MusicList>

    /*writeNose*/
    @GET("music/sound/pageList")
    suspend fun getWriteNoiseList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("musicCategoryId") musicCategoryId: Int? = null,
        @Query("musicTypeId") musicTypeId: Int? = null,
    ): BaseResult<BasicResponse.MusicList>

    /**
     * Recommendations are keyed by one music id and come back as a plain list with no paging.
     */
    @GET("musicRecommend/listRecommend/{musicId}")
    suspend fun listRecommend(
        @Path("musicId") musicId: Long
    ): BaseResult<List<BasicResponse.MusicItemBean>>


    /**
     * A POST with no body, and the only input is the id in the path. The Int in the result is
     * returned to the caller unchanged.
     */
    @POST("music/play/{musicId}")
    suspend fun submitPlayTime(@Path("musicId") musicId: Long): BaseResult<Int>

    /**
     * Same shape as submitPlayTime, but counts plays of a breathing training item by its id.
     */
    @POST("breathingTraining/play/{id}")
    suspend fun submitPlayTime2(@Path("id") id: Long): BaseResult<Int>


    /**
     * The map is serialized as a JSON-style object by the converter, so every value must be a type
     * that converter can write.
     */
    @POST("breathingTraining/submitRecord")
    suspend fun submitRecord(
        @Body body: Map<String, Any>
    ): BaseResult<BasicResponse.BreathTrainRecord>


    /**
     * A single POST per music id, and the returned MusicFavorite carries the resulting state.
     */
    @POST("userMusicFavorites/favorite/{musicId}")
    suspend fun userMusicFavorites(
        @Path("musicId") musicId: Long
    ): BaseResult<BasicResponse.MusicFavorite>


    /**
     * pageId here is a required query value, while in userFavorites it is optional.
     */
    @GET("userMusicFavorites/listMusicCategory")
    suspend fun myCollectMusicType(@Query("pageId") pageId: Int): BaseResult<List<BasicResponse.MusicCollectTabType>>


    /**
     * pageId and musicCategoryId are dropped from the URL when null, which returns favorites
     * unfiltered by them.
     */
    @GET("userMusicFavorites/pageList")
    suspend fun userFavorites(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pageId") pageId: Int? = null,
        @Query("musicCategoryId") musicCategoryId: Int? = null
    ): BaseResult<BasicResponse.MusicCollect>

    /**
     * Only paging is sent, with no category or type filter.
     */
    @GET("backgroundMusic/pageList")
    suspend fun backgroundMusic(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<BasicResponse.BackgroundMusic>

    @GET("breathingTraining/pageList")
    suspend fun breathingTraining(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<BasicResponse.BreathingTrain>

    /**
     * The id is the training id from breathingTraining, placed in the path.
     */
    @GET("breathingTraining/getDetail/{id}")
    suspend fun breathingTrainingInfo(
        @Path("id") id: Long
    ): BaseResult<BasicResponse.BreathingTrainInfo>

    /**
     * 冥想曲单个详情数据
     */
    @GET("music/getDetail/{musicId}")
    suspend fun getMusicInfo(
        @Path("musicId") musicId: Long
    ): BaseResult<BasicResponse.MusicInfo>


}
