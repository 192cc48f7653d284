/*
 * Holds string constants used as statistics codes. MINE_TA is a click-event code for the "mine"
 * page, and the other constants identify the page being entered. Pages are numbered "2" through
 * "41", and "-1" stands for no page.
 */
package com.bravalia.common.utils;

public class AdvConstance {
    //我的页面点击事件统计
    public static final String MINE_TA = "1";

    //统计进入的页面id
    public static final String NO_PAGE = "-1";
    /**
     * Page ids start at "2" and skip "1", which MINE_TA uses, so no two constants in this class
     * share a value.
     */
    public static final String SLEEP_PAGE = "2";
    public static final String HEART_PAGE = "3";
    public static final String BLOOD_PRESSURE_PAGE = "4";
    public static final String BLOOD_SUGAR_PAGE = "5";
    public static final String BLOOD_OXYGEN_PAGE = "6";
    public static final String WEIGHT_PAGE = "7";
    public static final String STRESS_PAGE = "8";
    public static final String MAITRE_PAGE = "9";
    public static final String IMMUNITY_PAGE = "10";
    public static final String BODY_TEMPERATURE_PAGE = "11";
    public static final String RESPIRATORY_RATE_AD_PAGE = "12";
    public static final String HEALTH_WARING_PAGE = "13";
    public static final String SPORT_RUN_PAGE = "14";
    public static final String SPORT_WALK_PAGE = "15";
    public static final String SPORT_RIDE_PAGE = "16";
    public static final String SPORT_CLIMB_PAGE = "17"; //爬山
    public static final String FIND_PAGE = "18"; //找的页面
    public static final String DEVICE_PAGE = "19"; //设备页面
    public static final String MINE_PAGE = "20"; //我的页面
    public static final String WATCH_FACES_PAGE = "21";
    public static final String HEALTH_MONTHLY_PAGE = "22"; //每月健康报告
    public static final String VIP_PAGE = "23"; //会员中心
    public static final String INTEGRAL_PAGE = "24"; //我的积分
    public static final String STEP_RECORD_PAGE = "25"; //步数记录
    public static final String SPORT_RECORD_PAGE = "26"; //运动记录
    public static final String SPORT_PLAN_DETAILS_PAGE = "27"; //计划运动详情
    public static final String HEALTH_REPORT_PAGE = "28"; //健康报告
    public static final String HEALTH_HOME = "29"; //健康首页
    public static final String COURSE_PAGE = "30"; //课程中心
    public static final String DISCOVER_QIWU_NOVEL = "31"; //启无使用小说
    /**
     * The numbering stays consecutive here and continues without gaps up to "41".
     */
    public static final String FRIEND_LOCATION = "32";
    public static final String FRIEND_VOICE = "33";
    public static final String COURSE_BACK = "34";
    public static final String COURSE_CHEST = "35";
    public static final String COURSE_ABDOMEN = "36";
    public static final String COURSE_LEG = "37";
    public static final String COURSE_ARM = "38";
    public static final String SLEEP_MUSIC = "39";
    public static final String WHITE_NOISE = "40";
    /**
     * "41" is the highest value in use. A newly added page needs a value not used above, such as
     * "42", to keep every id unique.
     */
    public static final String BREATH_TRAIN = "41";

}
