package com.bravalia.common.network.entity.device.dial

/**
 * 表盘分类：typeId 为分类（-10 为本地加的特惠分类），icon 为网络图标，iconLocal 为本地图标资源
 */
data class DialTypeModel(
    val id: Int = 0,
    val typeId: Int = 0,
    val name: String = "",
    val icon: String = "",
    val code: String = "",
    val bluetoothName: String = "",
    val iconLocal: Int = 0,
    val sort: Int = 0,
    val version: String = "",
    val isNewType: Int = 0,
    val majorVersion: Int = 0
)
