package com.bravalia.common.network.entity.video

/**
 * 首页频道的分类数据
 * */

data class CategoryLevelEntity
(
    //层级名称
    val levelName: String,
    //子集数据
    val childLevel: List<CategoryLevelEntity>,
    //层级id
    val levelId: Int,
)
