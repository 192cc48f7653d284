/*
 * Groups the app's shared constants: flat top-level values, then nested holders for bundle keys,
 * share content types, H5 page addresses, preference keys and switch codes. No logic runs here.
 * Every field is a static final String or int literal, or a concatenation of them, so the compiler
 * inlines each value into its callers, and a changed value takes effect only where those callers
 * are rebuilt.
 */
package com.bravalia.common;

/**
 * <p>常量Constants类</p>
 */
public class Constants {

    public static final String verCode = "150706";
    public static final String passWord = "PLACEHOLDER_PASSWORD";

    public static final int NET_ERROR_COMMON_CODE = 10001;// 网络请求错误code

    public static final String ADVID = "ADVID";

    /**
     * The field name and its stored value differ in style here and for isNewFirmware below, so
     * when tracing where a stored key is read, search for the quoted value, not the field name.
     */
    public static final String isNoShowAdv = "isNoShowAdv";

    public static final String isNewFirmware = "is_new_firmware";

    public static final String CURRENT_DATE = "CURRENT_DATE";

    public static final String USER_VIP_TIME_STR = "user_vip_time_str";

    /**
     * These three labels are capitalised words, unlike the snake_case keys around them, and
     * String.equals matches them case-sensitively.
     */
    public static final String APP_NOTICE_SMS = "Messages";

    public static final String APP_NOTICE_CALL = "Call";

    public static final String APP_NOTICE_OTHER = "Other";

    public static final String PACKAGE_NAME_GAODE = "com.autonavi.minimap";

    public static final int areId = 22;

    public static final String USER_LEVEL_TIME_STR = "user_level_time_str";

    /**
     * HOME_LIST_DATA_EDIT (1) and HOME_LIST_DATA_ADAPTER (0) must stay distinct for any check that
     * tells the two cases apart.
     */
    public static final int HOME_LIST_DATA_EDIT = 1;

    public static final int HOME_LIST_DATA_ADAPTER = 0;

    public static final String MARKET_APPLICATION = "market_application";


    /**
     * 自定义H5跳转的 Scheme
     */
    public static final String SHARE_URL_FRIEND_SCHEME = "wearfitpro";
    /**
     * Together with the scheme above, these give the host and the query parameter name of the
     * custom share link, so all three must stay in step with whatever builds or reads that link.
     */
    public static final String SHARE_URL_FRIEND_HOST = "share.example";
    public static final String SHARE_URL_PARAMS_USER_ID = "userId";

    /**
     * Keys for values passed in a Bundle. All are distinct strings, which matters because putting
     * a second value under an existing key replaces the first. PARAM_1 to PARAM_6 carry no meaning
     * of their own.
     */
    public static class BundleKey {
        public static final String BEAN = "bean";
        public static final String CODE = "code";
        public static final String TEXT = "text";
        public static final String TITLE = "title";
        public static final String GENDER = "gender";
        public static final String HEIGHT = "height";
        public static final String WEIGHT = "weight";
        public static final String BIRTHDAY = "birthday";

        public static final String PARAM_1 = "param_1";
        public static final String PARAM_2 = "param_2";
        public static final String PARAM_3 = "param_3";
        public static final String PARAM_4 = "param_4";
        public static final String PARAM_5 = "param_5";
        public static final String PARAM_6 = "param_6";

        public static final String NICKNAME = "nickName";
        public static final String ACCOUNT = "account";

        public static final String NUM = "num";
        public static final String ID = "id";
        public static final String PATH = "path";
        public static final String RESULT = "result";
        public static final String TYPE = "type";
        public static final String URL = "url";
        public static final String MINUTE = "minute";
        public static final String KCAL = "kcal";
        public static final String GRADE = "grade";
        public static final String FROM = "from";
        public static final String FROM_OTHER_SETTING = "from_other_setting";
        public static final String TIMESTAMP = "timeStamp";
        public static final String HEALTH_REPORT = "health_report";
    }

