/*
 * Declares the string codes that tracking calls elsewhere in the app pass to name a page view, a
 * click or an SDK outcome, grouped by app area under the banner comments. Holds no logic and no
 * methods; each entry is a public static String field that callers read when they record an event.
 * Most values are a letter prefix, a dash and a segment ending in digits, and within a group the
 * digits or a short suffix tell related codes apart. The fields are not final, so each value is
 * read at run time and an assignment anywhere changes it for every later reader.
 */
package com.bravalia.commponent.module.bi;

/**
 * Every member is static, so an instance carries nothing; no constructor is declared, leaving
 * Java's default one. Since the fields are not final they are not compile-time constants and
 * cannot serve as case labels in a switch.
 */
public class PageEventConstants {
    //******************************************************积分商城********************************************************************************************

    public static String POINTS_MALL_PAGE = "YYVIP-QYSC-02";//页面点击：积分商城
    public static String POINTS_MALL_MOBILE_POINTS_EXCHANGE = "YYVIP-YDDH-01";//页面点击：积分商城-移动积分兑换

    //******************************************************app端********************************************************************************************

    public static String PAGE_SPLASH = "QIDONGYE-QD1000";//进入页面：启动页，表示调用Launcher Activity时，调用神策
    public static String EVENT_APP_START_TIMES = "QIDONGYE-QD1";//App启动次数
    /**
     * The trailing digits alone do not identify a field: PAGE_REGISTER ends in ZC1000 and
     * EVENT_REGISTER_VERIFICATION_CODE in ZCYZ1000, so the letters between the dash and the digits
     * must be compared too.
     */
    public static String PAGE_LOGIN = "ZHUCE-ZCYD1009";//进入页面：登录页，表示进入登录页调用
    public static String PAGE_REGISTER = "ZHUCE-ZC1000"; //进入页面：注册页，表示进入注册页调用
    public static String EVENT_REGISTER_VERIFICATION_CODE = "ZHUCE-ZCYZ1000";//页面点击：获取验证码，表示获取验证码时调用
    public static String EVENT_REGISTER_NEXT = "ZHUCE-ZCYZ1001";//页面点击：下一步，表示点击下一步后调用
    public static String PAGE_REGISTER_SET_PASSWORD = "ZHUCE-ZCMM1002";//进入页面：设置密码，表示进入设置密码页调用
    public static String EVENT_SET_PASSWORD_NEXT = "ZHUCE-ZCMM1003";//页面点击：下一步，表示点击下一步后调用
    /**
     * The field holds only the event name; the 1 or 0 its comment mentions has to travel as a
     * separate value on the same call.
     */
    public static String EVENT_REGISTER_SET_SEX = "ZHUCE-ZCSG1004";//页面-输入：完善个人信息-设置性别，1表示男性0表示女性，表示输入性别后调用
    public static String EVENT_REGISTER_SET_BIRTH = "ZHUCE-ZCTZ1005";//页面-输入：完善个人信息-设置出生日期，表示输入生日后调用
    public static String EVENT_REGISTER_SET_HEIGHT = "ZHUCE-ZCYD1006";//页面-输入：完善个人信息-设置身高，表示输入身高后;输入完身高后调用
    public static String EVENT_REGISTER_SET_WEIGHT = "ZHUCE-ZCYD1007";//页面-输入：完善个人信息-设置体重，表示输入体重后;输入完体重后调用
    public static String EVENT_REGISTER_SET_GOAL = "ZHUCE-ZCYD1008";//页面-输入：完善个人信息-设置目标，表示设置目标后调用
    public static String EVENT_LOGIN_LOGIN = "ZHUCE-ZCYD1010";//页面点击：登录，表示点击登录时调用
    public static String EVENT_LOGIN_WECHAT = "ZHUCE-ZCYD1011";//页面点击：登录页-微信，表示用户点击使用微信登录时调用
    public static String EVENT_LOGIN_QQ = "ZHUCE-ZCYD1013";//页面点击：登录页-QQ，表示用户点击使用QQ登录时调用
    /**
     * EVENT_SELECT_DEVICE and EVENT_SELECT_EAR take ZCYD1015 and ZCYD1016, while the page holding
     * them, PAGE_SELECT_DEVICE at ZCYD1014, is declared in the device section instead.
     */
    public static String EVENT_SELECT_DEVICE = "ZHUCE-ZCYD1015";//页面点击：选择设备页-设备
    public static String EVENT_SELECT_EAR = "ZHUCE-ZCYD1016";//页面点击：选择设备页-耳机，表示用户点击了耳机图标：1,部分用户的登录后进入的是选择设备页面2，在点击耳机图标的时候调用
    public static String PAGE_ONE_KEY_LOGIN = "ZHUCE-ZCYD1017";//进入页面：本机号码一键登录页，表示以下情况调用：1.登录页输入手机号点击登录，且后台验证手机号已注册过，跳转到该页面2.注册页已输入手机号A，点击注册时，检测到本机号码与手机号A一致，跳转到该页面
    /**
     * Each one-key-login code is the matching login-page code plus 8: login 1010 becomes 1018,
     * WeChat 1011 becomes 1019 and QQ 1013 becomes 1021.
     */
    public static String EVENT_ONE_KEY_LOGIN_LOGIN = "ZHUCE-ZCYD1018";//页面点击：本机号码一键登录-登录，表示用户点击一键登录时调用
    public static String EVENT_ONE_KEY_LOGIN_WECHAT = "ZHUCE-ZCYD1019";//页面点击：本机号码一键登录-微信,表示用户点击使用微信登录时调用
    public static String EVENT_ONE_KEY_LOGIN_QQ = "ZHUCE-ZCYD1021";//页面点击：本机号码一键登录-QQ,表示用户点击使用QQ登录时调用

    public static String PAGE_HOME = "SHOUYE-SY1000";//进入页面：首页，表示首页可见时调用
    /**
     * Although it is a home-page click, this belongs to the BANNER-BA series, which runs from
     * BA1000 to BA1010 across the home carousel, the metric banners and EVENT_MINE_FLOAT_ICON.
     */
    public static String EVENT_HOME_FLOAT_ICON = "BANNER-BA1009";//页面点击：首页-悬浮图标

    /**
     * Home audio modules use one suffix scheme on a shared stem: the bare stem is the module
     * click, suffix 1 the page entry, 0 play all, 2 VIP renewal and 3 onward the albums. For SY-YY
     * the page is SY-YY1 and play all SY-YY0; the same layout repeats for SY-BZY and, as far as
     * its fields go, SY-HX.
     */
    public static String PAGE_HOME_SOOTHING_MUSIC = "SY-YY1";//进入页面：舒缓音乐，表示进入舒缓音乐页面时调用
    /**
     * Because the module click is the bare stem, a startsWith("SY-YY") test also matches every
     * SY-YY page and album code and the SY-YYDJ friend codes further down; only an exact match
     * tells them apart.
     */
    public static String EVENT_HOME_SOOTHING_MUSIC = "SY-YY";//页面点击：首页-一级模块，表示首页一级模块点击时调用
    public static String EVENT_HOME_SOOTHING_MUSIC_TOTAL_PLAYBACK = "SY-YY0";//页面点击：首页-播放全部，表示点击播放全部时调用
    public static String EVENT_HOME_SOOTHING_MUSIC_VIP = "SY-YY2";//页面点击：首页-续费VIP，表示点击音乐首页续费VIP时调用
    /**
     * Album fields are numbered from 1 but their suffixes start at 3, so field _n carries the stem
     * plus n+2: EVENT_HOME_SOOTHING_MUSIC_1 is SY-YY3 and _4 is SY-YY6.
     */
    public static String EVENT_HOME_SOOTHING_MUSIC_1 = "SY-YY3";//页面点击：首页-专辑，表示首页播放音乐专辑时调用
    public static String EVENT_HOME_SOOTHING_MUSIC_2 = "SY-YY4";//页面点击：首页-专辑，表示首页播放音乐专辑时调用
    public static String EVENT_HOME_SOOTHING_MUSIC_3 = "SY-YY5";//页面点击：首页-专辑，表示首页播放音乐专辑时调用
    public static String EVENT_HOME_SOOTHING_MUSIC_4 = "SY-YY6";//页面点击：首页-专辑，表示首页播放音乐专辑时调用

