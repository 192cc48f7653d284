/*
 * Holds request-body data classes that callers build and hand to network calls; each class only
 * carries fields and has no behaviour beyond construction. A few classes fill in defaults when
 * they are built: current epoch seconds from the system clock, the language from SystemUtils, or
 * the current user's encrypted id from UserDao. Because those defaults are read at construction
 * time, an instance carries the values of the moment it was created, not the moment it is sent.
 * The grouping object keeps no state, so classes can be built in any order.
 */
package com.bravalia.common.network.entity

import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.SystemUtils

/**
 * Serves only as a namespace for the nested request classes, so callers write BasicRequest.Login
 * and similar; it declares no fields or methods of its own.
 */
object BasicRequest {
    /**
     * 获取订单记录
     */
    data class UserOrder(
        var orderType: Int,
        var locale: String,
        var appTime:Long,
        var curPage: Int,
        var pageSize: Int
    )

    /**
     * 获取单个订单详情
     */
    data class UserOrderDetail(
        var orderType: Int,
        var locale: String,
        var appTime:Long,
        var orderId: Long
    )

    /**
     * 获取图形验证码
     */
    data class UserCert(
        var verifyType: String,
        var scene: String,
        var phoneNo: String,
        var email: String?
    )

    /**
     * 同步订单结果
     */
    data class SyncOrder(
        var orderNo: String,
        var payResult: String
    )

    /**
     * 数据上传
     */
    data class SaveStep(
        var userId: Int,
        var stepCount: Int,
        var dayNo: Int
    )

    /**
     * 固件更新
     */
    data class NewUpdateFirmware(
        var equipmentCode: String? = null,
        var equipmentVersion: String? = null,
        var projectType: String? = null,
        var code: String? = null,
        var mac: String? = null
    )

    //激活码
    data class ActivateLicense(
        var licenseCode: String,
        var bluetoothName: String? = null,
        var mac: String? = null,
        var activateCityName: String? = null
    )

    /**
     * 登录
     */
    data class Login(
        var account: String,
        var password: String
    )

    /**
     * The timestamp here is a String with no default, unlike LoginWithOneKey's Long seconds field,
     * so the caller must produce and format it; platform is a required Int with no default.
     */
    data class PlatformLogin(var avatar: String,
                              var nickname: String,
                             var openId: String,
                             var platform: Int,
                              var timestamp: String)

    //获取手机号
    data class MembersUserInfo(
        var appTime: String = (System.currentTimeMillis() / 1000).toString(),
        var locale: String = SystemUtils.getLanguage().language,
        var type: Int = 1
    )

    //一键登录
    data class LoginWithOneKey(
        var youmengToken: String,
        var platform: Int,
        var timestamp: Long = (System.currentTimeMillis() / 1000) //单位秒
    )

    //一级登录缓存
    data class LoginWithOneKeyCache(
        var oldYoumengToken: String,
        var oldPhone: String,
        var timestamp: Long = (System.currentTimeMillis() / 1000) //单位秒
    )

    //意见反馈
    data class FeedBack(
        val issue: String,
        val appVersion: String,
        val system: String,
        val problemType: String,
        val equipment_type: Int,
        val logFile: String,
        val feedImgs: String
    )

    //获取验证码
    data class Verification(
        val account: String,
        val code: String,
        val type: String
    )

    //注册
    data class Register(
        val account: String,
        val areaId: String,
        val password: String,
        val code: String,
        val timestamp: String
    )

    //修改密码
    data class UpdatePwd(
        val newPassword: String,
        val code: String
    )

    //修改绑定信息
    data class Bind(
        val platform: String,
        val openId: String,
        val type: String
    )


    //注销
    data class Logout(
        val code: String,
        val timestamp: String
    )

    //绑定邮箱、
    data class BindAccount(
        val account: String,
        val code: String,
        val password: String
    )

    //重置密码
    data class Repassword(
        val account: String,
        val password: String,
        val code: String
    )

    //广告位
    data class AdData(
        val advertisingPositionId: String,
        val platform: String,
        val locale: String
    )

    //手表测量
    data class HealthCheckTime(
        val healthType: Int,
        val time: Long,
        val data: String,
        val is24: Boolean,
        val is7day: Boolean
    )

    //提交问卷
    data class Questionnaire(
        val userId: String,
        val status: Float
    )

    //获取积分记录
    data class IntegrationRecord(
        val appTime: String,
        val locale: String,
        val curPage: Int,
        val pageSize: Int
    )

    //手动上传手环数据
    data class HealthDataUpload(
        val type: Int,  //类型
        val timestamp: Long, //时间戳
        val heartBeat: Int, //心率
        val systolicBloodPressure: Int, //收缩压
        val diastolicBloodPressure: Int //舒张压
    )

    //添加好友
    data class AddFriendPReq(
        val friendUserId: Long, //添加好友id
        val remark: String, //备注
        val isConcern: Int, //是否关注
        val isDisturbing: Int, //是否屏蔽
        val isLocation: Int, //是否定位
        val isHealthData: Int //是否查看健康数据
    )

    //同意添加好友
    data class AuditStatusReq(
        val friendUserId: Long, //添加好友id
        val status: Int, //状态
        val isConcern: Int? = null,
        val isDisturbing: Int? = null,
        val isHealthData: Int? = null,
        val isLocation: Int? = null,
        val remark: String? = null
    )

    //手表同步
    data class AddBindRecord(
        val userId: Int,
        val zfbMac: String
    )

