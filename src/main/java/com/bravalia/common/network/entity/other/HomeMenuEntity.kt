package com.bravalia.common.network.entity.other

/**
 * description: 首页四宫格实体类
 */
data class HomeMenuEntity(
    val id: String,//跳转到哪
    val img: String?,  //goto 图片
    val menuName: String?,//Goto名称
    val versionNumber: String?,
    val jumpParam: String,  //跳转参数
    val jumpType: String, //jumpType跳转类型1 webview 跳转 2 非webview跳转,3跳转h5
    val defaultImg: Int,
    val angleMarkImg: String? = null
)