    public static String PAGE_HOME_WHITE_NOISE = "SY-BZY1";//进入页面：白噪音，表示进入白噪音页面时调用
    public static String EVENT_HOME_WHITE_NOISE = "SY-BZY";//页面点击：首页-一级模块，表示首页一级模块点击时调用
    public static String EVENT_HOME_WHITE_NOISE_TOTAL_PLAYBACK = "SY-BZY0";//页面点击：首页-播放全部，表示点击播放全部时调用
    public static String EVENT_HOME_WHITE_NOISE_VIP = "SY-BZY2";//页面点击：首页-续费VIP，表示点击音乐首页续费VIP时调用
    /**
     * Same offset as the soothing albums: EVENT_HOME_WHITE_NOISE_1 carries SY-BZY3 and _6 carries
     * SY-BZY8, two more album codes than the soothing group.
     */
    public static String EVENT_HOME_WHITE_NOISE_1 = "SY-BZY3";//页面点击：首页-专辑，表示首页播放音乐专辑时调用
    public static String EVENT_HOME_WHITE_NOISE_2 = "SY-BZY4";//页面点击：首页-专辑，表示首页播放音乐专辑时调用
    public static String EVENT_HOME_WHITE_NOISE_3 = "SY-BZY5";//页面点击：首页-专辑，表示首页播放音乐专辑时调用
    public static String EVENT_HOME_WHITE_NOISE_4 = "SY-BZY6";//页面点击：首页-专辑，表示首页播放音乐专辑时调用
    public static String EVENT_HOME_WHITE_NOISE_5 = "SY-BZY7";//页面点击：首页-专辑，表示首页播放音乐专辑时调用
    public static String EVENT_HOME_WHITE_NOISE_6 = "SY-BZY8";//页面点击：首页-专辑，表示首页播放音乐专辑时调用

    public static String PAGE_HOME_BREATHE_TRAIN_COURSE = "SY-HX1";//进入页面：呼吸训练，表示进入呼吸训练页面时调用
    public static String EVENT_HOME_BREATHE_TRAIN_COURSE = "SY-HX";//页面点击：首页-一级模块，表示首页一级模块点击时调用
    public static String EVENT_HOME_BREATHE_TRAIN_TOTAL_PLAYBACK = "SY-HX0";//页面点击：首页-播放全部，表示点击播放全部时调用

    /**
     * The recommend page and its more-courses click share SY-TuiJian; the click only appends
     * -QuanBu, the same suffix EVENT_SPORT_ALL_COURSE appends under YD-KC.
     */
    public static String PAGE_HOME_RECOMMEND_COURSE = "SY-TuiJian";//进入页面：推荐课程，表示进入推荐课程页面时调用
    public static String EVENT_HOME_ALL_COURSE = "SY-TuiJian-QuanBu";//页面点击：首页-推荐更多，表示首页查看更多课程时调用

    /**
     * The two more links and the report take JK1000, JK1001 and JK1002 under WODEZHUANGTAI, while
     * the avatar click further down keeps that prefix but uses a ZT segment at 1000.
     */
    public static String EVENT_HOME_HEALTH_REPORT_UP = "WODEZHUANGTAI-JK1000";//页面点击：首页-健康状态-查看更多（健康报告上）
    public static String EVENT_HOME_HEALTH_REPORT_DOWN = "WODEZHUANGTAI-JK1001";//页面点击：首页-健康状态-查看更多（健康报告下）
    public static String EVENT_HOME_HEALTH_REPORT_CENTER = "WODEZHUANGTAI-JK1002";//页面点击：首页-健康状态-健康报告
    /**
     * Field suffix and banner position are offset by one: EVENT_HOME_BANNER with no suffix is
     * BA1000 for the first banner, _1 is BA1001 for the second, _2 BA1002 for the third, and every
     * later position shares BA1003.
     */
    public static String EVENT_HOME_BANNER = "BANNER-BA1000";//页面点击：首页-banner首条点击
    public static String EVENT_HOME_BANNER_1 = "BANNER-BA1001";//页面点击：首页-banner第二条点击
    public static String EVENT_HOME_BANNER_2 = "BANNER-BA1002";//页面点击：首页-banner第三条点击
    public static String EVENT_HOME_BANNER_OTHER = "BANNER-BA1003";//页面点击：首页-banner其他点击
    /**
     * Each metric detail click pairs with a page code further down on the same prefix: the click
     * puts SJ before the number and the page leaves it out, so BUSHU-BSSJ1000 here matches
     * PAGE_HOME_STEP at BUSHU-BS1000, and YUNDONGJILU-YDSJ1000 matches PAGE_HOME_SPORT.
     */
    public static String EVENT_HOME_STEP = "BUSHU-BSSJ1000";//页面热图：步数-详情点击，表示步数详情点击时调用
    public static String EVENT_HOME_SPORT = "YUNDONGJILU-YDSJ1000";//页面点击：运动记录-详情点击，表示运动记录详情点击时调用
    /**
     * Blood pressure and blood oxygen share the segment XYSJ1000 and differ only in prefix, XUEYA
     * against XUEYANG; since XUEYA begins XUEYANG, a prefix test needs the dash, as "XUEYA-", to
     * keep them apart.
     */
    public static String EVENT_HOME_BLOOD = "XUEYA-XYSJ1000";//页面点击：血压-详情点击，表示血压详情点击时调用
    public static String EVENT_HOME_OXYGEN = "XUEYANG-XYSJ1000";//页面点击：血氧-详情点击，表示血氧详情点击时调用
    public static String EVENT_HOME_HEART = "XINLV-XLSJ1000";//页面点击：心率-详情点击，表示心率详情点击时调用
    public static String EVENT_HOME_BLOOD_SUGAR = "XUETANG-XTSJ1000";//页面点击：血糖-详情点击，表示血糖详情点击时调用
    public static String EVENT_HOME_TEMPERATURE = "TIWEN-TWSJ1000";//页面点击：体温-详情点击，表示体温详情点击时调用
    public static String EVENT_HOME_WEIGHT = "TIZHONG-TZSJ1000";//页面点击：体重-详情点击，表示体重详情点击时调用
    public static String EVENT_HOME_METRE = "MEITUO-MTSJ1000";//页面点击：代谢-详情点击，表示代谢详情点击时调用
    public static String EVENT_HOME_RESPIRATORY_RATE = "HUXIPINLV-HXSJ1000";//页面点击：呼吸频率-详情点击，表示呼吸频率详情点击时调用
    public static String EVENT_HOME_SLEEP = "SHUIMIAN-SMSJ1000";//页面点击：睡眠-详情点击，表示睡眠详情点击时调用
    public static String EVENT_HOME_IMMUNITY = "MIANYILI-MYLSJ1000";//页面点击：免疫力-详情点击，表示免疫力详情点击时调用
    public static String EVENT_HOME_PRESSURE = "YALI-YLSJ1000";//页面点击：压力-详情点击，表示压力详情点击时调用

    public static String PAGE_HOME_SPORT = "YUNDONGJILU-YD1000";//进入页面：运动记录-首页

    public static String PAGE_HOME_WEIGHT = "TIZHONG-TZ1000";//进入页面：体重-首页，表示首页点击体重进入详情调用
    public static String EVENT_HOME_WEIGHT_ARTICLE_DETAIL = "TIZHONG-TZ1001";//页面点击：体重-文章详情，表示文章点击时调用

    public static String PAGE_HOME_TEMPERATURE = "TIWEN-TW1000";//进入页面：体温-首页，表示首页点击体温进入详情调用
    public static String EVENT_HOME_TEMPERATURE_ARTICLE_DETAIL = "TIWEN-TW1001";//页面点击：体温-文章详情，表示文章点击时调用

    /**
     * Where a metric has an improvement-advice click, that click takes 1001 and the article detail
     * moves to 1002, as for sleep, blood pressure, blood sugar and heart rate; the other metrics
     * put the article at 1001, except steps, whose week, month and year switches take 1001 to 1003
     * and push its article to 1004.
     */
    public static String PAGE_HOME_SLEEP = "SHUIMIAN-SM1000";//进入页面：睡眠-首页，表示首页点击睡眠进入详情调用
    public static String EVENT_HOME_SLEEP_ARTICLE_DETAIL = "SHUIMIAN-SM1002";//页面点击：睡眠-文章详情，表示文章点击时调用
    public static String EVENT_HOME_SLEEP_IMPROVE = "SHUIMIAN-SM1001";//页面点击：睡眠-改善建议更多，表示点击改善建议更多时调用

    public static String PAGE_HOME_RESPIRATORY_RATE = "HUXIPINLV-HX1000";//进入页面：呼吸频率-首页，表示首页点击呼吸频率进入详情调用
    public static String EVENT_HOME_RESPIRATORY_RATE_ARTICLE_DETAIL = "HUXIPINLV-HX1001";//页面点击：呼吸频率-文章详情，表示文章点击时调用

