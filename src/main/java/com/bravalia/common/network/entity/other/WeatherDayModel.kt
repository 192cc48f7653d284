package com.bravalia.common.network.entity.other

/**
 * 一天的天气：最高/最低温度（℃）、气压（hPa）、紫外线指数与逐小时数据
 */
data class WeatherDayModel(
    var tempMax: String = "0",
    var tempMin: String = "0",
    var pressure: String = "0",
    var uvIndex: Int = 0,
    var hourlyVoList: List<WeatherHourModel>? = null
) {
    data class WeatherHourModel(
        var pressure: String = "0"
    )
}
