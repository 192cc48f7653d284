/*
 * Holds the fixed base addresses that the network clients point at, as members of one object.
 * Entries marked const are inlined where they are used, while the var entries can be reassigned at
 * runtime and are read at whatever value they hold then.
 */
package com.bravalia.common.network

object UrlConstants {

    const val SPORT_RELEASE_URL_OVERSEAS = "https://api.fitservice.example/sport/"

    const val SCHEDULE_RELEASE_URL = "https://schedule.wearhub.example/"
    val COURSE_RELEASE_URL = BASE_URL + "course/"

    const val QR_SCAN_RELEASE_URL = "https://help.wearhub.example/app/help/info/get/qrcode"

    const val ERROR_UP_RELEASE_URL = "https://alert.wearcloud.example/"

    const val ALP_BIND_RELEASE_URL = "https://alipay-bind.wearhub.example/"

    const val AIGC_URL = "https://api.fitservice.example/aigc/"

    const val EVENT_RELEASE_URL = "https://tracking.wearhub.example/"
    const val MALL_RELEASE_URL = "https://mall.wearhub.example/"
    const val WAKE_PAY_RELEASE_URL = "https://pay.wearcloud.example/pay/"
    const val HEALTH_REPORT_URL = "https://report.wearhub.example/"
    const val WEATHER_DATA_URL = "https://weather.wearhub.example/wearapi/"

    /**
     * ZH_BASE_URL2 holds the same text, but this one is a var and can be changed while the app
     * runs.
     */
    var ZH_BASE_URL = "https://api.healthdata.example/base/"
    val ZH_BASE_URL2 = "https://api.healthdata.example/base/"
    val FRONTPAGE_URL = BASE_URL
    const val BASE_URL = "https://api.fitservice.example/"
    const val Friend_URL = BASE_URL + "fh/"
    const val Member_URL = BASE_URL + "members/"
    var HEALTH_DATA_RELEASE_URL = "https://api.healthdata.example/health/"

    val HELP_BASE = BASE_URL.substring(0, BASE_URL.length - 1)
    val INACCURATE_STEP_URL = HELP_BASE +
            "/h5/faqCards?tabId=8"

    val BREATH_URL = "https://api.healthdata.example/music/api/"

    var SPORT_URL = "https://api.healthdata.example/sport/"



}