    public static String PAGE_HOME_STEP = "BUSHU-BS1000";//进入页面：步数-首页，表示首页点击步数进入详情调用
    public static String EVENT_HOME_STEP_WEEK = "BUSHU-BS1001";//页面点击：步数-点击周，表示切换周的时候调用
    public static String EVENT_HOME_STEP_MONTH = "BUSHU-BS1002";//页面点击：步数-点击月，表示切换月的时候调用
    public static String EVENT_HOME_STEP_YEAR = "BUSHU-BS1003";//页面点击：步数-点击年，表示切换年的时候调用
    public static String EVENT_HOME_STEP_ARTICLE_DETAIL = "BUSHU-BS1004";//页面点击：步数-文章详情，表示文章点击时调用

    public static String PAGE_HOME_BLOOD = "XUEYA-XY1000";//进入页面：血压-首页，表示首页点击血压进入详情调用
    public static String EVENT_HOME_BLOOD_ARTICLE_DETAIL = "XUEYA-XY1002";//页面点击：血压-文章详情，表示文章点击时调用
    public static String EVENT_HOME_BLOOD_IMPROVE = "XUEYA-XY1001";//页面点击：血压-改善建议更多，表示点击改善建议更多时调用

    public static String PAGE_HOME_BLOOD_SUGAR = "XUETANG-XT1000";//进入页面：血糖-首页，表示首页点击血糖进入详情调用
    public static String EVENT_HOME_BLOOD_SUGAR_ARTICLE_DETAIL = "XUETANG-XT1002";//页面点击：血糖-文章详情，表示文章点击时调用
    public static String EVENT_HOME_BLOOD_SUGAR_IMPROVE = "XUETANG-XT1001";//页面点击：血糖-改善建议更多，表示点击改善建议更多时调用

    public static String PAGE_HOME_OXYGEN = "XUEYANG-XY1000";//进入页面：血氧-首页，表示首页点击血氧进入详情调用
    public static String EVENT_HOME_OXYGEN_ARTICLE_DETAIL = "XUEYANG-XY1001";//页面点击：血氧-文章详情，表示文章点击时调用

    public static String PAGE_HOME_PRESSURE = "YALI-YL1000";//进入页面：压力-首页，表示首页点击压力进入详情调用
    public static String EVENT_HOME_PRESSURE_ARTICLE_DETAIL = "YALI-YL1001";//页面点击：压力-文章详情，表示文章点击时调用

    public static String PAGE_HOME_IMMUNITY = "MIANYILI-MYL1000";//进入页面：免疫力-首页，表示首页点击免疫力进入详情调用
    public static String EVENT_HOME_IMMUNITY_ARTICLE_DETAIL = "MIANYILI-MYL1001";//页面点击：免疫力-文章详情，表示文章点击时调用

    public static String PAGE_HOME_METRE = "MEITUO-MT1000";//进入页面：代谢-首页，表示首页点击代谢进入详情调用
    public static String EVENT_HOME_METRE_ARTICLE_DETAIL = "MEITUO-MT1001";//页面点击：代谢-文章详情，表示文章点击时调用

    public static String PAGE_HOME_HEART = "XINLV-XL1000";//进入页面：心率-首页，表示首页点击心率进入详情调用
    public static String EVENT_HOME_HEART_ARTICLE_DETAIL = "XINLV-XL1002";//页面点击：心率-文章详情，表示文章点击时调用
    public static String EVENT_HOME_HEART_IMPROVE = "XINLV-XL1001";//页面点击：心率-改善建议更多，表示点击改善建议更多

    /**
     * These metric banner clicks fill BA1004 to BA1008, between the home carousel at BA1000 to
     * BA1003 and the home float icon at BA1009, and are declared out of numeric order.
     */
    public static String EVENT_BLOOD_BANNER = "BANNER-BA1006";//页面点击：BANNER-血压
    public static String EVENT_HEART_BANNER = "BANNER-BA1005";//页面点击：BANNER-心率
    public static String EVENT_OXYGEN_BANNER = "BANNER-BA1007";//页面点击：BANNER-血氧
    public static String EVENT_BLOOD_SUGAR_BANNER = "BANNER-BA1008";//页面点击：BANNER-血糖
    public static String EVENT_SLEEP_BANNER = "BANNER-BA1004";//页面点击：BANNER-睡眠

    /**
     * Guess-you-care clicks take XIXUNBAIKE-ZX1000 to ZX1004 in declaration order.
     */
    public static String EVENT_HOME_CAI_HEART = "XIXUNBAIKE-ZX1000";//页面点击：猜你关心-心率点击
    public static String EVENT_HOME_CAI_SLEEP = "XIXUNBAIKE-ZX1001";//页面点击：猜你关心-睡眠点击
    public static String EVENT_HOME_CAI_BLOOD = "XIXUNBAIKE-ZX1002";//页面点击：猜你关心-血压点击
    public static String EVENT_HOME_CAI_BLOOD_SUGAR = "XIXUNBAIKE-ZX1003";//页面点击：猜你关心-血糖点击
    public static String EVENT_HOME_CAI_OXYGEN = "XIXUNBAIKE-ZX1004";//页面点击：猜你关心-血氧点击

    public static String EVENT_HOME_HEALTH_AVATAR = "WODEZHUANGTAI-ZT1000";//页面点击：首页-健康状态-头像

    //******************************************************设备********************************************************************************************
    public static String PAGE_DEVICE = "SHEBEI-SB1000";//进入页面：我的设备主页
    /**
     * Page and click for the same action share the number and differ by the SJ segment, as with
     * the metric details: PAGE_DEVICE_ADD is SB1001 against EVENT_ADD_DEVICE at SBSJ1001, and
     * PAGE_DEVICE_SCAN SB1002 against EVENT_DEVICE_SCAN SBSJ1002.
     */
    public static String PAGE_DEVICE_ADD = "SHEBEI-SB1001";//进入页面：添加设备
    public static String EVENT_ADD_DEVICE = "SHEBEI-SBSJ1001";//页面点击：添加设备
    public static String EVENT_DEVICE_SCAN = "SHEBEI-SBSJ1002";//页面点击：扫描

    public static String PAGE_DEVICE_SCAN = "SHEBEI-SB1002";//进入页面：扫描设备
    /**
     * Scan-dialog codes use an SBSS segment numbered 1001 to 1003, while the SDK pairing results
     * return to the SB series at 1005 and 1006.
     */
    public static String EVENT_SCAN_DEVICE_DIALOG = "SHEBEI-SBSS1001";//页面曝光：扫描到设备弹窗
    public static String EVENT_DEVICE_PAIRING = "SHEBEI-SBSS1003";//页面点击：配对
    public static String EVENT_SCAN_DEVICE_DIALOG_NOT_PAIR = "SHEBEI-SBSS1002";//页面点击：暂不配对
    public static String EVENT_DEVICE_PAIR_SUCCESS = "SHEBEI-SB1005";//SDK：配对成功
    public static String EVENT_DEVICE_PAIR_FAIL = "SHEBEI-SB1006";//SDK：配对失败

    /**
     * EVENT_DEVICE_DIAL and PAGE_DEVICE_DIAL open the SBBP series at 1006 and 1007; the dial
     * section at the end of the class continues it from 1008.
     */
    public static String EVENT_DEVICE_DIAL = "SHEBEI-SBBP1006";//页面点击：表盘
    public static String PAGE_DEVICE_DIAL = "SHEBEI-SBBP1007";//进入页面：表盘 ：点击表盘进入
    /**
     * The UMENG_ fields differ in form from the rest: each value is a bare CamelCase word with no
     * dash and no number, so splitting one on the dash yields a single part.
     */
    public static String UMENG_START_BIND_BLE = "StartBindBLE";//SDK表盘：开始绑定设备
    public static String UMENG_BIND_BLE_SUCCESSFULLY = "BindBLESuccessfully";//SDK表盘：绑定设备成功
    public static String UMENG_BIND_BLE_FAILED = "BindBLEFailed";//SDK表盘：绑定设备失败
    public static String UMENG_START_CONNECT_BLUETOOTH = "StartConnectBluetooth";//SDK表盘：开始连接蓝牙
    public static String UMENG_CONNECT_BLE_SUCCESSFULLY = "ConnectBLESuccessfully";//SDK表盘：连接设备成功
    public static String UMENG_CONNECT_BLE_FAILED = "ConnectBLEFailed";//SDK表盘：连接设备失败
    public static String UMENG_GENERATE_ORDER_SUCCESSFULLY = "GenerateOrderSuccessfully";//SDK表盘：生成支付订单成功
    public static String UMENG_GENERATE_ORDER_FAILED = "GenerateOrderFailed";//SDK表盘：生成支付订单失败
    public static String UMENG_CANCEL_PAY = "CancelPay";//SDK表盘：取消支付
    public static String UMENG_CALL_PAY = "CallPay";//SDK表盘：发起支付
    public static String UMENG_PAY_SUCCESSFUL = "PaySuccessful";//SDK表盘：支付成功
    public static String UMENG_PAY_FAILED = "PayFailed";//SDK表盘：支付失败

