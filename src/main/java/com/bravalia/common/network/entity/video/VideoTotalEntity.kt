/*
 * Holds a paged video result with records, total, page size, current page and paging query flags.
 */
package com.bravalia.common.network.entity.video

class VideoTotalEntity(
    val total: Int,
    val size: Int,
    val current: Int,
    val records: List<VideoEntity>,
    val optimizeCountSql: Boolean,
    val isSearchCount: Boolean,
    val hitCount: Boolean,
    val countId: String,
    val maxLimit: Int
)
