/*
 * Names Bluetooth orders for the watch as String constants whose values are readable Chinese
 * labels rather than numeric codes. Interface fields are implicitly public static final, and these
 * are compile-time constants. Code that uses them gets the literal copied in at compile time, so a
 * changed label reaches callers only after they are recompiled. The values are not all distinct:
 * several pairs share identical text, and anything keyed on the value cannot tell those pairs
 * apart.
 */
package com.bravalia.commponent.module.ble;

/**
 * 蓝牙指令类型
 */
public interface WatchBleOrder {
    /**
     * Each value describes the order in words, so it reads well in logs but carries no byte-level
     * meaning of its own.
     */
    String VERIFY_FRIEND_INFO = "校验好友信息";
    /**
     * File transfer is split into a head order and a data order, and each has its own response
     * constant, giving four labels that pair each request with its reply.
     */
    String SEND_TRANS_FILE_HEAD = "文件传输文件头";
    String SEND_TRANS_FILE_HEAD_RESP = "文件传输文件头响应";
    String SEND_TRANS_FILE_DATA = "文件传输文件数据";
    String SEND_TRANS_FILE_DATA_RESP = "文件传输文件数据响应";
    String SEND_DEVICE_AUDIO_COM = "App发送音频蓝牙命令";
    String SEND_BlE_CONNECTION_REQUEST_TYPE = "蓝牙连接请求类型";
    String SEND_DIAL_REQ = "发送表盘市场序号";
    String SEND_PROJECT_MESSAGE_NOTIFICATION = "站内消息通知";
    String SEND_USERINFO_REQUEST = "发送用户头像和昵称";
    String SEND_PIC_CONTENT_ORDER = "发送图片信息";
    String SEND_FRIEND_NAME_AND_DATE = "发送好友名称和时间";
    String SEND_FRIEND_HEALTH_DATA = "发送好友健康数据";
    String SEND_FRIEND_ADDRESS_AND_LOCATION = "发送好友位置数据";
    String SEND_FRIEND_IMAGE = "发送好友头像";
    String SEND_FRIEND_IMAGE_DATA = "发送好友头像数据";
    String SEND_DIAL_DATA = "发送表盘市场数据";
    String SEND_EXERCISE_DURATION = "锻炼时长提醒时长设置";
    /**
     * A general reply label, separate from the order-specific response constants such as the file
     * transfer and transit code responses.
     */
    String REPLY_ORDER = "应答";
    String SEND_AIR_UV = "发送气压紫外线";
    String SEND_ALTITUDE_PRESSURE = "海拔和气压";
    /**
     * Low and high speed BLE transfer are separate labels; high speed mode also has its own
     * switch, enter and quit labels further down.
     */
    String LOW_SPEED_SWITCH_ORDER = "BLE低速传输";
    String HIGH_SPEED_SWITCH_ORDER = "BLE高速传输";
    String MEASURE_ORDER = "单次与实时测量";
    String MEASURING_TEMPERATURE = "连续体温";
    /**
     * The MTU query and its response are kept as separate labels, one for the request and one for
     * the reply.
     */
    String GET_MTU_GET = "获取MTU值";
    String SEND_HIGH_SWITCH = "发送高速模式开关";
    String GET_MTU_RESPONSE = "响应MTU值";
    String REMINDER_SWITCH_ORDER = "设置提醒开关";
    String SEND_PIC_ORDER = "发送图片";
    /**
     * SEND_STYLE and SEND_STYLE_ORDER hold identical text, so equals, hash lookups and even ==
     * treat them as one order, because equal string literals are interned.
     */
    String SEND_STYLE = "发送样式";
    String SEND_STYLE_ORDER = "发送样式";
    String SEND_PIC_ORDER_AI = "AI表盘";
    String SEND_STYLE_ORDER_AI = "自定义表盘";
    String SWITCH_SPEED_ENTER = "进入高速模式";
    String SWITCH_SPEED_QUIT = "退出高速模式";
    /**
     * The label text numbers these as the first and second steps of entering the bootloader: get
     * the MAC first, then send 0x25.
     */
    String BOOTLOADER_MAC_ORDER = "进入Bootloader第一步：获取Mac";
    String BOOTLOADER0X25_ORDER = "进入Bootloader第二步：发0x25";
    String GET_DEVICE_AUDIO_MAC = "手机查询手环音频蓝牙Mac地址";
    String HEART_REMINDER = "心率、远眺提醒";
    String SMART_WARN_NO_CONTENT_ORDER = "设置智能提醒";
    String SMART_WARN_NO_CONTENT_CARRY_CONTENT_ORDER = "设置智能提醒带内容";
    String REMINDER_SWITCH = "提醒";
    String SEND_SWITCH_RESPONSE = "响应接收设备返回的运动状态";
    String SEND_SPORT_DATA = "发送运动数据";
    /**
     * SEND_SPORT_STATUS and SEND_SPORT_REALTIME_HEART carry the same text, so a value alone cannot
     * show which of the two names produced it.
     */
    String SEND_SPORT_STATUS = "发送运动状态后返回实时心率";
    String SEND_SPORT_REALTIME_HEART = "发送运动状态后返回实时心率";
    String SEND_CHECK_SPORT_DISCONNECT_STATUS = "运动互联断连状态";
    String SEND_REPLY_DEVICE_HEART_BEAT = "回复设备心跳包";
    //StandingReminder
    String SET_SEDENTARY_WARN_ORDER = "设置久坐提醒";
    String SEND_SLEEP_SET = "睡眠设置";
    String SET_TIME_SYNC_ORDER = "设置同步时间";
    /**
     * The two OTA fix labels differ only in their trailing 1 and 2.
     */
    String ZK_OTA_FIX_1 = "中科OTA修复指令1";
    String ZK_OTA_FIX_2 = "中科OTA修复指令2";
    String GET_CLASSIC_BLE_MAC_ORDER = "获取经典蓝牙MAC";
    String SEND_BREATHE = "发送呼吸";
    //WeatherSync
    String SEND_WEATHER_INFO_ORDER = "设置天气信息";
    String SET_WEATHER_SYNC_ORDER = "同步天气信息";
    String SEND_CITY_WEATHER = "发送天气";
    String SEND_CITY = "发送城市";
    //    NotDisturbSet
    String SET_DISTURBANCE_MODEL_ORDER = "设置勿扰模式";
    //    Physical training
    String SEND_PHYSICAL_TRAINING = "体能训练";

