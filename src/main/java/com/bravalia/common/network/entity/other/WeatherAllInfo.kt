package com.bravalia.common.network.entity.other

/**
 * 一个地点的天气预报，dailyVoList从今天起按天排列
 */
data class WeatherAllInfo(
    var dailyVoList: List<WeatherDayModel> = emptyList()
)
