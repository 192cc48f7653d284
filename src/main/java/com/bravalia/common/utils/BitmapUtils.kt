package com.bravalia.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever

object BitmapUtils {

    /**
     * 缩放到给定宽高
     */
    @JvmStatic
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    /**
     * 读图片文件；读不出时抛出异常
     */
    @JvmStatic
    fun getBitmap(path: String): Bitmap = BitmapFactory.decodeFile(path)

    /**
     * 每个像素的 RGB565 值连成的十六进制串，每像素四位，逐行
     */
    @JvmStatic
    fun getHexPixels(pixels: IntArray, width: Int, height: Int): String {
        val builder = StringBuilder(width * height * 4)
        for (i in 0 until width * height) {
            val p = pixels[i]
            val rgb565 = ((p shr 8) and 0xF800) or ((p shr 5) and 0x07E0) or ((p shr 3) and 0x001F)
            builder.append(String.format("%04x", rgb565))
        }
        return builder.toString()
    }

    /**
     * 每像素两字节改为低字节在前，例如 "abcd" 为 "cdab"
     */
    @JvmStatic
    fun hexString_16_to_8(hex: String): String {
        val builder = StringBuilder(hex.length)
        var i = 0
        while (i + 4 <= hex.length) {
            builder.append(hex, i + 2, i + 4).append(hex, i, i + 2)
            i += 4
        }
        return builder.toString()
    }

    /**
     * 十六进制串按字节（两位）拆开，每 size 个一组
     */
    @JvmStatic
    fun split(hex: String, size: Int): List<List<String>> = split(hex.chunked(2), size)

    /**
     * 按 size 个一组切分，最后一组可以不满
     */
    @JvmStatic
    fun split(list: List<String>, size: Int): List<List<String>> = list.chunked(size)

    /**
     * 本地视频的第一帧；读不出时为 null
     */
    @JvmStatic
    fun getLocalVideoBitmap(path: String): Bitmap? = videoFrame { it.setDataSource(path) }

    /**
     * 网络视频的第一帧；读不出时为 null
     */
    @JvmStatic
    fun getNetVideoBitmap(url: String?): Bitmap? = videoFrame { it.setDataSource(url, HashMap()) }

    private fun videoFrame(source: (MediaMetadataRetriever) -> Unit): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            source(retriever)
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
