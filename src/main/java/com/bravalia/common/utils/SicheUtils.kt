/*
 * Maps a platform type to a path flag and a board type, e.g. type 3 gives false and 0.
 */
package com.bravalia.common.utils

/**
 * 思澈芯片按设备平台区分：平台 5、8（525 芯片）用新的资源路径（dyn）和图片板型 1，其余为 0
 */
object SicheUtils {

    @JvmStatic
    fun isNewPath(type: Int): Boolean = type == 5 || type == 8

    @JvmStatic
    fun getBoardType(type: Int): Int = if (isNewPath(type)) 1 else 0
}
