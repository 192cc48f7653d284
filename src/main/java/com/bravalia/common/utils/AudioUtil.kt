/*
 * Derives recording length from file size alone.
 */
package com.bravalia.common.utils

import java.io.File

/**
 * 录音文件信息：录音为16kHz、单声道、16位的PCM
 */
object AudioUtil {

    /**
     * 16000 samples times 2 bytes; e.g. 96000 bytes give 3 seconds.
     */
    private const val PCM_BYTES_PER_SECOND = 16000 * 2

    /**
     * PCM录音的时长，单位秒（不足一秒舍去）；文件不存在时为0
     */
    @JvmStatic
    fun getRecordPcmDuration(path: String): Long = File(path).length() / PCM_BYTES_PER_SECOND
}
