package com.bravalia.common.network.entity.other

/**
 * 一天的天气：最高/最低温度（℃）、气压（hPa）、紫外线指数、逐小时数据与天气代码
 */
data class WeatherDayModel(
    var tempMax: String = "0",
    var tempMin: String = "0",
    var pressure: String = "0",
    var uvIndex: Int = 0,
    var hourlyVoList: List<WeatherHourModel> = emptyList(),
    var code: String = "0"
) {
    /** 一小时的天气：气压、温度（℃）、天气代码、风向（度）、湿度（%） */
    data class WeatherHourModel(
        var pressure: String = "0",
        var temp: String = "0",
        var code: String = "0",
        var wind360: String = "0",
        var humidity: String = "0"
    )
}
