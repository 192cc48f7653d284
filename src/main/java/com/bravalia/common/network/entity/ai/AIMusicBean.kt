/*
 * Models one AI-generated audio entry, mostly as nullable strings, for use as a list item.
 */
package com.bravalia.common.network.entity.ai

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType must be given at construction and fulfils MultiItemEntity, so a multi-type adapter can
 * pick each row's layout.
 */
data class AIMusicBean(
    var id: String,
    var status: String? = null,
    var audioTitle: String? = null,
    var audioUser: String? = null,
    var audioContent: String? = null,
    var audioLyric: String? = null,
    val audioSort: String? = null,
    val audioFormat: String? = null,
    var audioUrl: String? = null,
    var imageUrl: String? = null,
    val imageLargeUrl: String? = null,
    val avatarImageUrl: String? = null,
    val makeInstrumental: String? = null,
    val remark: String? = null,
    val createTime: String? = null,
    val createBy: String? = null,
    val updateTime: String? = null,
    val updateBy: String? = null,
    val businessId: String? = null,
    val resultId: String? = null,
    val videoUrl: String? = null,
    override val itemType: Int
) : MultiItemEntity {
    /**
     * playState and type sit outside the constructor, so the data-class equals, hashCode, copy and
     * toString ignore them, and both start false.
     */
    var playState: Boolean = false
    var type: Boolean = false
}