    // 分享相关的
    public static class ShareTypeKey {
        /**
         * Share content types numbered 1 to 5 with no gaps; a new type needs a new number, or it
         * could not be told apart from an existing one.
         */
        public static final int CONTENT_TYPE_TEXT = 1;
        public static final int CONTENT_TYPE_BITMAP = 2;
        public static final int CONTENT_TYPE_MP3 = 3;
        public static final int CONTENT_TYPE_MP4 = 4;
        public static final int CONTENT_TYPE_URL = 5;
    }

    public static class Urls {
        /**
         * Ends with a slash, so the page paths below start without one, and each concatenation is
         * still a compile-time constant. The nucleic acid code address does not build on this
         * host.
         */
        public static final String HOST_H5_RES = "https://h5.example/";

        public static final String URL_USER_AGREEMENT = HOST_H5_RES + "user_agreement.html";
        public static final String URL_PRIVACY_POLICY = HOST_H5_RES + "privacy_policy.html";
        public static final String URL_NUCLEIC_ACID_CODE = "https://test.nucleic.example/h5/nucleicAcidCodeIndex";
        public static final String URL_LOGIN_PROBLEM = HOST_H5_RES + "login/login_problem/login_problem.html";
    }

    /**
     * Preference keys: changing any stored value, including upper-case ones such as
     * LOGIN_USER_FIRST, leaves data saved under the old key unreachable.
     */
    public static class SPKey {
        public static final String SELECT_ENERGY_UNIT = "select_energy_unit";
        public static final String LOGIN_USER_FIRST = "LOGIN_USER_FIRST";
        public static final String DEVICE_SN = "device_sn";
        public static final String DEVICE_GPT_SN = "device_gpt_sn";
        public static final String DEVICE_MTU = "device_mtu";
        /**
         * Contains %s, so it is a format pattern rather than a finished key: String.format with an
         * argument such as "rain" gives background_sound_rain, one key per argument.
         */
        public static final String BREATH_BACKGROUND_SOUND = "background_sound_%s";
        public static final String SHORT_VIDEO_LIKE_NUM_KEY = "short_video_num_like_key";
        public static final String ANNUAL_REPORT_SWITCH = "annual_report_switch";
        public static final String ANNUAL_REPORTS_URL = "annual_reports_url";
        public static final String NUCLEIC_ACID_CODE = "NucleicAcidCode";
        public static final String CHAT_GPT_SWITCH = "chat_gpt_switch";
        public static final String CHAT_GPT_NOTIFY_SWITCH = "chat_gpt_notify_switch";
        public static final String ANDROID_FIND_SWITCHES = "android_find_switches";
        public static final String ANDROID_YOUTUBE_SWITCHES = "android_youtube_switches";
        /**
         * Shares its name with the int SwitchesInfo.ANDROID_TRACKING_NUMBER, but this one is a
         * String key, so the two are not interchangeable.
         */
        public static final String ANDROID_TRACKING_NUMBER = "android_tracking_number";
        public static final String TEMPERATURE_UNIT_KEY = "temperature_unit_key_";
        public static final String ONE_TRANS_BROADCAST_SWITCH = "one_trans_broadcast_switch";
        public static final String SOUND_ONE_TRANS_BROADCAST_SWITCH = "sound_one_trans_broadcast_switch";
        public static final String JACKET_ONE_TRANS_SWITCH = "jacket_one_trans_switch";
        public static final String JACKET_ONE_TRANS_DISPLAY_SWITCH = "jacket_one_trans_display_switch";
        public static final String JACKET_ONE_TRANS_MUTUAL_TRNAS_SWITCH = "jacket_one_trans_mutual_trans_switch";
        public static final String JACKET_ONE_TRANS_WINDOW_SWITCH = "jacket_one_trans_window_switch";
        public static final String BREATH_SHARE_COVER_URL = "breath_share_cover_url";
        public static final String CACHE_SPORT_DATA = "CACHE_SPORT_DATA";
        public static final String PAGE_EVENT_CACHE = "PAGE_EVENT_CACHE";
    }

    public static class SwitchesInfo {
        public static final int ANDROID_TRACKING_NUMBER = 10;
    }
}
