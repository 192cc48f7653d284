/*
 * Holds one live-chat utterance with its source and target language ids. Left entries map to item
 * type 0 and right entries to 1.
 */
package com.bravalia.module.jacket.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class LiveChatEntity(
    val id: Long,
    var position: Int,
    var sourceStr: String,
    val isLeft: Boolean,
    var sourceLanId: Int,
    var transLanId: Int
) : MultiItemEntity {
    override val itemType: Int = if (isLeft) 0 else 1

    var transStr: String = ""
}