    String ONCE_KEY_MEASURE_ORDER = "一键测量";
    String UNBIND_ORDER = "解绑3003通话手环";
    String COURSE_SEND_OP = "发送课程操作指令";
    String COURSE_SYNC_WEEK = "同步课程周计划";
    String COURSE_SYNC_ACTION = "同步课程动作信息";
    String COURSE_RESPONSE = "接收到设备课程训练指令后进行回应";
    String COURSE_VIDEO_STATE = "课程视频状态";
    String COURSE_HANDSHAKE_REQUEST = "课程连接握手请求";
    String COURSE_APP_BACKGROUND = "课程APP处于后台";
    String RAISE_YOUR_WRIST_TO_WAKE_UP = "抬腕唤醒";
    String SET_SHORT_VIDEO_LIKE_NUM_ORDER = "设置短视频点赞";
    String SET_SHARK_TAKE_PHOTO_ORDER = "设置摇摇拍照";
    String SET_QR = "设置二维码";
    String SET_12HOUR_SYSTEM_ORDER = "设置时间制切换";
    String SET_UP_HAND_LIGHT_SCREEN_ORDER = "设置抬手亮屏";
    String SET_ALERT_CLOCK_ORDER = "设置闹钟";
    String SET_SLEEP_TIME_RANGE_ORDER = "设置睡眠范围";
    String SET_ANTI_LOST_ALERT_ORDER = "设置防丢";
    String SET_BAND_LANGUAGE_ORDER = "设置中英文切换";
    String SET_LANGUAGE = "语言更换";
    String SET_ON_TIME_MEASURE_ORDER = "设置整点测量";
    String SET_CLEAR_DATA_ORDER = "清除数据";
    String SET_RESET_BAND_ORDER = "手环恢复出厂设置";
    String FIND_BAND_ORDER = "查找手环";
    String DrinkWater_ORDER = "设置喝水提醒";
    String SYNC_SLEEP_DATA_ORDER = "下拉同步睡眠数据";
    String SET_CONTACT_NUM_ORDER = "设置联系人个数和谁是SOS";
    String SEND_CONTACT_PHONE_ORDER = "设置联系人电话号码";
    String SEND_CONTACT_NAME_ORDER = "设置联系人姓名";
    String REMIND_4 = "运动吃药看书出行提醒";
    /**
     * The two pull-down time data sync labels differ only in their 1.0 and 2.0 suffix.
     */
    String SYNC_DATA_ORDER1 = "下拉同步时间数据1.0";
    String SYNC_DATA_ORDER2 = "下拉同步时间数据2.0";
    String SEND_NUM_ACTIVITY = "发送活动次数提醒设置";
    String SEND_WEIGHT = "发送体重";
    String SEND_BODY_FAT_RATE = "发送体脂率";
    String SEND_GLUCOSE = "发送血糖";
    String SEND_MUSCLE_MASS = "发送肌肉含量";
    String SEND_MOISTURE = "发送水分";
    String SEND_BMI = "发送BMI";
    String SEND_LICENSE_NUM = "获取license号";
    String SEND_GET_COURSE_SPORT = "获取课程运动数据";
    String SEND_NOT_DISTURB_MODE = "勿扰设置";
    String SEND_MES_PUSH = "消息推送";
    String MARKET_INSTALL = "安装应用";
    String ZK_FOTA_DATA = "中科FOTA数据";
    String SEND_PHONE_SYSTEM = "发送手机系统";
    String SEND_BlE_DISCONNECT = "断开连接";
    String SEND_HR_PY_WARNING = "心脏预警通知";
    /**
     * The translation labels cover the streamed answer, the streamed question, the list of
     * supported languages and closing playback.
     */
    String SEND_TRANSLATE_STEAM_RESULT_ANSWER = "翻译答案流式回答结果";
    String SEND_TRANSLATE_STEAM_RESULT_QUESTION = "翻译提问流式回答结果";
    String SEND_TRANSLATE_LANGUAGE = "发送百度翻译支持的语言种类";
    String SEND_TRANSLATE_PLAY_END = "发送播放关闭";

