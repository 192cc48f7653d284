/*
 * Serializable meeting record that holds audio and word file paths, the transcript and summary,
 * the meeting details and their translations. It also keeps the language pair and a translation
 * status; itemType picks its list layout.
 */
package com.bravalia.module.jacket.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bravalia.common.network.entity.ai.AiLanguage
import java.io.Serializable
import java.util.UUID

class MeetRecordBean(
    /**uuid*/
    val id: String,
    val source: Int,
    /**更新的时间*/
    var time: Long = 0L,
    override val itemType: Int,
) : MultiItemEntity, Serializable {
    var audioDuration: Int = 0

    var langAfter: AiLanguage? = null
    var langBefore: AiLanguage? = null

    /**
     * MeetAdapter treats 2 as a waiting task, and only 3 shows the delete button.
     */
    var translateStatus = 0
    var audioPath = ""
    var copyAudioPath = ""
    var wavPath = ""
    var wordPath = ""

    var text = ""
    var summaryText = ""
    var meetTheme = ""
    var meetPerson = ""
    var meetAddress = ""

    var translateText = ""
    var translateSummaryText = ""

    companion object {
        /**
         * Returns a random UUID string, in the form the id field expects.
         */
        fun generateId() = UUID.randomUUID().toString()
    }
}