    /**
     * Device feature pages take SB1008 to SB1017, declared from 1012 down to 1008 and then from
     * 1013 up to 1017, so field order is no guide to the numbers.
     */
    public static String PAGE_DEVICE_NOTIFICATION = "SHEBEI-SB1012";//进入页面：消息通知
    public static String PAGE_DEVICE_WEATHER = "SHEBEI-SB1011";//进入页面：天气推送
    public static String PAGE_DEVICE_HEALTH_REMINDER = "SHEBEI-SB1010";//进入页面：健康提醒
    public static String PAGE_DEVICE_CARD = "SHEBEI-SB1009";//进入页面：卡包
    public static String PAGE_DEVICE_WALLET = "SHEBEI-SB1008";//进入页面：电子钱包
    public static String PAGE_DEVICE_ALARM = "SHEBEI-SB1013";//进入页面：闹钟
    public static String PAGE_DEVICE_CAMERA = "SHEBEI-SB1014";//进入页面：远程拍照
    public static String PAGE_DEVICE_FIND_DEVICE = "SHEBEI-SB1015";//进入页面：查找设备
    public static String PAGE_DEVICE_CONTACT = "SHEBEI-SB1016";//进入页面：亲情紧急联系人
    public static String PAGE_DEVICE_OTHER = "SHEBEI-SB1017";//进入页面：其他

    /**
     * PAGE_DEVICE_ID has a prefix of its own, SHEBEIHAO, which begins with SHEBEI; a prefix test
     * on "SHEBEI" without the dash would match it along with the device codes.
     */
    public static String PAGE_DEVICE_ID = "SHEBEIHAO-SB1000";//进入页面：设备号

    /**
     * Declared with the device codes but numbered in the ZHUCE-ZCYD series, one below
     * EVENT_SELECT_DEVICE at 1015.
     */
    public static String PAGE_SELECT_DEVICE = "ZHUCE-ZCYD1014";// 进入页面：选择设备页，表示登录页面点击“登录”，且符合登录条件用户并收到验证码后（即账号和验证码均正确时），进入选择设备页面之前调用

    //******************************************************运动********************************************************************************************

    public static String PAGE_SPORT = "YUNDONG-YD1000";//进入页面：运动首页
    public static String EVENT_SPORT = "YUNDONG-YDSJ1000";//页面点击：运动
    /**
     * Sport type pages are bare stems, the reverse of the home audio modules: YD-QX is the cycling
     * page and its click YD-QX0, with 1 banner, 2 music, 3 start and 4 trajectory on the same
     * stem, as the cycling, outdoor-run, indoor-run and walk groups below show.
     */
    public static String PAGE_SPORT_WALK = "YD-BY";//进入页面：步行
    public static String PAGE_SPORT_CYCLE = "YD-QX";//进入页面：骑行
    public static String PAGE_SPORT_OUTDOOR_RUN = "YD-YPB";//进入页面：户外跑步
    public static String PAGE_SPORT_INDOOR_RUN = "YD-NPB";//进入页面：室内跑步
    public static String PAGE_SPORT_COURSE = "YD-KC";//进入页面：运动首页课程

    /**
     * Course codes extend YD-KC with a word and a two-digit number, as YD-KC-JiHua02 for the plan
     * page with 03 and 05 for its share and stop clicks.
     */
    public static String EVENT_SPORT_FORMULATE_PLAN = "YD-KC-ChuangJian02";//页面点击：课程-制定计划
    public static String EVENT_SPORT_ALL_COURSE = "YD-KC-QuanBu";//页面点击：课程-推荐全部
    public static String PAGE_PLAN_DETAIL = "YD-KC-JiHua02";//进入页面：计划详情
    public static String EVENT_PLAN_DETAIL_SHARE = "YD-KC-JiHua03";//页面点击：计划详情-分享
    public static String EVENT_PLAN_DETAIL_STOP = "YD-KC-JiHua05";//页面点击：计划详情-停止训练
    /**
     * Within a body part the result codes take the lowest numbers, one per level, and then each
     * level takes its page code followed by its start code: chest results are 01 to 03 for
     * primary, intermediate and advanced, then page and start 04/05, 06/07 and 08/09. Legs and
     * abdomen follow the same layout.
     */
    public static String PAGE_COURSE_PRIMARY_CHEST_TRAIN = "YD-KC-XiongBu04";//进入页面：课程-入门胸部训练
    public static String EVENT_COURSE_PRIMARY_CHEST_TRAIN = "YD-KC-XiongBu01";//进入页面：课程-入门胸部训练结果页
    public static String EVENT_COURSE_PRIMARY_CHEST_TRAIN_START = "YD-KC-XiongBu05";//进入页面：课程-入门胸部训练开始训练
    public static String PAGE_COURSE_INTERMEDIATE_CHEST_TRAIN = "YD-KC-XiongBu06";//进入页面：课程-进阶胸部训练
    public static String EVENT_COURSE_INTERMEDIATE_CHEST_TRAIN = "YD-KC-XiongBu02";//进入页面：课程-进阶胸部训练结果页
    public static String EVENT_COURSE_INTERMEDIATE_CHEST_TRAIN_START = "YD-KC-XiongBu07";//进入页面：课程-进阶胸部训练开始训练
    public static String PAGE_COURSE_ADVANCED_CHEST_TRAIN = "YD-KC-XiongBu08";//进入页面：课程-高阶胸部训练
    public static String EVENT_COURSE_ADVANCED_CHEST_TRAIN = "YD-KC-XiongBu03";//进入页面：课程-高阶胸部训练结果页
    public static String EVENT_COURSE_ADVANCED_CHEST_TRAIN_START = "YD-KC-XiongBu09";//进入页面：课程-高阶胸部训练开始训练

    public static String PAGE_COURSE_PRIMARY_LEGS_TRAIN = "YD-KC-TuiBu04";//进入页面：课程-入门腿部训练
    public static String EVENT_COURSE_PRIMARY_LEGS_TRAIN = "YD-KC-TuiBu01";//进入页面：课程-入门腿部训练结果页
    public static String EVENT_COURSE_PRIMARY_LEGS_TRAIN_START = "YD-KC-TuiBu05";//进入页面：课程-入门腿部训练开始训练
    public static String PAGE_COURSE_INTERMEDIATE_LEGS_TRAIN = "YD-KC-TuiBu06";//进入页面：课程-进阶腿部训练
    public static String EVENT_COURSE_INTERMEDIATE_LEGS_TRAIN = "YD-KC-TuiBu02";//进入页面：课程-进阶腿部训练结果页
    public static String EVENT_COURSE_INTERMEDIATE_LEGS_TRAIN_START = "YD-KC-TuiBu07";//进入页面：课程-进阶腿部训练开始训练
    public static String PAGE_COURSE_ADVANCED_LEGS_TRAIN = "YD-KC-TuiBu08";//进入页面：课程-高阶腿部训练
    public static String EVENT_COURSE_ADVANCED_LEGS_TRAIN = "YD-KC-TuiBu03";//进入页面：课程-高阶腿部训练结果页
    public static String EVENT_COURSE_ADVANCED_LEGS_TRAIN_START = "YD-KC-TuiBu09";//进入页面：课程-高阶腿部训练开始训练

