/*
 * Defines a saved translation record with id, type and creation time in epoch seconds, plus file
 * paths, cached texts and upload flags. Duration and description are filled on first request and
 * written back through HSRecordMgr.editRecord, so later calls reuse them. Times are multiplied by
 * 1000 before DateUtil formatting.
 */
package com.bravalia.module.ai.bean

import android.text.TextUtils
import android.text.format.DateUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.utils.AudioUtil
import com.bravalia.common.utils.DateUtil
import com.bravalia.module.ai.msg.HSRecordMgr
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Serializable
import java.util.UUID

/**
 * 时间数据对象
 *
 */
data class HSRecord(
    val id: String,
    val type: Int,
    val createTime: Long,
) : Serializable {
    var customTitle: String = "" // 自定义修改的标题
    var describe: String = "" // 描述，为空时取原文第一行
    var audioPath: String = "" // 录音文件地址
    var wavPath: String = "" // wav地址
    var audioDuration: Long = -1 // 录音文件时长 ，默认 -1，代表从未获取过时长
    var beforeTextPath: String = ""
    var afterTextPath: String = ""
    var beforeText: String = "" // 原始文本 临时存储
    var afterText: String = "" // 翻译文本 临时存储
    var isAudioUp: Boolean = false // 是否上传了录音文件
    var isBeforeUp: Boolean = false // 是否上传了原文
    var isAfterUp: Boolean = false // 是否上传翻译文
    var isUpload: Boolean = isAudioUp && isBeforeUp && isAfterUp // 是否上传成功

    /**
     * Member extension, so it is callable only where an HSRecord is the dispatch receiver, such as
     * inside the class or within with(record). The -1 sentinel triggers a single read of the PCM
     * file's duration.
     */
    fun HSRecord.getFormatDuration(): String {
        if (audioDuration != -1L) {
            return formatDuration(audioDuration)
        }
        this.audioDuration = AudioUtil.getRecordPcmDuration(audioPath)
        // 获取录音文件时长并存储
        HSRecordMgr.editRecord(this)
        return formatDuration(audioDuration)
    }

    /**
     * Treats the value as seconds: 45 gives "<1分钟", 125 gives 125/60 = "2分钟", dropping the
     * remainder.
     */
    private fun formatDuration(duration: Long): String {
        return if (duration < 60) {
            "<1分钟"
        } else {
            "${duration / 60}分钟"
        }
    }


    /**
     * An empty describe is replaced by the first line of the original text and saved; if that read
     * fails it stays empty, so the next call reads the file again.
     */
    fun HSRecord.getDesc(): String {
        if (!TextUtils.isEmpty(describe)) {
            return describe
        }
        describe = getBeforeFirstLine(this)
        HSRecordMgr.editRecord(this)
        return describe
    }

    fun HSRecord.getFormatTime(): String {
        // Seconds, to match createTime; yesterday is found by shifting now back one day in
        // milliseconds and converting back to seconds.
        val now = System.currentTimeMillis() / 1000
        return if (DateUtil.isSameDay(now, createTime)) {
            "今天"
        } else if (DateUtil.isSameDay(
                DateUtil.addDay(now * 1000, -1) / 1000, createTime
            )
        ) {
            "昨天"
        } else {
            DateUtil.toString(createTime * 1000, "yyyy/MM/dd")
        }
    }

    fun HSRecord.getFormatTime2(): String {
        return DateUtil.toString(createTime * 1000, "yyyy/MM/dd HH:mm:ss")
    }

    private fun getDefTitle(record: HSRecord): String {
        return DateUtils.formatDateTime(
            BaseApplication.getContext(),
            record.createTime * 1000,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
    }

    /**
     * Opens beforeTextPath, reads only its first line and passes it to TxtStorage.analysis; a
     * missing file or any other exception yields an empty string.
     */
    private fun getBeforeFirstLine(record: HSRecord): String {
        return try {
            val reader = BufferedReader(FileReader(File(record.beforeTextPath)))
            val line = reader.readLine()
            reader.close()
            TxtStorage.analysis(line)
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        @Suppress("unused")
        const val TYPE_SI: Int = 1 // 同声翻译

        @Suppress("unused")
        const val TYPE_SCENE: Int = 2  // 场景翻译

        @Suppress("unused")
        const val TYPE_FT: Int = 3  // 面对面翻译

        @Suppress("unused")
        const val TYPE_VIDEO: Int = 4   // 视频字幕

        @Suppress("unused")
        const val TYPE_MEETING: Int = 5  // 会议

        /**
         * Returns a random version-4 UUID string, usable as a unique record id.
         */
        fun generateId(): String {
            return UUID.randomUUID().toString()
        }
    }
}
