/*
 * Thin wrappers over java.io.File and Kotlin's file extensions that create missing parent
 * directories before writing and map missing files to empty results when reading. The line helpers
 * write through saveFile, which either replaces or appends the whole text.
 */
package com.bravalia.common.utils

import java.io.File

/**
 * 应用内文件读写
 */
object FileUtils {

    /**
     * 删除文件或整个目录；不存在时也返回true
     */
    @JvmStatic
    fun delete(path: String?): Boolean {
        // A null or empty path gives false before the disk is touched.
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }

    /**
     * 文件不存在时连同目录一起创建
     */
    @JvmStatic
    fun createOrExistsFile(path: String): Boolean {
        val file = File(path)
        // A directory already at this path gives false.
        if (file.exists()) return file.isFile
        file.parentFile?.mkdirs()
        return file.createNewFile()
    }

    /**
     * 把数据写入dir下的fileName（覆盖），返回文件路径
     */
    @JvmStatic
    fun createFileWithBytes(bytes: ByteArray?, dir: String, fileName: String): String {
        val file = File(dir, fileName)
        file.parentFile?.mkdirs()
        // bytes must not be null, or this throws; any existing file is replaced.
        file.writeBytes(bytes!!)
        return file.absolutePath
    }

    /**
     * 写入文字，append为false时覆盖
     */
    @JvmStatic
    @JvmOverloads
    fun saveFile(content: String, path: String, append: Boolean = false) {
        val file = File(path)
        file.parentFile?.mkdirs()
        // Appending adds no separator; callers supply any newline.
        if (append) file.appendText(content) else file.writeText(content)
    }

    /**
     * 写入一行（以换行结尾），写入失败时返回false
     */
    @JvmStatic
    fun writeFileFromStringLine(path: String, line: String, append: Boolean): Boolean =
        runCatching { saveFile(line + "\n", path, append) }.isSuccess

    /**
     * 文件的第一行；文件不存在或为空时为""
     */
    @JvmStatic
    fun readFileFromStringFirstLine(path: String): String =
        File(path).takeIf { it.isFile }?.useLines { it.firstOrNull() } ?: ""

    /**
     * 文件的各行，空行除外；文件不存在时为空
     */
    @JvmStatic
    fun getSoundFileToData(path: String): List<String> {
        val file = File(path)
        // Lines holding only whitespace are dropped too, and a directory path gives an empty list.
        return if (file.isFile) file.readLines().filter { it.isNotBlank() } else emptyList()
    }

    /**
     * Reads the whole file into memory; a missing file throws.
     */
    @JvmStatic
    fun fileToByte(path: String): ByteArray = File(path).readBytes()

    /**
     * Last path segment, e.g. "dir/a.txt" gives "a.txt".
     */
    @JvmStatic
    fun getFileName(path: String): String = File(path).name

    /**
     * Only the last extension is dropped: "a.tar.gz" gives "a.tar".
     */
    @JvmStatic
    fun getFileNameNoExtension(path: String): String = File(path).nameWithoutExtension

    /**
     * 目录下的文件名（不含子目录），按名称排序
     */
    @JvmStatic
    fun getAllDataFileName(dir: String): List<String> =
        File(dir).listFiles()?.filter { it.isFile }?.map { it.name }?.sorted() ?: emptyList()
}