    public static String PAGE_COURSE_PRIMARY_ABDOMINAL_TRAIN = "YD-KC-FuBu04";//进入页面：课程-入门腹部训练
    public static String EVENT_COURSE_PRIMARY_ABDOMINAL_TRAIN = "YD-KC-FuBu01";//进入页面：课程-入门腹部训练结果页
    public static String EVENT_COURSE_PRIMARY_ABDOMINAL_TRAIN_START = "YD-KC-FuBu05";//进入页面：课程-入门腹部训练开始训练
    public static String PAGE_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN = "YD-KC-FuBu06";//进入页面：课程-进阶腹部训练
    public static String EVENT_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN = "YD-KC-FuBu02";//进入页面：课程-进阶腹部训练结果页
    public static String EVENT_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN_START = "YD-KC-FuBu07";//进入页面：课程-进阶腹部训练开始训练
    public static String PAGE_COURSE_ADVANCED_ABDOMINAL_TRAIN = "YD-KC-FuBu08";//进入页面：课程-高阶腹部训练
    public static String EVENT_COURSE_ADVANCED_ABDOMINAL_TRAIN = "YD-KC-FuBu03";//进入页面：课程-高阶腹部训练结果页
    public static String EVENT_COURSE_ADVANCED_ABDOMINAL_TRAIN_START = "YD-KC-FuBu09";//进入页面：课程-高阶腹部训练开始训练

    /**
     * Back has two levels, so its results take 01 and 02 and the page and start pairs shift down
     * to 03/04 and 05/06; the hip group below has one level and runs 01 result, 02 page, 03 start.
     */
    public static String PAGE_COURSE_PRIMARY_BACK_TRAIN = "YD-KC-BeiBu03";//进入页面：课程-入门背部训练
    public static String EVENT_COURSE_PRIMARY_BACK_TRAIN = "YD-KC-BeiBu01";//进入页面：课程-入门背部训练结果页
    public static String EVENT_COURSE_PRIMARY_BACK_TRAIN_START = "YD-KC-BeiBu04";//进入页面：课程-入门背部训练开始训练
    public static String PAGE_COURSE_INTERMEDIATE_BACK_TRAIN = "YD-KC-BeiBu05";//进入页面：课程-进阶背部训练
    public static String EVENT_COURSE_INTERMEDIATE_BACK_TRAIN = "YD-KC-BeiBu02";//进入页面：课程-进阶背部训练结果页
    public static String EVENT_COURSE_INTERMEDIATE_BACK_TRAIN_START = "YD-KC-BeiBu06";//进入页面：课程-进阶背部训练开始训练

    public static String PAGE_COURSE_HIP_SHAPING_TRAIN = "YD-KC-TunBu02";//进入页面：课程-掌握臀部塑形
    public static String EVENT_COURSE_HIP_SHAPING_TRAIN = "YD-KC-TunBu01";//进入页面：课程-掌握臀部塑形结果页
    public static String EVENT_COURSE_HIP_SHAPING_TRAIN_START = "YD-KC-TunBu03";//进入页面：课程-掌握臀部塑形开始训练

    /**
     * Each per-part click appends a body-part word to YD-KC-QuanBu, the value of
     * EVENT_SPORT_ALL_COURSE, so that code is a prefix of all five.
     */
    public static String EVENT_SPORT_ALL_COURSE_CHEST = "YD-KC-QuanBu-XiongBu";//页面点击：课程-推荐更多胸部
    public static String EVENT_SPORT_ALL_COURSE_LEGS = "YD-KC-QuanBu-TuiBu";//页面点击：课程-推荐更多腿部
    public static String EVENT_SPORT_ALL_COURSE_ABDOMEN = "YD-KC-QuanBu-FuBu";//页面点击：课程-推荐更多腹部
    public static String EVENT_SPORT_ALL_COURSE_BACK = "YD-KC-QuanBu-BeiBu";//页面点击：课程-推荐更多背部
    public static String EVENT_SPORT_ALL_COURSE_HIPS = "YD-KC-QuanBu-TunBu";//页面点击：课程-推荐更多臀部

    /**
     * Share codes pair a video and a card variant per stage: shipin takes 02 and 04, kapian takes
     * 01 and 03, in each case the lower number for during training and the higher for the end.
     */
    public static String EVENT_COURSE_TRAINING_VIDEO_SHARE = "YD-KC-shipin02";//进入页面：课程-训练中-视频分享
    public static String EVENT_COURSE_TRAINING_CARD_SHARE = "YD-KC-kapian01";//进入页面：课程-训练中-卡片分享
    public static String EVENT_COURSE_TRAIN_END_VIDEO_SHARE = "YD-KC-shipin04";//进入页面：课程-训练结束-视频分享
    public static String EVENT_COURSE_TRAIN_END_CARD_SHARE = "YD-KC-kapian03";//进入页面：课程-训练结束-卡片分享

    public static String EVENT_SPORT_COURSE_BANNER = "YD-KC01";//页面点击：首页-课程Banner

    /**
     * Each activity's choice click is 1000 on its own prefix and its go click 1001; running splits
     * go into 1001 general, 1002 outdoor and 1003 indoor, and walking breaks the pattern with
     * YD-BY0 for the choice and BUXING-BX1001 for go.
     */
    public static String EVENT_SPORT_CLIMB = "PASHAN-PS1000";//页面点击：运动开始-爬山
    public static String EVENT_SPORT_RIDE = "QIXING-QX1000";//页面点击：运动开始-骑行
    public static String EVENT_SPORT_RUN = "PAOBU-PB1000";//页面点击：运动开始-跑步
    public static String EVENT_SPORT_WALK = "YD-BY0";//页面点击：运动开始-步行
    public static String EVENT_SPORT_CLIMB_GO = "PASHAN-PS1001";//页面点击：爬山-开始运动
    public static String EVENT_SPORT_RIDE_GO = "QIXING-QX1001";//页面点击：骑行-开始运动
    public static String EVENT_SPORT_OUT_RUN_GO = "PAOBU-PB1002";//页面点击：户外跑步-开始运动
    public static String EVENT_SPORT_IN_RUN_GO = "PAOBU-PB1003";//页面点击：室内跑步-开始运动
    public static String EVENT_SPORT_WALK_GO = "BUXING-BX1001";//页面点击：步行-开始运动
    public static String EVENT_SPORT_RUN_GO = "PAOBU-PB1001";//页面点击：跑步-开始运动

    public static String EVENT_SPORT_CYCLE_TOP_BANNER = "YD-QX1";//页面点击：骑行首页banner
    public static String EVENT_SPORT_CYCLE_START = "YD-QX3";//页面点击：骑行开始
    public static String EVENT_SPORT_CYCLE_TRAJECTORY = "YD-QX4";//页面点击：骑行完成-轨迹
    public static String EVENT_SPORT_CYCLE_MUSIC = "YD-QX2";//页面点击：骑行音乐
    public static String EVENT_SPORT_CYCLE = "YD-QX0";//页面点击：骑行

    public static String EVENT_SPORT_INDOOR_RUN_TOP_BANNER = "YD-NPB1";//页面点击：室内跑步首页banner
    public static String EVENT_SPORT_INDOOR_RUN_START = "YD-NPB3";//页面点击：室内跑步开始
    public static String EVENT_SPORT_INDOOR_RUN_MUSIC = "YD-NPB2";//页面点击：室内跑步音乐
    public static String EVENT_SPORT_INDOOR_RUN = "YD-NPB0";//页面点击：室内跑步

    public static String EVENT_SPORT_OUTDOOR_RUN_TOP_BANNER = "YD-YPB1";//页面点击：户外跑步首页banner
    public static String EVENT_SPORT_OUTDOOR_RUN_START = "YD-YPB3";//页面点击：户外跑步开始
    public static String EVENT_SPORT_OUTDOOR_RUN_MUSIC = "YD-YPB2";//页面点击：户外跑步音乐
    public static String EVENT_SPORT_OUTDOOR_RUN_TRAJECTORY = "YD-YPB4";//页面点击：户外跑步完成-轨迹
    /**
     * Sits on the outdoor-run stem as YD-YPB5, the only stem in these sport groups with a fifth
     * suffix.
     */
    public static String EVENT_SPORT_OLD_HISTORY = "YD-YPB5";//页面点击：历史记录
    public static String EVENT_SPORT_OUTDOOR_RUN = "YD-YPB0";//页面点击：户外跑步

    public static String EVENT_SPORT_WALK_TOP_BANNER = "YD-BY1";//页面点击：步行首页banner
    public static String EVENT_SPORT_WALK_START = "YD-BY3";//页面点击：步行开始
    public static String EVENT_SPORT_WALK_MUSIC = "YD-BY2";//页面点击：步行音乐
    public static String EVENT_SPORT_WALK_TRAJECTORY = "YD-BY4";//页面点击：步行完成-轨迹

    /**
     * History pages take 1002 on the climb, ride and walk prefixes but 1004 on running, whose
     * three go clicks already hold 1001 to 1003.
     */
    public static String PAGE_SPORT_HISTORY_CLIMB = "PASHAN-PS1002";//进入页面：爬山记录
    public static String PAGE_SPORT_HISTORY_RIDE = "QIXING-PB1002";//进入页面：骑行记录
    public static String PAGE_SPORT_HISTORY_RUN = "PAOBU-PB1004";//进入页面：跑步记录
    public static String PAGE_SPORT_HISTORY_WALK = "BUXING-BX1002";//进入页面：步行记录

