package com.bravalia.feature.device.bean

/**
 * 主题分类标签：名称与是否选中
 */
data class MyThemeTypeBean(
    val name: String = "",
    var isSelect: Boolean = false
)
