/*
 * One chat message: source text, speaker side, target code, and translated text filled in later.
 */
package com.bravalia.feature_translate.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TalkEntity(
    val id: Long,
    val beforeStr: String,
    val isLeft: Boolean,
    var afterCode: String
) : MultiItemEntity {

    /**
     * Left messages get type 0, right type 1, choosing the row layout.
     */
    override val itemType: Int = if (isLeft) 0 else 1

    var afterStr: String = ""

    @Transient
    var isPlaying = false
}
