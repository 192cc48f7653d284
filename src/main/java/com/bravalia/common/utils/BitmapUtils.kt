/*
 * Bitmap helpers for cropping, circular masking, JPEG size reduction, RGB565 hex encoding and
 * video frames. The circle masks build on the centered crop, and the hex helpers all work on
 * strings with two digits per byte.
 */
package com.bravalia.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.media.MediaMetadataRetriever
import java.io.ByteArrayOutputStream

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
     * 圆形裁切：取中心的正方形，圆外透明
     */
    @JvmStatic
    fun getCircleBitmap(bitmap: Bitmap): Bitmap {
        // The mask is the largest circle that fits: a 300x200 image gives a 200x200 output cut
        // from its middle.
        val side = minOf(bitmap.width, bitmap.height)
        val square = cropBitmap(bitmap, side, side)
        val output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Default paint is opaque black, so the circle becomes the only opaque area; SRC_IN then
        // keeps image pixels inside it alone.
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(square, 0f, 0f, paint)
        return output
    }

    /**
     * 圆形裁切后圆外填黑（表盘图不带透明通道）
     */
    @JvmStatic
    fun getCircleBitmap2(bitmap: Bitmap): Bitmap {
        val circle = getCircleBitmap(bitmap)
        val output = Bitmap.createBitmap(circle.width, circle.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Filling black first and drawing the masked image over it turns the transparent corners
        // black.
        canvas.drawColor(android.graphics.Color.BLACK)
        canvas.drawBitmap(circle, 0f, 0f, null)
        return output
    }

    /**
     * 从中心裁出 width x height（不超过原图）
     */
    @JvmStatic
    fun cropBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val w = minOf(width, bitmap.width)
        val h = minOf(height, bitmap.height)
        // Offsets center the window; e.g. 100x60 asked for 80x80 gives 80x60 starting at (10, 0).
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
    }

    /**
     * 从顶部裁出 width x height（不超过原图），横向居中
     */
    @JvmStatic
    fun cropNaviBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val w = minOf(width, bitmap.width)
        val h = minOf(height, bitmap.height)
        // Same clamping as cropBitmap but anchored at y 0; e.g. 100x200 asked for 80x80 starts at
        // (10, 0).
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, 0, w, h)
    }

    /**
     * 把图片文件压成不超过 maxBytes 的 JPEG：质量从 100 起每次降 step，到 step 为止
     */
    @JvmStatic
    fun compressImageToSize(path: String, maxBytes: Int, step: Int): ByteArray {
        val bitmap = getBitmap(path)
        var quality = 100
        var stream: ByteArrayOutputStream
        // Each pass recompresses the original bitmap at the new quality, not the previous JPEG, so
        // losses do not compound.
        do {
            stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            quality -= step
        } while (stream.size() > maxBytes && quality >= step)
        return stream.toByteArray()
    }

    /**
     * 每个像素的 RGB565 值连成的十六进制串，每像素四位，逐行
     */
    @JvmStatic
    fun getHexPixels(pixels: IntArray, width: Int, height: Int): String {
        val builder = StringBuilder(width * height * 4)
        for (i in 0 until width * height) {
            val p = pixels[i]
            // Keeps the top 5 red, 6 green and 5 blue bits of an ARGB pixel and drops alpha, e.g.
            // 0xFFFF0000 becomes f800.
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
            // Swaps the two bytes of each four-digit group; a trailing part shorter than four
            // digits is dropped.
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
            // Any exception from the data source or frame grab yields null; release in finally
            // frees the retriever on both paths.
            source(retriever)
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