    /**
     * Reuses the YUNDONGJILU prefix of PAGE_HOME_SPORT, one number higher at YD1001.
     */
    public static String EVENT_SPORT_HISTORY = "YUNDONGJILU-YD1001";//页面点击：运动历史列表，表示运动历史列表点击时调用

    //******************************************************耳机********************************************************************************************

    public static String PAGE_EAR_HOME = "ZKSY";//进入页面：耳机首页
    public static String EVENT_EAR_DISCOVER_VIDEO = "ZKFX-XSP";//页面点击：发现，表示发现tab tab1被点击时调用
    public static String EVENT_EAR_DISCOVER_RECOMMEND = "ZKFX-TJ";//页面点击：发现，表示发现tab tab2被点击时调用
    public static String EVENT_EAR_DISCOVER_SPORTS = "ZKFX-TY";//页面点击：发现，表示发现tab tab3被点击时调用
    public static String EVENT_EAR_DISCOVER_CAR = "ZKFX-QC";//页面点击：发现，表示发现tab tab4被点击时调用
    public static String EVENT_EAR_DISCOVER_TECHNOLOGY = "ZKFX-KJ";//页面点击：发现，表示发现tab tab5被点击时调用
    public static String EVENT_EAR_DISCOVER_CARE = "ZKFX-YS";//页面点击：发现，表示发现tab tab6被点击时调用

    //积分任务
    public static String EVENT_INTEGRAL_NOVICE_TASK_1 = "WODE-WD1015";//页面点击：我的-积分-新手任务-基础信息填写+1000，表示页面点击基础信息填写+1000时调用
    public static String EVENT_INTEGRAL_NOVICE_TASK_2 = "WODE-WD1016";//页面点击：我的-积分-新手任务-绑定设备+1000，表示页面点击绑定设备+1000时调用
    public static String EVENT_INTEGRAL_NOVICE_TASK_3 = "WODE-WD1017";//页面点击：我的-积分-新手任务-第一次测量心率+2000，表示页面点击第一次测量心率+2000时调用
    public static String EVENT_INTEGRAL_NOVICE_TASK_4 = "WODE-WD1018";//页面点击：我的-积分-新手任务-第一次测量血压+2000，表示页面点击第一次测量血压+2000时调用
    public static String EVENT_INTEGRAL_NOVICE_TASK_5 = "WODE-WD1019";//页面点击：我的-积分-新手任务-第一次测量血氧+2000，表示页面点击第一次测量血氧+2000时调用

    public static String EVENT_INTEGRAL_EVERYDAY_TASK_1 = "WODE-WD1020";//页面点击：我的-积分-每日任务-每日签到+10，表示页面点击每日签到+10时调用
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_2 = "WODE-WD1021";//页面点击：我的-积分-每日任务-每日心率测量+500，表示页面点击每日心率测量+500时调用
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_3 = "WODE-WD1022";//页面点击：我的-积分-每日任务-每日血压测量+500，表示页面点击每日血压测量+500时调用
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_4 = "WODE-WD1023";//页面点击：我的-积分-每日任务-每日血氧测量+500，表示页面点击每日血氧测量+500时调用
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_5 = "WODE-WD1024";//页面点击：我的-积分-每日任务-每日步数达标+100，表示页面点击每日步数达标+100时调用
    public static String EVENT_INTEGRAL_EVERYDAY_TASK_6 = "WODE-WD1025";//页面点击：我的-积分-每日任务-分享应用+10，表示页面点击分享应用+10时调用

    public static String EVENT_INTEGRAL_OTHER_TASK_1 = "WODE-WD1026";//页面点击：我的-积分-其他-邀请好友+2000，表示页面点击邀请好友+2000时调用
    public static String EVENT_INTEGRAL_OTHER_TASK_2 = "WODE-WD1027";//页面点击：我的-积分-其他-社交+1，表示页面点击社交+1时调用
    public static String EVENT_INTEGRAL_OTHER_TASK_3 = "WODE-WD1028";//页面点击：我的-积分-其他-舒缓音乐+2，表示页面点击舒缓音乐+2时调用
    public static String EVENT_INTEGRAL_OTHER_TASK_4 = "WODE-WD1029";//页面点击：我的-积分-其他-白噪音+2，表示页面点击白噪音+2时调用

    /**
     * Unlike the task clicks, the success code keeps the WODE prefix but uses a JF segment with
     * five digits, JF10000.
     */
    public static String EVENT_INTEGRAL_ADD_SUCCESS = "WODE-JF10000";//请求成功：我的-积分，表示增加积分请求成功时调用

    /**
     * Follows the SJ pattern, WDSJ1002 against the page WD1002; WD1003 and WD1004 go to the VIP
     * payment events further down.
     */
    public static String EVENT_MINE_VIP = "WODE-WDSJ1002";//页面点击：我的-会员开通桥接页
    public static String PAGE_MINE_VIP = "WODE-WD1002";//进入页面：我的-会员

    /**
     * Ad codes share GUANDGAO-GG but mix four- and five-digit numbers, so PAGE_BANNER_AD at GG1002
     * and EVENT_AD_REQUEST_TIMES at GG10002 are different codes one digit apart.
     */
    public static String PAGE_AD = "GUANDGAO-GG1000";//进入页面：广告
    public static String EVENT_AD = "GUANDGAO-GG1001";//页面点击：广告

    public static String PAGE_BANNER_AD = "GUANDGAO-GG1002";
    public static String EVENT_AD_REQUEST_TIMES = "GUANDGAO-GG10002";// 滚动广告请求次数
    public static String EVENT_AD_REQUEST_SUCCESS = "GUANDGAO-GG10003";// 滚动广告请求成功
    public static String EVENT_AD_REQUEST_FAIL = "GUANDGAO-GG10004";// 滚动广告请求失败
    public static String EVENT_AD_CLICK_TIMES = "GUANDGAO-GG10006";// 滚动广告点击次数

    /**
     * Success GG10009 is declared before the request count GG10008, and failure and click drop
     * back to four digits at GG1010 and GG1012.
     */
    public static String EVENT_PLAQUE_AD_REQUEST_SUCCESS = "GUANDGAO-GG10009";// PLAQUE广告请求成功
    public static String EVENT_PLAQUE_AD_REQUEST_TIMES = "GUANDGAO-GG10008";// PLAQUE广告请求次数
    public static String EVENT_PLAQUE_AD_REQUEST_FAIL = "GUANDGAO-GG1010";// PLAQUE广告请求失败
    public static String EVENT_PLAQUE_AD_CLICK_TIMES = "GUANDGAO-GG1012";// PLAQUE广告点击次数

    public static String EVENT_BANNER_REQUEST_TIMES = "GUANDGAO-GG1014";// banner广告请求次数
    public static String EVENT_BANNER_SHOW_TIMES = "GUANDGAO-GG1015";// banner广告展示次数
    public static String EVENT_BANNER_CLICK_TIMES = "GUANDGAO-GG1016";// banner广告点击次数
    /**
     * 插入广告
     */
    public static String PAGE_INSET_AD = "GUANDGAO-GG1004";// 插屏广告拉取成功
    public static String EVENT_INSET_AD = "GUANDGAO-GG1005";// 插屏广告点击

    /**
     * Last of the BANNER-BA series at BA1010, one past the home float icon.
     */
    public static String EVENT_MINE_FLOAT_ICON = "BANNER-BA1010";// 页面点击：我的-悬浮图标


    /********************************************************** 耳机控制*************************************************************************************/

    public static String PAGE_EAR_DETAIL_OTHER = "ZKSY-EJ-QT";//进入页面：其他，表示首页耳机控制更多调用
    public static String PAGE_EAR_OTHER_SLEEP_SETTING = "ZKSY-EJ-QT01";//进入页面：其他-睡眠设置

    public static String EVENT_IN_EAR_OPEN = "ZKSY-EJ-RuEr01";//页面点击：控制-入耳检测开启
    public static String EVENT_IN_EAR_CLOSE = "ZKSY-EJ-RuEr02";//页面点击：控制-入耳检测关闭

