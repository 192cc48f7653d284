/*
 * Defines the shapes of network responses, plus one request body, as nested data classes inside a
 * stateless object that only serves as a namespace. Several wrappers pair a status code and
 * message with a typed or untyped payload. Paged results carry page number, page size, total and a
 * list of item beans. Some classes implement Serializable so instances can be passed through Java
 * serialization. Nothing here validates values, so every check on codes, flags or nulls is left to
 * the code that reads these objects.
 */
package com.bravalia.common.network.entity

import com.bravalia.common.network.entity.other.DeviceUpdataModel
import com.bravalia.common.network.entity.other.MyOrderModel
import com.bravalia.common.network.entity.user.UserIntegralRecordModel
import java.io.Serializable

/**
 * 网络基础数据类
 */
object BasicResponse {

    /**
     * 声明一个返回结果的视频开关数据
     */
    data class VideoControl(
        var code: Int,
        var msg: String,
        var data: ControlData
    )

    /**
     * Payload of VideoControl. shortSwitch is an Int rather than a Boolean, so readers compare it
     * against numeric values; the values it takes are not defined here.
     */
    data class ControlData(
        var shortSwitch: Int
    )

    /**
     * 声明一个返回结果的数据
     */
    data class ResultData(
        var code: Int,
        var msg: String,
        var data: Any?
    )

    /**
     * Unlike ResultData, code is a String here, so a caller comparing it with an Int would never
     * match. data is untyped and nullable, so callers must cast it or ignore it.
     */
    data class SaveStepData(
        var code: String,
        var msg: String,
        var data: Any?
    )

    /**
     * Same shape as ResultData, with an Int code and an untyped nullable payload, but kept as a
     * separate type, so the two are not interchangeable in signatures.
     */
    data class ActivateLicenseData(
        var code: Int,
        var msg: String,
        var data: Any?
    )

    /**
     * code is a String here, as in SaveStepData, while data is declared non-null and typed to the
     * device update model.
     */
    data class DeviceUpdateData(
        var code: String,
        var msg: String,
        var data: DeviceUpdataModel
    )


    /**
     * Every switch except annual_reports is an Int flag rather than a Boolean. annual_reports
     * nests a full AnnualReports object instead of a number.
     */
    data class Switches(
        var mhn920: Int,
        var luckdraw: Int,
        var ios_luckdraw: Int,
        var android_youtube: Int,
        var annual_reports: AnnualReports,
        var android_caizhiwu: Int,
        var android_find: Int
    )

    /**
     * Banner strings are split by platform and by language. Readers must therefore pick the
     * android_banner_zh or android_banner_en field themselves. is_open is a numeric flag like the
     * fields in Switches.
     */
    data class AnnualReports(
        var is_open: Int,
        var ios_banner_zh: String,
        var ios_banner_en: String,
        var android_banner_zh: String,
        var android_banner_en: String,
        var url: String,
        var ios_tracking_number: Int,
        var android_tracking_number: Int
    )


    /**
     * prizeCount is a separate field from recordList, so it need not equal recordList.size. For
     * example, a count of 30 can arrive with a page of only 10 records.
     */
    data class UserOrderPageVO(
        var prizeCount: Int,
        var recordList: List<MyOrderModel>
    )

    /**
     * Read-only counterpart of UserOrderPageVO. recordCount is likewise independent of
     * recordList.size.
     */
    data class IntegrationRecord(
        val recordCount: Int,
        val recordList: List<UserIntegralRecordModel>
    )

    /**
     * The property names start with capitals, unlike the rest of this object. Keep their exact
     * spelling wherever they are matched against response keys.
     */
    data class GetDetectLanguageResponse(
        val RequestId: String,
        val DetectedLanguage: String
    )

    /**
     * 声明一个返回结果的消息通知数据
     */
    data class MessageNoticeResponse(
        var isShow: Int,
        var title: String
    )

    /**
     * 声明一个返回结果的Youtube数据
     */
    data class YoutubeListResponse(
        var keyWord: List<String>,
        var title: List<String>
    )

    /**
     * 声明一个返回结果的国家列表
     */
    data class CountryModel(
        var areaId: Int = 0,
        var flagUrl: String? = null,
        var locale: String? = null,
        var locale_zh: String? = null,
        var groupName: String? = null,
        var pid: Int = 0,
        var isSelect: Boolean = false
    ) : Serializable

