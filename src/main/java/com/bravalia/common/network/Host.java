package com.bravalia.common.network;

import android.text.TextUtils;

import com.bravalia.common.storage.CacheManager;

public class Host {

    private static final String KEY_ENV = "env";

    /**
     * Setting (Java system property, or environment variable BRAVALIA_BACKEND) that points every
     * base URL at one server, such as the stand-in in stubs/backend: "https://api.example/base/"
     * becomes "http://127.0.0.1:8080/api.example/base/". Absent, the given URLs stay.
     */
    public static final String KEY_BACKEND = "bravalia.backend";

    public static String backend(String url) {
        return pointAt(System.getProperty(KEY_BACKEND, System.getenv("BRAVALIA_BACKEND")), url);
    }

    /** The url with its host moved under base, or the url as given when no base is set. */
    private static String pointAt(String base, String url) {
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        return base + url.substring(url.indexOf("://") + 3);
    }

    /**
     * Setting (Java system property, or environment variable BRAVALIA_AI) that points the speech,
     * translation and generation hosts (the AI gateway that DeviceChannel builds on, and the
     * speech and text translation services the app calls by URL) at one server, such as the
     * stand-in in stubs/ai-services, in the form of KEY_BACKEND. Absent, the given URLs stay.
     */
    public static final String KEY_AI = "bravalia.ai";

    public static String ai(String url) {
        return pointAt(System.getProperty(KEY_AI, System.getenv("BRAVALIA_AI")), url);
    }

    /**
     * A missing, empty or unrecognised stored value falls back to PRO, so this never returns null.
     */
    public static EnvEnum getEnv() {
        String env = CacheManager.INSTANCE.getString(KEY_ENV);
        if (!TextUtils.isEmpty(env)) {
            EnvEnum ee = EnvEnum.parse(env);
            if (ee != null) {
                return ee;
            }
        }
        return EnvEnum.PRO;
    }

    public static void setEnv(EnvEnum env) {
        // Stores only the env name, which getEnv reads back through EnvEnum.parse(String). A null
        // env throws NullPointerException here.
        CacheManager.INSTANCE.saveString(KEY_ENV, env.env);
    }


    /**
     * 接口域名
     */
    public static String getServiceUrl() {
        return UrlConstants.INSTANCE.getZH_BASE_URL2();
    }

    /**
     * HomePageBaseModule  Base URL
     */
    public static String getHomePageBaseUrl() {
        return UrlConstants.INSTANCE.getFRONTPAGE_URL();
    }

    /**
     * CourseModule Base URL
     */
    public static String getCourseUrl() {
        return UrlConstants.INSTANCE.getCOURSE_RELEASE_URL();
    }

    /**
     * HealthData Base URL
     */
    public static String getHealthDataUrl() {
        return UrlConstants.INSTANCE.getHEALTH_DATA_RELEASE_URL();
    }

    /**
     * 帮助页面
     */
    public static String getHelp() {
        String BASE = UrlConstants.INSTANCE.getHELP_BASE();
        String url = "";
        EnvEnum env = getEnv();
        // Every constant builds the same path on HELP_BASE. url stays "" only for a constant with
        // no case here.
        switch (env) {
            case DEV:
            case SIT:
            case UAT:
            case PRO:
                url = BASE + "h5/faqIndex?locale=zh";
                break;
        }
        return url;
    }

    /**
     * 视频教程
     */
    public static String getTutorial() {
        String BASE = UrlConstants.INSTANCE.getHELP_BASE();
        String url = "";
        EnvEnum env = getEnv();
        // DEV and SIT use a fixed test host instead of HELP_BASE. UAT and PRO append the path to
        // HELP_BASE.
        switch (env) {
            case DEV:
            case SIT:
                url = "https://test.beta-service.example/h5/videoTutorialIndex?locale=zh";
                break;
            case UAT:
            case PRO:
                url = BASE + "h5/videoTutorialIndex?locale=zh";
                break;
        }
        return url;
    }

    /**
     * 挑战成就
     */
    public static String getMedal() {
        return UrlConstants.INSTANCE.getZH_BASE_URL();
    }


    /**
     * 呼吸训练
     */
    public static String getBreath() {
        return UrlConstants.INSTANCE.getBREATH_URL();
    }

    /**
     * The fixed hosts from here on do not depend on getEnv, so switching environment leaves them
     * unchanged.
     */
    public static String getAiASRHost() {
        return "ws://gateway.alpha-service.example/";
    }

    /**
     * base url
     */
    public static String getAiHost() {
        return "https://gateway.alpha-service.example/";
    }

    public static String getAigcUrl() {
        return "https://api.gamma-service.example/aigc/";
    }

    public static String getAlpBindUrl() {
        return "https://zfbmac.alpha-service.example/";
    }


    public static String getErrorUp() {
        return "https://alert.beta-service.example/";
    }

    public static String getEventUrl() {
        return "https://tracking.alpha-service.example/";
    }

    public static String getHealthReport() {
        return "https://report.alpha-service.example/";
    }

    public static String getMallUrl() {
        return "https://mall.alpha-service.example/";
    }

    public static String getMember() {
        return "https://api.gamma-service.example/members/";
    }

    public static String getOtherUrl() {
        return "https://api-cluster.alpha-service.example/";
    }

    public static String getQrScan() {
        return backend("https://help.alpha-service.example/app/help/info/get/qrcode");
    }

    public static String getSchedule() {
        return "https://schedule.alpha-service.example/";
    }

    public static String getSport() {
        return "https://api.gamma-service.example/sport/";
    }

    /**
     * 支付地址
     */
    public static String getWakePayUrl() {
        return "https://pay.delta.beta-service.example/pay/";
    }
}
