package com.bravalia.common.network.entity.video

/**
 * <pre>
 *     desc   : 搜索结果数据类
 * </pre>
 */
//搜索
data class SearchResultEntity(val result:List<VideoEntity>,val isNeedPages:Int)
