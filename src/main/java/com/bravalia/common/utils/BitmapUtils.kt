package com.bravalia.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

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
     * 每个像素的 RGB565 值，四位十六进制串，逐行
     */
    @JvmStatic
    fun getHexPixels(pixels: IntArray, width: Int, height: Int): MutableList<String> {
        val result = ArrayList<String>(width * height)
        for (i in 0 until width * height) {
            val p = pixels[i]
            val rgb565 = ((p shr 8) and 0xF800) or ((p shr 5) and 0x07E0) or ((p shr 3) and 0x001F)
            result.add(String.format("%04x", rgb565))
        }
        return result
    }

    /**
     * 四位十六进制串拆成高、低两个字节的两位串
     */
    @JvmStatic
    fun hexString_16_to_8(list: List<String>): MutableList<String> {
        val result = ArrayList<String>(list.size * 2)
        list.forEach {
            result.add(it.substring(0, 2))
            result.add(it.substring(2, 4))
        }
        return result
    }

    /**
     * 按 size 个一组切分，最后一组可以不满
     */
    @JvmStatic
    fun split(list: List<String>, size: Int): List<List<String>> = list.chunked(size)
}
