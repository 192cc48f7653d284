package com.bravalia.feature.device.dial.bean

/**
 * 自定义表盘的位置数据
 */
data class CustomPositionModel(val position: Int, var isSelect: Boolean = false)
