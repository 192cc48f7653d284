/*
 * Holds the route path strings used to reach each page. Each constant is a two-segment path,
 * "/group/page", and the constants are sorted under comment headers by feature. Each value has to
 * stay distinct, because two constants sharing a path would point at the same destination.
 */
package com.bravalia.commponent.constant;

/**
 * 路由的Path
 */
public interface PagePath {

    /*------------------------------------------ App Module---------------------------------*/
    String PAGE_MAIN_HOME = "/appPage/main";
    /**
     * The first segment differs from the main page, so this path is grouped under scanQr and not
     * under appPage.
     */
    String PAGE_SCAN_QR_LOGIN = "/scanQr/qrLogin";
    /*---------------------------------- Device Module---------------------------------*/
    String PAGE_DEVICE_CONTACT = "/devicePage/contact";
    String PAGE_DEVICE_QR_LIST = "/devicePage/qrList";
    String PAGE_DEVICE_UPDATE = "/devicePage/update";
    String PAGE_DEVICE_DIAL_MARKET = "/devicePage/dialMarket";
    String PAGE_DEVICE_CONNECT = "/devicePage/connect";
    /*---------------------------------- Headset Module---------------------------------*/
    String PAGE_HEADSET_EQ = "/headset/eq";
    String PAGE_HEADSET_KEY = "/headset/key";
    String PAGE_HEADSET_FIND = "/headset/find";
    /*---------------------------------- jacket Module---------------------------------*/
    String PAGE_JACKET_SIMINTER = "/jacket/simInter";
    /**
     * PAGE_SOUND_SIMINTER also ends in simInter, but its first segment is sound, so the two paths
     * remain different.
     */
    String PAGE_JACKET_MEETING = "/jacket/meeting";
    String PAGE_JACKET_ONE_TRANS = "/jacket/oneTrans";
    /*---------------------------------- Sound Module---------------------------------*/
    String PAGE_SOUND_SIMINTER = "/sound/simInter";
    /*------------------- Live 音视频直播 Module ----------------*/
    String PAGE_LIVE_AUDIO = "/live/audio";
    String PAGE_LIVE_VIDEO = "/live/video";
    /*---------------------------------- Health Module---------------------------------*/
    String PAGE_HEALTH_SLEEP = "/health/sleep";
    String PAGE_HEALTH_HEART = "/health/heart";
    String PAGE_HEALTH_BP = "/health/bp";
    String PAGE_HEALTH_BO = "/health/bo";
    /**
     * The path uses the health group, like the other pages under this header.
     */
    String PAGE_WRITE_NOISE = "/health/writeNoise";
    /*---------------------------------- COURSE Module---------------------------------*/
    String PAGE_COURSE_LIST = "/coursePage/list";
    String PAGE_COURSE_TRAIN_LIST = "/coursePage/trainList";
    String PAGE_COURSE_TRAIN_DETAIL = "/coursePage/trainDetail";
    /*---------------------------------- Sport Module---------------------------------*/
    String PAGE_SPORT_LIST = "/sportPage/list";
    String PAGE_SPORT = "/sportPage/sport";

    /*---------------------------------- AI Module---------------------------------*/
    String PAGE_AIPAY_ENERGY = "/aipay/energy";
    //亲友
    String PAGE_APP_FRIEND = "/walkietalkie/home";
    /*---------------------------------- 语音翻译 Module---------------------------------*/
    String PAGE_TRANSLATE = "/translate/home";
    /*----------------------------------VIP Module---------------------------------*/
    String PAGE_BECOME_VIP = "/appPage/vip";
    /**
     * These pages use the appPage group even though they sit under the VIP header.
     */
    String PAGE_APP_HELP = "/appPage/help";
    String PAGE_APP_UNIT = "/appPage/unit";
    String PAGE_APP_PRIVACY = "/appPage/privacy";
    String PAGE_APP_ABOUT = "/appPage/about";
    String PAGE_APP_PROTOCOL = "/appPage/protocol";
    String PAGE_APP_SAFE = "/appPage/safe";

    /**
     * The first segment is devicePage, so this page shares a group with the device pages despite
     * its APP name.
     */
    String PAGE_APP_TEMPERATURE_UNIT = "/devicePage/temperatureUnit";
    /*----------------------------------chatGpt Module---------------------------------*/
    String PAGE_CHAT_HOME = "/chatGpt/home";
    /**
     * Both chat pages share the chatGpt group and differ only in their last segment.
     */
    String PAGE_CHAT_TODO = "/chatGpt/todo";
    /*----------------------------------medal Module---------------------------------*/
    String PAGE_MOTION_RECORD = "/appPage/motionRecord";
    /*----------------------------------3D Module---------------------------------*/
    String PAGE_MODEL_3D = "/model3d/show";
    /*----------------------------------用户模块---------------------------------*/
    String PAGE_USER_MEDAL_SHARE = "/userPage/medalShare";
    /**
     * Like the medal share page, it uses the userPage group.
     */
    String PAGE_USER_QR = "/userPage/qr";

}