    /**
     * 声明一个返回结果的支付信息
     */
    data class WeikePayData(
        var orderStatus: Int,
        var callStatus: Boolean,
        var payType: Int,
        var orderNo: String,
        var paySign: String,
        var token: String
    )

    /**
     * 声明一个返回结果的信息
     */
    data class SyncAppPayOrderData(
        var platformOrderId: String,
        var qwOrderId: String,
        var payResult: Int
    )

    /**
     * 声明一个返回结果的信息
     */
    data class MyPayOrderList(
        var total: Int,
        var size: Int,
        var current: Int,
        var records: List<MyPayOrderData>
    )

    /**
     * 声明一个返回结果的信息
     */
    data class MyPayOrderData(
        var paySource: Int,
        var orderNo: String,
        var relationName: String,
        var payPrice: Double,
        var payResult: Int,
        var createTime: Long,
        var payType: Int
    ) : Serializable


    /**
     * 声明一个返回结果的周计划信息
     */
    data class WeekPlanInfo(
        val countRunning: Float = 0f,                   // 累积运动公里数（单位：千米）
        val countTime: Int = 0,                         // 累积运动时间（单位：秒）
        val countKcal: Int = 0,                         // 累积运动消耗（单位：千卡）
        val finishCountPlanDay: Int = 0,                // 完成运动天数
        val countPlanDay: Int = 0,                      // 累积运动天数
        val percentage: Float = 0f,                     // 周目标百分比 50 = 50%
    )


    /**
     * 声明一个返回结果的设备三元组参数
     */
    data class AlpThreeParams(
        var productKey: String,
        var deviceName: String,
        var projectSecret: String
    )

    /**
     * Uses message where most other wrappers here use msg, so the two are not read the same way.
     */
    data class AlinkDynamicResult(var code: Int, var message: String)


    /**
     * An immutable triple of a Long timestamp-like value and two Ints. No units or ranges are
     * enforced.
     */
    data class MenstrualResult(val lastDate: Long, val len: Int, val intervals: Int)

    /**
     * Pairs a display name with a package name for another installed app.
     */
    data class OtherPackage(val applicationName: String, val packageName: String)

    /**
     * Both fields are nullable with "" as default. A missing value gives "", while an explicit
     * null gives null, so callers should treat both as empty.
     */
    data class UpAppModel(
        val updateMessage: String? = "",
        val apkVersionName: String? = ""
    )

    /**
     * Paging fields are Long here, whereas MusicList and MusicCollect use Int. Code shared between
     * these lists must convert between the two.
     */
    data class BreathingTrain(
        val pageNum: Long,
        val pageSize: Long,
        val total: Long,
        val data: List<BreathingTrainBean>
    )

    /**
     * cornerMark defaults to null and memberEnable to 0. An item that omits them therefore reads
     * as having no corner mark and as 0 for membership.
     */
    data class BreathingTrainBean(
        val cover: String,
        val id: Long,
        val name: String,
        val playTimes: Long,
        val cornerMark: String? = null,
        val memberEnable: Int = 0
    )

    /**
     * 声明一个返回呼吸练习详情的数据
     */
    data class BreathingTrainInfo(
        val auditionFile: String,
        var backgroundMusicCover: String? = null,
        var backgroundMusicFile: String? = null,
        var filePath: String? = null,
        var backgroundMusicId: Long? = null,
        var backgroundMusicImage: String? = null,
        var backgroundMusicName: String? = null,
        val cover: String,
        val description: String,
        val duration: Long,
        val id: Long,
        val name: String,
        val playTimes: Long,
        val sort: Long,
        val memberEnable: Int,
        val summary: String,
        val descInfo: List<DescInfo>
    ):Serializable

    /**
     * 声明呼吸练习模块详情
     */
    data class DescInfo(
        val title: String,
        val content: List<String>,
        val sort: String
    ):Serializable
    
    //冥想json数据：start
    /**
     * 声明一个返回结果的音乐列表
     */
    data class MusicList(
        val data: List<MusicItemBean>,
        val pageNum: Int,
        val pageSize: Int,
        val total: Int
    )

    /**
     * 声明一个返回结果的百度accesstoken
     */
    data class BaiduAccessToken(
        val refresh_token:String,
        val expires_in:Long,
        val session_key:String,
        val access_token:String,
        val scope:String,
        val session_secret:String
    )

