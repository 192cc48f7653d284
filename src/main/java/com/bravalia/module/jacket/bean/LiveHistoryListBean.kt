/*
 * A history list row that is marked video (0) or audio (1); it defaults to video.
 */
package com.bravalia.module.jacket.bean

data class LiveHistoryListBean(
    var id: Int,
    var type: Int = TYPE_VIDEO,
    var name: String,
    var time: Long
) {
    companion object {
        const val TYPE_VIDEO = 0
        const val TYPE_AUDIO = 1
    }
}
