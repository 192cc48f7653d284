/*
 * Declares Retrofit calls for AI services: text to speech, speech recognition, file transcription,
 * language lists, translation, meeting summaries, music generation, OCR and one-click live
 * translation. No method has a path of its own, because each takes an absolute @Url and a
 * @HeaderMap, so the caller must supply the full endpoint and headers on every call. Music, OCR
 * and transcription calls are suspend functions. ttsStream, transferLangSync, postAudioFile and
 * oneClickTrans return Observables that send nothing until subscribed. The multipart calls upload
 * a prebuilt MultipartBody.Part. oneClickTrans sends true for biDirection, language
 * identification, ASR and translation, and false for TTS, unless the caller overrides them.
 */
package com.bravalia.common.network.api

import com.bravalia.common.network.BaseResult
import com.bravalia.common.network.entity.ai.AICreateMusicBean
import com.bravalia.common.network.entity.ai.AIMusicListBean
import com.bravalia.common.network.entity.ai.AIMusicRandomBean
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.network.entity.ai.CreateMusicBean
import com.bravalia.common.network.entity.ai.FileToTextBean
import com.bravalia.common.network.entity.ai.FileToTextResultBean
import com.bravalia.common.network.entity.ai.OcrResultList
import com.bravalia.common.network.entity.ai.OneTransResult
import com.bravalia.common.network.entity.ai.SaveMusicBean
import com.bravalia.common.network.entity.ai.TransferLang
import com.bravalia.common.network.entity.meeting.AIMettingSummary
import com.bravalia.common.network.entity.meeting.CreateMeetingSummaryBean
import com.bravalia.common.network.entity.meeting.CreateSummaryToWordBean
import com.bravalia.common.network.entity.other.WKAsrResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface WKAiSignService {
    @POST
    fun ttsStream(@Url url: String, @HeaderMap headers: Map<String, String>, @Body params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResult<String>>

    /**
     * This POST declares no body parameter, so only the URL and headers identify the request.
     */
    @POST
    suspend fun transferAsrLangList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): BaseResult<List<AiLanguage>>

    /**
     * The taskId parameter is appended to the absolute URL's query, and it adds to any query
     * string that the URL already carries.
     */
    @GET
    suspend fun getIdentifyFileToText(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("taskId") taskId: String,
    ): BaseResult<FileToTextResultBean>

    /**
     * The transcription request goes as a map of strings through the converter, and the reply is
     * decoded as FileToTextBean inside BaseResult.
     */
    @POST
    suspend fun speechBigFileToText(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body params: Map<String, @JvmSuppressWildcards String>,
    ): BaseResult<FileToTextBean>

    /**
     * The CreateMeetingSummaryBean body is serialized by the configured converter, and the reply
     * is decoded into AIMettingSummary.
     */
    @POST
    suspend fun getMeetSummary(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: CreateMeetingSummaryBean,
    ): BaseResult<AIMettingSummary>

    /**
     * Returning Response<ResponseBody> skips conversion and does not throw on a non-2xx status.
     * The caller must check isSuccessful, read the raw bytes and close the body.
     */
    @POST
    suspend fun getSummaryToWord(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: CreateSummaryToWordBean,
    ): Response<ResponseBody>

    /**
     * A caller that omits languageInType sends languageInType=2. Because it is a query parameter,
     * the value goes in the URL rather than the body.
     */
    @POST
    suspend fun transferLangList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("languageInType") languageInType: String = "2",
    ): BaseResult<List<AiLanguage>>

    /**
     * This is the suspend form of the translation request. transferLangSync below takes the same
     * request type.
     */
    @POST
    suspend fun transferLang(
        @Url url: String,
        @HeaderMap header: Map<String, String>,
        @Body resp: TransferLang.Request,
    ): BaseResult<TransferLang.Response>

    /**
     * Despite its name, this variant returns an Observable, so it sends nothing until it is
     * subscribed and runs on whichever scheduler the subscriber picks.
     */
    @POST
    fun transferLangSync(
        @Url url: String,
        @HeaderMap header: Map<String, String>,
        @Body resp: TransferLang.Request,
    ): Observable<BaseResult<TransferLang.Response>>


    //语音转文字
    @Multipart
    @POST
    fun postAudioFile(
        @Url url: String,
        @HeaderMap header: Map<String, String>,
        @Part file: MultipartBody.Part,
    ): Observable<BaseResult<WKAsrResult>>

    /**
     * 音乐广场
     */
    @GET
    suspend fun getMusicPiazza(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("audioSort") queryName: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("businessId") businessId : String,
        @Query("order") order: String = "asc"
    ): BaseResult<AIMusicListBean>


    /**
     * 随机主题
     */
    @GET
    suspend fun getMusicRandomLyric(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): BaseResult<AIMusicRandomBean>


    /**
     * 创建音乐
     */
    @POST
    suspend fun getTextToMusic(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: CreateMusicBean
    ): BaseResult<List<AICreateMusicBean>>


    /**
     * 获取创建的音乐
     */
    @GET
    suspend fun getTextToMusicById(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("ids") musicNumber: String
    ): BaseResult<List<AICreateMusicBean>>


    /**
     * 保存创建的音乐
     */
    @POST
    suspend fun saveTextToMusic(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: SaveMusicBean
    ): BaseResult<String>


    /**
     * ocr 图片识别
     */
    @Multipart
    @POST
    suspend fun ocrIdentifyPic(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part filePart: MultipartBody.Part
    ): BaseResult<OcrResultList>


    /**
     * 一键实时翻译
     */
    @Multipart
    @POST()
    fun oneClickTrans(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part filePart: MultipartBody.Part,
        @Query("fromLanguage") fromLanguage: String,
        @Query("toLanguage") toLanguage: String,
        @Query("biDirection") bidirection: Boolean = true,
        @Query("swLanguageIdentifyEnable") swIdentify: Boolean = true,
        @Query("swAsrEnable") swAsr: Boolean = true,
        @Query("swTranslateEnable") swTrans: Boolean = true,
        @Query("swTtsEnable") swTts: Boolean = false,
    ): Observable<BaseResult<OneTransResult>>
}
