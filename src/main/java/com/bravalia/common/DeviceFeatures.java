/*
 * Assigns one int code to each device or app feature and builds a default feature list. The codes
 * are written in hex and are not sequential. Most fall between 0x1 and 0xd1, while the entries
 * near the end take 0x2711 to 0x2715, and no two constants share a value, so a new feature needs
 * an unused code. createInitSupport adds eleven of these codes in a fixed order and serialises the
 * list with Gson into a JSON array string.
 */
package com.bravalia.common;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DeviceFeatures {
    public static final int STEP = 0x1;// 计步功能

    /**
     * Codes are not in numeric order in the source (SLEEP is 0x7, HEARTRATE 0x5), so scan the
     * whole class, not just neighbouring lines, before picking a new value.
     */
    public static final int SLEEP = 0x7;// 睡眠功能
    public static final int HEARTRATE = 0x5;// 实时心率检测功能

    public static final int ALARM_CLOCK = 0xd;// 闹钟功能
    public static final int WEATHER = 0x6;// 天气功能
    public static final int CONTACT = 0xa;//联系人功能
    public static final int NOTIFICATION = 0xb;// NOTIFICATION消息提醒功能
    public static final int SEDENTARY_REMINDER = 0xc;// 久坐提醒
    public static final int FIND_BOND = 0xe;// 找手环
    public static final int RESET = 0xf;// 恢复出厂设置

    public static final int FIND_PHONE = 0x10;// 查找手机功能
    public static final int SHAKE_TO_TAKE_PICTURES = 0x11;// 摇一摇拍照功能
    public static final int MUSIC_CONTROL = 0x12;// 音乐控制功能
    public static final int BRIGHT_SCREEN = 0x13;//亮屏幕
    /**
     * Written as final static here and elsewhere; the modifier order changes nothing, and these
     * are compile-time constants like the rest.
     */
    public final static int OTA = 0x15;//OTA 升级
    public static final int HEALTH_REPORT = 0x17;//健康报告

    public static final int MEASUREMENT = 0x8;// 实时测量指令功能
    public static final int BLOOD_PRESSURE = 0x3; // 血压测量
    public static final int BLOOD_OXYGEN = 0x4; // 血氧
    public static final int FATIGUE = 0x30; // 疲劳
    public static final int PHONE_MAC = 0xc1;
    public static final int TEMPERATURE = 0x1e; // 温度测量
    public static final int ECG = 0x1c; // 心电图
    /**
     * SPORTS (0x1b) and MOTION_RECORD (0x2f) carry the same label but different codes;
     * createInitSupport uses MOTION_RECORD.
     */
    public static final int SPORTS = 0x1b; // 运动记录

    public static final int DIAL_MARKET = 0x2c; // 表盘市场
    public static final int UNIT_SWITCH = 0x1a; // 是否支持单位切换
    public static final int TIME_SYSTEM = 0x19; // 是否支持时间系统切换

    public static final int DIAL_MARKET_TYPE_FREE = 0x95;// 免费表盘市场
    public static final int DIAL_MEMORY = 0xa1;
    public static final int DIAL_THUMB = 0xbf;

    public static final int SCAN_CODE = 0x35;// 扫码功能
    public static final int QR_CODE = 0x36;// 二维码功能
    public static final int GRADE = 0x34;// 等级

    public static final int MEDAL = 0x33;  // 是否支持勋章
    public static final int RANKING = 0x32; // 是否显示排行榜
    public static final int VALID_ACTIVITY = 0x31;

    public static final int MOTION_RECORD = 0x2f; // 运动记录
    public static final int WEIGHT = 0x2e; // 体重
    public static final int APP_MARKET = 0x2d; // APP 市场
    public static final int CUSTOM_DIAL_ALBUM = 0x88; // 同步相册

    public static final int REMIND_HR = 0x38;// 心率提醒
    public static final int REMIND_LOOK = 0x39;
    public static final int REMIND_SPORT = 0x3a;// 运动提醒
    public static final int REMIND_EAT = 0x3b;
    public static final int REMIND_BOOK = 0x3c;

    public static final int REMIND_TRAVEL = 0x3d;// 勿忘提醒
    public static final int QIAN_BAO = 0x3e;// 钱包
    public static final int MING_PIAN = 0x3f;// 商务名片
    public static final int BLOOD_SUGAR = 0x40;// 血糖
    /**
     * TEMPERATURE_UNIT_SWITCH (0x41) and TEMPERATURE_UNIT (0x9b) are separate codes, so a check on
     * one does not cover the other.
     */
    public static final int TEMPERATURE_UNIT_SWITCH = 0x41;// 体温单位开关

    public static final int TEMPERATURE_UNIT = 0x9b;  // 体温单位

    public static final int BREATHE = 0x42;
    public static final int LOCATION = 0x43;// 定位指令
    public static final int AI_DIAL_PLATE = 0xa0;// AI 表盘
    public static final int AI_DIAL_PLATE2 = 0xac;//AI 表盘2
    public static final int E_BOOK = 0xad;//电子书
    public static final int AI_AUDIO_SEARCH = 0xab;// AI 语音搜索
    public static final int TRANSLATE = 0xa8;// 翻译
    public static final int CAMERA_PREVIEW = 0xa4;//摄像头预览

    public static final int REMOTE_CAMERA = 0x47;// 遥控拍照
    public static final int SET_THE_LANGUAGE = 0x4b;


    public static final int TIME_TO_WASH = 0x49;
    public static final int MEDICAL_EMMERGENCY_CARD = 0x4f;

    public static final int ALI_PAY = 0x21;// 支付宝支付功能
    public static final int WECHAT_PAY = 0x20;// 微信支付功能

    // 私密空间是这个检测
    public static final int MENSTRUATION_ASSISTANT = 0x22;// 私密空间

    public static final int LIVE_VIDEO = 0xcc;//直播点赞

    public static final int IMMUNITY = 0x1f;// 免疫功能
    public static final int SCREENSAVER = 0x24; // 屏幕

    public final static int DrinkWater = 0x37;//喝水提醒
    public static final int NUCLEIC_ACID_CODE = 0x7f;

    public final static int EXERCISE_TIME = 0x6d; // 运动计时
    public final static int EVERY_DAY_REMIND = 0x63; // 每日提醒
    public final static int GOAL_COMPLETION = 0x65; // 目标达成
    public final static int SPECIAL_CHAlLLENGE = 0x67;
    public final static int HOT_NEW = 0x84; //同步热点
    public final static int HEADSET_HEAD = 0xd1;

    public final static int WAKE_UP_THE_SCREENE = 0x55; // 唤醒屏幕
    public final static int SLEEP_MODE = 0x51; // 睡眠模式
    public final static int EMS_MODE = 0x53;   //ems 模式
    public final static int DND_MODE = 0x4d;   //免打扰模式
    public static final int QIBLA = 0x86; // 伊斯兰教

    public final static int CHAT_GPT = 0x85; // chatGpt

    public final static int MOTION_RECOGNITION_SWITCH = 0x82; //运动识别开关
    public final static int SHORT_VIDEO_NUM = 0x7c;
    public final static int IS_SICHE = 0x7b;

    public static final int ALP_ACTIVE_MODE = 0x7e;// ALP活跃模式

    public final static int NFC_CARD = 0x79; // nfc
    public final static int IS_SYNCHRONIZE = 0x75; // isSync

    public final static int WEATHER_PUSH = 0x73; // 是否支持天气推送
    public final static int WOMAN_ASSISTANT = 0x71; // 是不是支持女性助手
    public final static int STAND_UP_GOAL = 0x6f; // 是否支持站立目标
    public final static int BLOOD_OXYGEN_MEASUREMENT = 0x5f; //血氧间断测量
    public final static int HR_MONITOR_WARNING = 0x59; // 心跳检测预警
    public final static int PHYSICAL_TRAINING_ON_0FF = 0x57; // 体训开关
    public final static int PHYSICAL_TRAINING_COMPLETE = 0x5b; // 完成体训
    public final static int BED_CLOCK_MODE = 0x5d; // 床边仔模式
    public final static int STAND_UP_TO_REMIND = 0x61; //站立提醒
    public final static int PHYSICAL_condition = 0x6b; //获取身体情况

    /**
     * 0x2715 is 10005 and 0x2711 is 10001. With the three codes below, they fill 10001 to 10005,
     * far above every other code in this class, whose highest is 0xd1 (209).
     */
    public final static int SCHEDULE_MANAGEMENT = 0x2715; // 日程管理
    public static final int HEALTH_REMINDER = 0x2711; // 健康提醒


    //--------------------独立于设备前的状态值------------------------
    public static final int BackgroundProtection = 0x2713;//无法后台管理
    public static final int OtherSettings = 0x2712;//要跳到其他设置界面
    public static final int UseGuidance = 0x2714;//使用导航
    //--------------------

    public static String createInitSupport() {
        // Each call builds a fresh list and a fresh Gson instance, so the result never depends on
        // earlier calls. The order of the add calls becomes the order of the JSON array.
        List<Integer> intList = new ArrayList<>();
        intList.add(DeviceFeatures.MOTION_RECORD);//运动
        intList.add(DeviceFeatures.SLEEP);//睡眠
        intList.add(DeviceFeatures.HEARTRATE);//心率
        intList.add(DeviceFeatures.WEIGHT);//体重
        intList.add(DeviceFeatures.NOTIFICATION);//消息提醒
        intList.add(DeviceFeatures.WEATHER);//天气
        intList.add(DeviceFeatures.FIND_BOND);//找手环
        // HEALTH_REMINDER and OtherSettings are the only codes at or above 0x2711 in this list;
        // the other nine are below 0xd2.
        intList.add(DeviceFeatures.HEALTH_REMINDER);//健康提醒
        intList.add(DeviceFeatures.ALARM_CLOCK);//闹钟
        intList.add(DeviceFeatures.SHAKE_TO_TAKE_PICTURES);//摇一摇拍照
        intList.add(DeviceFeatures.OtherSettings);//其他设置界面
        // Converted from hex, the returned string is [47,7,5,46,11,6,14,10001,13,17,10002], a JSON
        // array of plain numbers with no names attached.
        return new Gson().toJson(intList);
    }
}
