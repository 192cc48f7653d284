package com.bravalia.common.utils

import java.io.File

/**
 * 文件读写
 */
object FileUtils {

    /**
     * 在 dir 下写入 name（已有则覆盖），返回文件路径
     */
    @JvmStatic
    fun createFileWithBytes(bytes: ByteArray?, dir: String, name: String): String {
        val file = File(dir, name)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes!!)
        return file.path
    }

    /**
     * 删除文件或整个目录
     */
    @JvmStatic
    fun delete(path: String): Boolean = File(path).deleteRecursively()

    @JvmStatic
    fun fileToByte(path: String): ByteArray = File(path).readBytes()

    /**
     * 目录下的文件名（不含子目录），按名称排序
     */
    @JvmStatic
    fun getAllDataFileName(folder: String): List<String> =
        File(folder).listFiles()?.filter { it.isFile }?.map { it.name }?.sorted() ?: emptyList()
}