    public static String PAGE_EAR_DETAIL_EQ = "ZKSY-EJ-EQ";//进入页面：控制-EQ
    /**
     * EQ codes are declared out of numeric order: default 01, rock 02, pop 03, jazz 04, classic
     * 05, music 06.
     */
    public static String EVENT_EAR_EQ_CLASSIC = "ZKSY-EJ-EQ05";//页面点击：控制-古典模式
    public static String EVENT_EAR_EQ_POP = "ZKSY-EJ-EQ03";//页面点击：控制-流行模式
    public static String EVENT_EAR_EQ_ROCK = "ZKSY-EJ-EQ02";//页面点击：控制-摇滚模式
    public static String EVENT_EAR_EQ_JAZZ = "ZKSY-EJ-EQ04";//页面点击：控制-爵士模式
    public static String EVENT_EAR_EQ_DEFAULT = "ZKSY-EJ-EQ01";//页面点击：控制-默认音质
    public static String EVENT_EAR_EQ_MUSIC = "ZKSY-EJ-EQ06";//页面点击：控制-音乐模式

    public static String PAGE_EAR_DETAIL_FIND = "ZKSY-EJ-CZ";//进入页面：控制-查找
    public static String EVENT_EAR_FIND_NAVIGATION = "ZKSY-EJ-CZ01";//页面点击：控制-查找-导航
    public static String EVENT_EAR_FIND_CALL_DEVICE = "ZKSY-EJ-CZ02";//页面点击：控制-查找-呼叫设备

    public static String PAGE_EAR_DETAIL_GESTURE = "ZKSY-EJ-SS";//进入页面：控制-手势
    /**
     * Gesture codes add an ear segment and number after SS, and the numbers do not follow
     * declaration order: right-ear double click is SSYE03 while the four-click declared first is
     * SSYE05.
     */
    public static String EVENT_EAR_RIGHT_FOUR_CLICK = "ZKSY-EJ-SSYE05";//页面点击：手势-右耳四击
    public static String EVENT_EAR_RIGHT_FIVE_CLICK = "ZKSY-EJ-SSYE06";//页面点击：手势-右耳五击
    public static String EVENT_EAR_RIGHT_LONG_CLICK = "ZKSY-EJ-SSYE07";//页面点击：手势-右耳长按
    public static String EVENT_EAR_RIGHT_DOG = "ZKSY-EJ-SSYE02";//页面点击：手势-右耳
    public static String EVENT_EAR_RIGHT_DOUBLE_CLICK = "ZKSY-EJ-SSYE03";//页面点击：手势-右耳双击
    public static String EVENT_EAR_RIGHT_THIRD_CLICK = "ZKSY-EJ-SSYE04";//页面点击：手势-右耳三击
    public static String EVENT_EAR_LEFT_FOUR_CLICK = "ZKSY-EJ-SSZE04";//页面点击：手势-左耳四击
    public static String EVENT_EAR_LEFT_FIVE_CLICK = "ZKSY-EJ-SSZE05";//页面点击：手势-左耳五击
    public static String EVENT_EAR_LEFT_LONG_CLICK = "ZKSY-EJ-SSYE01";//页面点击：手势-左耳长按
    public static String EVENT_EAR_LEFT_DOUBLE_CLICK = "ZKSY-EJ-SSZE02";//页面点击：手势-左耳双击
    public static String EVENT_EAR_LEFT_THIRD_CLICK = "ZKSY-EJ-SSZE03";//页面点击：手势-左耳三击
    public static String EVENT_EAR_LEFT_DOG = "ZKSY-EJ-SSZE01";//页面点击：手势-左耳

    public static String PAGE_EAR_NOISE_REDUCTION = "ZKSY-EJ-JiangZao";//进入页面：控制-降噪
    public static String EVENT_EAR_NOISE_REDUCTION_NORMAL = "ZKSY-EJ-JiangZao01";//页面点击：控制-降噪-普通
    public static String EVENT_EAR_NOISE_REDUCTION_TRANSPARENT = "ZKSY-EJ-JiangZao02";//页面点击：控制-降噪-通透
    public static String EVENT_EAR_NOISE_REDUCTION_CLOSE = "ZKSY-EJ-JiangZao03";//页面点击：控制-降噪-关闭

    /**
     * Button clicks take ZKSY-EJ-AJ01 to AJ08, declared out of numeric order with answer-call at
     * AJ07 first.
     */
    public static String EVENT_EAR_CALL = "ZKSY-EJ-AJ07";//页面点击：接听电话
    public static String EVENT_EAR_PREVIOUS = "ZKSY-EJ-AJ01";//页面点击：上一曲
    public static String EVENT_EAR_START = "ZKSY-EJ-AJ03";//页面点击：播放
    public static String EVENT_EAR_NEXT = "ZKSY-EJ-AJ02";//页面点击：下一曲
    public static String EVENT_EAR_PAUSE = "ZKSY-EJ-AJ04";//页面点击：暂停
    public static String EVENT_EAR_VOLUME_UP = "ZKSY-EJ-AJ05";//页面点击：音量加
    public static String EVENT_EAR_VOLUME_DOWN = "ZKSY-EJ-AJ06";//页面点击：音量减
    public static String EVENT_EAR_GAME_MODE = "ZKSY-EJ-AJ08";//页面点击：游戏模式


    /**
     * Earphone sport codes append an activity segment to ZKYD, then -GO for the start, -JL for
     * history pages, and for running -HW or -SN to split outdoor and indoor.
     */
    public static String PAGE_EAR_SPORT = "ZKYD";//进入页面：耳机模式运动
    public static String EVENT_EAR_CLIMB = "ZKYD-PS";//进入页面：耳机模式爬山
    public static String EVENT_EAR_CLIMB_GO = "ZKYD-PS-GO";//进入页面：耳机模式爬山开始
    public static String EVENT_EAR_RIDE = "ZKYD-QX";//进入页面：耳机模式骑行
    public static String EVENT_EAR_RIDE_GO = "ZKYD-QX-GO";//进入页面：耳机模式骑行开始
    public static String EVENT_EAR_RUN = "ZKYD-PB";//进入页面：耳机模式跑步
    public static String EVENT_EAR_RUN_GO = "ZKYD-PB-GO";//进入页面：耳机模式跑步开始
    public static String EVENT_EAR_RUN_OUT = "ZKYD-PB-HW";//进入页面：耳机模式跑步户外开始
    public static String EVENT_EAR_RUN_IN = "ZKYD-PB-SN";//进入页面：耳机模式跑步室内开始
    public static String EVENT_EAR_WALK = "ZKYD-BX";//进入页面：耳机模式步行
    public static String EVENT_EAR_WALK_GO = "ZKYD-BX-GO";//进入页面：耳机模式步行开始

    public static String PAGE_EAR_SPORT_CLIMB_HISTORY = "ZKYD-PS-JL";//进入页面：耳机模式爬山运动记录
    public static String PAGE_EAR_SPORT_RIDE_HISTORY = "ZKYD-QX-JL";//进入页面：耳机模式骑行运动记录
    public static String PAGE_EAR_SPORT_RUN_HISTORY = "ZKYD-PB-JL";//进入页面：耳机模式跑步运动记录
    public static String PAGE_EAR_SPORT_WALK_HISTORY = "ZKYD-BX-JL";//进入页面：耳机模式步行运动记录

    public static String PAGE_EAR_MINE = "ZKWD";//进入页面：耳机模式我的页面
    public static String PAGE_EAR_MINE_INFO = "ZKWD-GR";//进入页面：耳机模式我的页面-个人信息
    public static String PAGE_EAR_MINE_SETTING = "ZKWD-SZ";//进入页面：耳机模式我的页面-设置
    public static String PAGE_EAR_MINE_HELP = "ZKWD-BZYFZ";//进入页面：耳机模式我的页面-帮助与反馈

    public static String EVENT_EAR_HOME_ADD_DEVICE = "ZKSY-TJSH";//页面点击：耳机首页-添加设备


    public static String PAGE_EAR_DISCOVER = "ZKFX";//进入页面：发现
    /**
     * Pair dialog codes append 01 to 03 to ZKSY-TJSB-SS, the value of PAGE_EAR_SCAN_DEVICE, so all
     * four share that stem.
     */
    public static String EVENT_EAR_PAIR_DIALOG = "ZKSY-TJSB-SS01";//页面点击：配对开始，未配对显示
    public static String EVENT_EAR_PAIR_SUCCESS_DIALOG = "ZKSY-TJSB-SS02";//页面点击：配对成功
    public static String EVENT_EAR_PAIR_FAIL_DIALOG = "ZKSY-TJSB-SS03";//页面点击：配对失败

    public static String PAGE_EAR_SCAN_DEVICE = "ZKSY-TJSB-SS";//进入页面：耳机模式扫描设备
    public static String PAGE_EAR_HOME_DETAIL = "ZKSY-EJ";//进入页面：耳机详情

