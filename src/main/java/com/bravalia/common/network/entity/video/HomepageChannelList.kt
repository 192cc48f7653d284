package com.bravalia.common.network.entity.video

/**
 * 首页频道分类集合
 * */
data class HomepageChannelList(
    //分类id
    val id: Int?,
    //名称
    val name: String?,
    //分类层级id
    val categoryLevelId:Int?,
    //多语言
    val locale: Locale?,
    //场景id
    val sceneId:Int,
    //创建时间
    val createTime:String,
    //更新时间
    val updateTime:String
)
