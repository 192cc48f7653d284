/*
 * Puts a canonical little-endian WAV header ahead of raw 16-bit PCM, reading the whole PCM file
 * into memory first.
 */
package com.bravalia.common.utils

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * PCM录音（16kHz、单声道、16位）转WAV
 */
object PcmUtils {

    /**
     * 在PCM数据前加上44字节的WAV头写入wavPath；PCM文件不存在或写入失败时返回false
     */
    @JvmStatic
    @JvmOverloads
    fun pcmToWav(pcmPath: String, wavPath: String, sampleRate: Int = 16000, channels: Int = 1): Boolean {
        val pcm = File(pcmPath)
        if (!pcm.isFile) return false
        return runCatching {
            val data = pcm.readBytes()
            // Bytes per second at 2 bytes per sample: 16000 × 1 × 2 = 32000.
            val byteRate = sampleRate * channels * 2
            // The RIFF size is the file length minus 8, so 32000 data bytes give 32036 and a
            // 32044-byte file; format 1 marks uncompressed PCM.
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
                .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channels.toShort())
                .putInt(sampleRate).putInt(byteRate).putShort((channels * 2).toShort()).putShort(16)
                .put("data".toByteArray()).putInt(data.size)
            File(wavPath).outputStream().use {
                it.write(header.array())
                it.write(data)
            }
        }.isSuccess
    }
}
