/*
 * Stores one saved live session: its start time, name, source and target languages, and its chat
 * entries.
 */
package com.bravalia.module.jacket.bean

import com.bravalia.common.network.entity.ai.AiLanguage

class LiveHistoryBean {
    var id: Int = 0
    var startTime: Long = 0L
    var name: String = ""
    var sourceLan: AiLanguage = AiLanguage()
    var transLan: AiLanguage = AiLanguage()
    var data: MutableList<LiveChatEntity> = ArrayList()
}