    /**
     * Page and call share one prefix, YJ1000 for the page and YJ1001 for the call.
     */
    public static String EVENT_HEALTH_WARNING = "JIANKANGYUJING-YJ1001";//页面点击：健康预警,表示调用接口时调用
    public static String PAGE_HEALTH_WARNING = "JIANKANGYUJING-YJ1000";//表示进入页面时调用 弹出预警页面曝光

    /**
     * Friend codes reuse the audio scheme on SY-YYDJ: the bare stem is the click, 1 the page, and
     * later suffixes up to 12 are clicks and counters; since SY-YY is a prefix of SY-YYDJ, both
     * groups need exact matching.
     */
    public static String PAGE_FRIEND_HOME = "SY-YYDJ1";//进入页面：好友互动
    public static String EVENT_FRIEND_HOME = "SY-YYDJ";//页面点击：好友互动
    public static String EVENT_FRIEND_VIP_DIALOG_BUY_VIP = "SY-YYDJ6";//页面点击：好友互动-开通VIP
    public static String EVENT_FRIEND_SCAN = "SY-YYDJ7";//页面点击：扫描
    public static String EVENT_FRIEND_RECORD_BUTTON = "SY-YYDJ8";//页面点击：录制
    public static String EVENT_FRIEND_TEXT_BUTTON = "SY-YYDJ9";//页面点击：文字
    public static String EVENT_FRIEND_GUIDE_EXPERIENCE_NOW = "SY-YYDJ3";//页面点击：立即体验
    public static String EVENT_FRIEND_GUIDE_LATER = "SY-YYDJ4";//页面点击：下次再说

    public static String EVENT_FRIEND_NEW_USER_INITIATIVE = "SY-YYDJ10";//新用户主动添加
    public static String EVENT_FRIEND_TOTAL_USER_INITIATIVE = "SY-YYDJ11";//总用户主动添加
    public static String EVENT_FRIEND_TOTAL_USER_INITIATIVE_PASSIVE = "SY-YYDJ12";//总用户被动接受
    /**
     * Location and memo use the same page-with-1 form: SY-SSDW1 and DJ-BWL1 are pages, SY-SSDW and
     * DJ-BWL their clicks.
     */
    public static String PAGE_FRIEND_HOME_LOCATION = "SY-SSDW1";
    public static String PAGE_FRIEND_INNER_MEMORANDUM = "DJ-BWL1";
    public static String EVENT_FRIEND_INNER_MEMORANDUM = "DJ-BWL";

    /**
     * In-chat menu codes are short DJ letter codes with no number; in-chat location DJ-SSDW
     * differs from the home location SY-SSDW only in the prefix.
     */
    public static String EVENT_FRIEND_INNER_POP_NOTIFY = "DJ-XXTZ";
    public static String EVENT_FRIEND_INNER_POP_MUTE = "DJ-JY";
    public static String EVENT_FRIEND_INNER_POP_CREATE = "DJ-CJ";
    public static String EVENT_FRIEND_INNER_POP_SHARE = "DJ-FX";
    public static String EVENT_FRIEND_INNER_POP_INVITE = "DJ-YQ";
    public static String EVENT_FRIEND_HOME_LOCATION = "SY-SSDW";
    public static String EVENT_FRIEND_INNER_CHAT = "DJ-DJLT";
    public static String EVENT_FRIEND_INNER_LOCATION = "DJ-SSDW";
    public static String EVENT_FRIEND_DIALOG = "SY-YYDJ5";


    /**
     * Member and follow codes follow the SJ pattern under WOHETA: WT1002 pairs with WTSJ1002,
     * likewise 1005 and 1006, while address follow at WT1004 has no click code.
     */
    public static  String PAGE_MEMBER_MANAGEMENT = "WOHETA-WT1002";
    public static String EVENT_MEMBER_MANAGEMENT = "WOHETA-WTSJ1002";

    public static String PAGE_SCAN_CODE_FOLLOW = "WOHETA-WT1005";
    public static String EVENT_SCAN_CODE_FOLLOW = "WOHETA-WTSJ1005";

    public static String PAGE_ADDRESS_FOLLOW = "WOHETA-WT1004";

    public static String PAGE_ACCOUNT_FOLLOW = "WOHETA-WT1006";
    public static String EVENT_ACCOUNT_FOLLOW = "WOHETA-WTSJ1006";

    public static  String PAGE_MY_AND_TA = "WOHETA-WT1000";
    public static String PAGE_MY_AND_TA_INVITE = "WOHETA-WT1001";
    public static String EVENT_MY_AND_TA_INVITE = "WOHETA-WTSJ1001";
    /**
     * A click that carries WT1003 with no SJ segment, the number between member management and
     * address follow.
     */
    public static String EVENT_HOME_THIRD_INVITE = "WOHETA-WT1003";

    public static String PAGE_DISCOVER = "FAXIAN-FX1000";
    public static String EVENT_DISCOVER_VIDEO = "FAXIAN-FX1001";
    public static String EVENT_DISCOVER_RECOMMEND = "FAXIAN-FX1002";
    public static String EVENT_DISCOVER_SPORTS = "FAXIAN-FX1003";
    public static String EVENT_DISCOVER_CAR = "FAXIAN-FX1004";
    public static String EVENT_DISCOVER_TECHNOLOGY = "FAXIAN-FX1005";
    public static String EVENT_DISCOVER_CARE = "FAXIAN-FX1006";

    /**
     * Mine pages take WD1000 to WD1014; the numbers between are held by PAGE_MINE_VIP at 1002, the
     * VIP payment events at 1003 and 1004, and the points draw at 1006.
     */
    public static String PAGE_MINE = "WODE-WD1000";
    public static String PAGE_MINE_QR_CODE = "WODE-WD1001";
    public static String PAGE_MINE_INTEGRAL = "WODE-WD1005";
    public static String PAGE_MINE_MEDAL = "WODE-WD1007";
    public static String PAGE_MINE_RANK = "WODE-WD1008";
    public static String PAGE_MINE_ORDER = "WODE-WD1009";
    public static String PAGE_MINE_HEALTH_REPORT = "WODE-WD1010";
    public static String PAGE_MINE_DATA = "WODE-WD1011";
    public static String PAGE_MINE_INFO = "WODE-WD1012";
    public static String PAGE_MINE_SETTING = "WODE-WD1013";
    public static String PAGE_MINE_QUESTION = "WODE-WD1014";

    public static String EVENT_DEVICE_VIP_PAY = "WODE-WD1003";
    public static String EVENT_DEVICE_VIP_PAY_SUCCESS = "WODE-WD1004";
    public static String EVENT_DEVICE_POINTS_DRAW = "WODE-WD1006";


    //******************************************************表盘********************************************************************************************
    public static String EVENT_DIAL_NEW = "SHEBEI-SBBP1008";//页面点击：表盘-最新
    public static String EVENT_DIAL_RANK = "SHEBEI-SBBP1009";//页面点击：表盘-排行
    public static String EVENT_DIAL_DATA = "SHEBEI-SBBP1010";//页面点击：表盘-数据
    public static String EVENT_DIAL_SIMPLE = "SHEBEI-SBBP1011";//页面点击：表盘-简约
    public static String EVENT_DIAL_CARTOON = "SHEBEI-SBBP1013";//页面点击：表盘-卡通
    public static String EVENT_DIAL_COLOR = "SHEBEI-SBBP1014";//页面点击：表盘-多彩
    public static String EVENT_DIAL_BUSINESS = "SHEBEI-SBBP1015";//页面点击：表盘-商务
    public static String EVENT_DIAL_DETAIL = "SHEBEI-SBBP1016";//页面点击：表盘详情
    public static String EVENT_DIAL_DETAIL_FREE = "SHEBEI-SBBP1017";//页面点击：表盘详情-免费
    public static String EVENT_DIAL_DETAIL_TOLL = "SHEBEI-SBBP1018";//页面点击：表盘详情-收费
    public static String EVENT_DIAL_SUCCESS = "SHEBEI-SBBP1019";//表盘：成功
    public static String EVENT_DIAL_FAIL = "SHEBEI-SBBP1020";//表盘：失败
    /**
     * Payment success has a field in both forms, PaySuccessful among the CamelCase UMENG_ names
     * and SBBP1021 here, so each must be recorded by its own field.
     */
    public static String EVENT_DIAL_PAY_SUCCESS = "SHEBEI-SBBP1021";//表盘：支付成功
}
