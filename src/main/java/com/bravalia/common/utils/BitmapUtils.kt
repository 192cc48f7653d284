package com.bravalia.common.utils

import android.graphics.Bitmap

object BitmapUtils {

    /**
     * 缩放到给定宽高
     */
    @JvmStatic
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)
}
