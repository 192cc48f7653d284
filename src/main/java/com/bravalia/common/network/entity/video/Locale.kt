package com.bravalia.common.network.entity.video

/**
 * 分类多语言
 * */
data class Locale(
    val en: String,//英语
    val zh: String//中文
)