    /**
     * 声明一个返回结果的音乐详情
     */
    data class MusicItemBean(
        val cornerMark: String? = null,
        val cover: String,
        val id: Long,
        val pageLabel: String,
        val listLabel: String,
        val memberEnable: Int,
        val name: String,
        val playTimes: Long,
        val sort: Long,
        var duration: Int
    )

    /**
     * 声明一个返回结果的音乐详情
     */
    data class MusicInfo(
        val auditionFile: String,                 // 试听文件地址
        val backgroundImg: String,                // 播放器背景图片
        val contentLabel: String? = null,         // 播放器顶部标签，工作/睡眠/专注/放松
        val cornerMark: String,                   // 角标：会员/限免
        val cover: String,                        // 封面
        var duration: Int,                        // 时长
        val filePath: String,                     // 播放地址
        val id: Long,                             // id
        val isFavorite: Int,                      // 是否被收藏 0- 未收藏 1-已收藏
        val listLabel: String? = null,            // 列表页，情绪、工作、睡眠等标签
        val memberEnable: Int,                    // 是否会员 0-免费，1会员
        val memberLabel: String? = null,          // 播放器右上角的会员标签
        val name: String,                         // 名字
        val playTimes: Long,                      // 播放次数
        val sort: Long,                           //排序
        val summary: String? = null,              //描述
        val descInfo: List<DescInfo>? = null,     //模块描述
        val musicCategoryId:Int = 0,              //分类id
        val musicTypeId:Int = 0                   //音乐标签的类型id
    )

    /**
     * 声明一个返回结果的收藏音乐标签
     */
    data class MusicCollectTabType(
        val id:Long? = null,
        val typeId:Int? = null,
        val name:String,
        val categoryId:Int? = null
    )

    /**
     * 声明一个返回结果的收藏音乐
     */
    data class MusicCollect(
        val data: List<MusicItemBean>,
        val pageNum: Int,
        val pageSize: Int,
        val total: Int
    )

    /**
     * image is a mutable ArrayList that defaults to null rather than to an empty list. Callers
     * must null-check it before iterating.
     */
    data class BreathTrainRecord(
        val totalCount: Int,
        val totalDuration: Int,
        val image: ArrayList<String>? = null
    )

    /**
     * 声明一个返回背景音乐的数据
     */
    data class BackgroundMusic(
        val data: List<BackgroundMusicBean>,
        val pageNum: Long,
        val pageSize: Long,
        val total: Long
    )

    /**
     * 声明一个返回背景音乐详情的数据
     */
    data class BackgroundMusicBean(
        val backgroundImg: String,
        val cover: String,
        val filePath: String,
        val id: Long,
        val name: String,
        val playTimes: Long,
        val sort: Long
    ): Serializable


    /**
     * 声明一个返回音乐收藏的数据
     */
    data class MusicFavorite(
        val status: Int,
        val favoritePage: List<String>? = null,
        val favoritePages: String? = null
    )
    //冥想json数据：end

    data class AliDialOrderInfo(
        val paySgin: String,
        val orderNo: String
    )

    /**
     * Every field is nullable with a null default, so a record can be built with no arguments.
     * Only id is a var and can be reassigned after construction.
     */
    data class FeedBackRecord(
        var id: Int? = null,
        val problemType: String? = null,
        val issue: String? = null,
        val logFlag: Int? = null,
        val issueNo: String? = null,
        val problemTypeId:Int? = null
    )


    /**
     * 提交意见调用得实体类
     */
    data class IssueEntity(
        var userId: String? = null,
        val typeName: String? = null,
        val content: String? = null,
        val appVersion: Int? = null,
        val phoneModel: String? = null,
        val androidVersion: Int? = null
    )

    /**
     * 用户感兴趣数据
     */
    data class MemberInterest(
        val name: String? = null,
        val img: String? = null,
        val headline: String? = null,
        var url: String? = null,
        var pointId: String? = null
    ) : Serializable


    /**
     * 商场数据
     */
    data class IntegralMallVO(
        val currentPrice: Double? = null,
        val id: Long? = null,
        val img: String? = null,
        val name: String? = null,
        val originalPrice: Int? = null,
        val thirdPartyUrl: String,
        val pointId: String? = null
    ) : Serializable

}