    /**
     * Shares its text with SEND_GPT_CONVERT below, so the two constants compare equal.
     */
    String SEND_AI_GC_CONVERT = "语音转换结果";
    String SEND_GPT_CLEAR_TODO = "Chat Gpt清除备忘录";
    String SEND_GPT_STEAM_RESULT = "Chat Gpt流式回答结果";
    String SEND_GPT_STEAM_RESULT_QUESTION = "Chat提问流式回答结果";
    String SEND_DIAL_SERIAL_NUM = "发送表盘序号";
    String SEND_RTT_SYN_REQUEST = "思澈手表同步请求";
    /**
     * Transit code transfer mirrors file transfer, with a head label and a data label, each
     * followed by its own response label.
     */
    String SEND_BUS_CODE_HEAD = "支付宝乘车码头";
    String SEND_BUS_CODE_HEAD_RES = "支付宝乘车码头响应";
    String SEND_BUS_CODE_DATA = "支付宝乘车码数据";
    String SEND_BUS_CODE_DATA_RES = "支付宝乘车码数据响应";
    String SEND_GPT_TODO = "Chat Gpt备忘录";
    String SEND_MENSTRUAL_CHECK_RESULT = "检查经期结果";
    String SEND_MENSTRUAL_INFO = "发送经期周期信息";
    String SEND_NUCLEIC_ACID_CODE_HEAD = "核酸码头";
    String SEND_NUCLEIC_ACID_CODE_DATA = "核酸码包";

    String SEND_RTT_SICHE_AVATAR_IMAGE = "思澈专属好友头像CRC";
    String SET_USERINFO_ORDER2 = "设置用户信息2.0";
    /**
     * Interactive novel transfer uses separate labels for the cover, name, summary, start and
     * cover data.
     */
    String SEND_NOVEL_COVER = "互动小说封面传输";
    String SEND_NOVEL_NAME = "互动小说名称传输";
    String SEND_NOVEL_SUMMARY = "互动小说小说简介传输";
    String SEND_NOVEL_START = "互动小说传输开始";
    String SEND_NOVEL_COVER_DATA = "互动小说封面数据传输";
    //好友对讲
    String FRIEND_MSG_STATE = "语音对讲-手环播放语音";
    String FRIEND_SEND_HEAD = "语音对讲-同步自己个人昵称";
    String FRIEND_CONV_DEL = "语音对讲-会话删除";
    String FRIEND_USERID = "语音对讲-个人ID";
    String FRIEND_CONV_HAVE_READ = "语音对讲-会话已读状态更新";
    String FRIEND_RECORD_STATE = "语音对讲-手机同步录音状态";
    String FRIEND_CONV_CLEAR = "语音对讲-清空所有会话";
    String FRIEND_INVITE = "语音对讲-好友邀请";
    String FRIEND_INVITE_RESULT = "语音对讲-好友邀请同意或拒绝";
    String FRIEND_MSG_CONTENT = "语音对讲-消息内容更新";
    String FRIEND_SYNC_QUICK_REPLY_CONTENT = "语音对讲-同步快捷回复内容";
    String FRIEND_QUICK_REPLIES_NUMBER = "语音对讲-同步快捷回复个数";
    String FRIEND_CONVERSATION_LIST = "语音对讲-同步会话列表";
    String FRIEND_SHORT_CUT_MSG_STATE = "语音对讲-快捷回复发送消息状态更新";
    //语音转换
    String SEND_GPT_CONVERT = "语音转换结果";
    String SEND_GPT_RESULT = "Chat Gpt回答结果";

    String SEND_MULTIPLE_WATCH_BITMAP_NUM = "自定义表盘-背景图片个数";

    /**
     * Screensaver push is split into a head-and-tail label and an image label.
     */
    String SCREENSAVER_PUSH_1 = "屏保推送头尾";
    String SCREENSAVER_PUSH_2 = "屏保推送图片";

    String SEND_DEVICE_INFO = "获取设备信息";
    String SEND_GET_DEVICE_SN = "获取设备的SN号";
}
