/*
 * Extension properties that turn an HSRecord into display strings. Duration and description are
 * filled in when missing and saved through HSRecordMgr.editRecord, so reading them can change the
 * stored record. createTime is in seconds and is multiplied by 1000 for millisecond formatters.
 */
package com.bravalia.module.ai.utils

import android.text.TextUtils
import android.text.format.DateUtils
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.utils.AudioUtil
import com.bravalia.common.utils.DateUtil
import com.bravalia.module.ai.bean.HSRecord
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.msg.HSRecordMgr
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * Unknown type codes give an empty string.
 */
val HSRecord.typeStr:String get() {
   return when (type) {
       1 -> "同听传译"
       2 -> "现场录音"
       3 -> "面对面翻译"
       4 -> "音视频录音"
       5 -> "会议神器"
       else -> ""
   }
}

val HSRecord.title: String?
    get() {
        return if (!TextUtils.isEmpty(customTitle)) {
            customTitle
        } else {
            getDefTitle(this)
        }
    }

val HSRecord.formatDuration: String?
    get() {
        // -1 means the duration has not been measured yet; any other value is used as is.
        if (audioDuration != -1L) return formatDuration(audioDuration)
        audioDuration = AudioUtil.getRecordPcmDuration(audioPath)
        HSRecordMgr.editRecord(this)
        return formatDuration(audioDuration)
    }

/**
 * Duration is in seconds and rounded down to whole minutes: 59 gives "<1分钟", 150 gives "2分钟".
 */
private fun formatDuration(duration: Long): String? = if (duration < 60) {
    "<1分钟"
} else {
    (duration / 60).toString() + "分钟"
}

val HSRecord.desc: String?
    get() {
        // If the first line decodes to empty, describe stays empty and the file is read again on
        // every access.
        if (!TextUtils.isEmpty(describe)) return describe
        describe = getBeforeFirstLine(this)
        HSRecordMgr.editRecord(this)
        return describe
    }

val HSRecord.formatTime: String?
    get() {
        val now = System.currentTimeMillis() / 1000
        if (DateUtil.isSameDay(now, createTime)) {
            return "今天"
        }
        // Steps back one day in milliseconds, then converts back to seconds to compare with
        // createTime.
        if (DateUtil.isSameDay(DateUtil.addDay(now * 1000, -1) / 1000, createTime)) {
            return "昨天"
        }
        return DateUtil.toString(createTime * 1000L, "yyyy/MM/dd")
    }

val HSRecord.formatTime2: String?
    get() {
        return DateUtil.toString(createTime * 1000L, "yyyy/MM/dd HH:mm:ss")
    }

private fun getDefTitle(record: HSRecord): String? {
    return DateUtils.formatDateTime(
        BaseApplication.getContext(),
        record.createTime * 1000L,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
    )
}

private fun getBeforeFirstLine(record: HSRecord): String {
    // Any read or decode failure, including a missing file, gives an empty description.
    return try {
        val reader = BufferedReader(FileReader(File(record.beforeTextPath)))
        val line = reader.readLine()
        reader.close()
        TxtStorage.analysis(line)
    } catch (e: Exception) {
        ""
    }
}
