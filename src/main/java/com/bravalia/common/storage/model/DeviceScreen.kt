package com.bravalia.common.storage.model

/**
 * 手表屏幕信息
 */
data class DeviceScreen(
    val width: Int,
    val height: Int,
    val screenType: Int, //0:方屏；1:圆屏
)