    /**
     * Only appTime, lat and lon must be given, because address and smallPic default to null; lat
     * and lon are Doubles, and appTime has no clock default, so the caller supplies the time.
     */
    data class LocationReq(
        val address: String? = null,      //详细地址
        val appTime: Long,   //时间戳
        val lat: Double,     //纬度
        val lon: Double,     //经度
        val smallPic: String? = null       //图片路径
    )

    /**
     * friendUserId is fixed once built, while updateType and the optional settings are var, so one
     * instance can be adjusted after creation; any setting not passed stays null.
     */
    data class UpdateSingleReq(
        val friendUserId: Long,
        var updateType: Long,
        var isConcern: Int? = null,
        var isDisturbing: Int? = null,
        var isHealthData: Int? = null,
        var isLocation: Int? = null,
        var remark: String? = null,
    )

    /**
     * openId, youmengToken, phone and code are nullable but have no defaults, so each must be
     * passed explicitly, even as null; only system has a default, 1.
     */
    data class PlatformBindPhone(
        val openId: String?,   //绑定手机，第三方授权
        val platform: Int,
        val youmengToken: String?,
        val system: Int = 1,
        val phone: String?,
        val code: String?
    )

    // 强制绑定第三方
    data class ForceBinding(
        val openId: String,
        val platform: Int,
        val keepPlatform: Int,
        val phone: String?,
        val token: String?
    )
    //修改常用语
    data class UpdatePhrase(
        var id: Int,
        var phrase: String,
        var type: Int
    )

    //兑换码请求体
    data class ExAssetsCode(
        val cdkey: String,
        val exchangeId: Int,
        val exchangeType: Int
    )


    // 修改手机号码
    data class ModifyPhoneRequest(
        val originalPhone: String,
        val newPhone: String,
        val captcha: String,
        val code: String,
        val type: Int
    )

    // 设置密码
    data class setPasswordRequest(
        val phone: String,
        val password: String,
        val code: String,
    )

    /**
     * The primary constructor takes all eight fields; most callers can use the shorter constructor
     * below, which fills in the user, product and time fields.
     */
    data class WeikePay(
        val userIdOut: String,
        //商品购买域
        val payArea: Int,
        val paySource: Int,
        val payType: Int,
        val relationId: Int, //微可商品id
        val payClientType: Int,
        val remark: String,
        val appTime: Long

    ) {
        // Reads UserDao.getUser().userIdEncrypt at the moment of construction, so the current user
        // must already be available then; it sets relationId to 0, payClientType to 1 and appTime
        // to whole epoch seconds, where integer division truncates, e.g. 12_345_678 ms gives
        // 12_345.
        constructor(
            payArea: Int,
            paySource: Int,
            payType: Int,
            remark: String
        ):this(UserDao.getUser().userIdEncrypt, payArea, paySource, payType, 0, 1, remark,
            System.currentTimeMillis() / 1000)
    }

    //同步应用内购买订单
    data class SyncAppPayOrder(
        val orderNo: String,
        val appleData: String,
        val transactionId: String,
   ) {
        /**
         * Lets a caller sync with only the order number; appleData and transactionId are set to
         * empty strings rather than null, so the non-null field types still hold.
         */
        constructor(
            orderNo: String
        ):this(orderNo,appleData = "",transactionId = "")
    }
    //（广告位接口）
    data class AdBean(
        val advertisingPositionId: Int,
        val locale: String,
        val platform: Int,
    )
    /*点赞接口*/
    data class LikeBean(
        val otherId: Int,
        val type: Int,
        val likeType: Int,
    )
    /**
     * appTime, the URL and the version strings are required, while clientType defaults to 1 and
     * userId to 0, so a report can be built without knowing the user.
     */
    data class ErrorPost(
        val methodType: Int, //请求方式
        val reqUrl: String, //url
        val respParams: String, //参数
        val clientVersion: String, //client版本
        val watchBluetoothName: String, //名称
        val watchTypeCode: String, //code
        val braceletVersion: String, //手环版本
        val appTime: Long, //请求时间
        val clientType: Int = 1, //类型
        val userId: Int = 0

    )

    /**
     * All four fields are required Ints or Longs with no defaults, so every value must come from
     * the caller.
     */
    data class UserAdd(
        val id: Int,
        val createTime: Long,
        val system: Int,
        val areaType: Int
    )

    /**
     * All four fields are non-null Strings with no defaults, unlike NewUpdateFirmware where every
     * field is nullable and defaults to null; each must be known before construction.
     */
    data class UpdateSiche(
        val code: String,
        val version: String,
        val bluetoothName: String,
        val mac: String
    )

    /**
     * 生理期数据
     */
    data class MenstrualQuery(
        val lastDate: Long,
        val intervals: Int,
        val len: Int
    )

    /**
     * Every field is a var with a default, so RecentlyRealtime() builds an instance with zero
     * readings and a null appTime, and the values can be set afterwards; glucose is the only
     * Double reading.
     */
    data class RecentlyRealtime(
        var appTime: Long?= null,
        var breathe: Int=0,
        var diastolic: Int= 0,
        var glucose: Double= 0.0,
        var heartbeat: Int= 0,
        var oxygen: Int=0,
        var sleep: Int=0,
        var stress: Int=0,
        var systolic: Int=0,
        var intensity: Int=0,
        var glucoseType: Int = 0,
    )

    /**
     * Both member lists are required and non-null, so when a call only adds members it must still
     * pass an empty removeMemList, and the other way round.
     */
    data class GroupMemberOp(
        val groupId: Long,
        val addMemList: List<String>,
        val removeMemList: List<String>
    )

    /**
     * 扫码登录
     */
    data class ScanCodeLongin(
        val status: Int,
        val qrcode: String?,
    )
}
