/*
 * Zips the plain files directly under a directory in name order, naming each entry through a
 * function chosen by the public entry points, and unzips an archive into a directory.
 */
package com.bravalia.common.utils

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * 压缩与解压
 */
object ZipUtils {

    /**
     * 把 srcDir 下的文件打进 zipPath：以 entry 命名，entry 以 / 结尾时为目录前缀；
     * 目录里的其它文件放在 entry 所在目录下
     */
    @JvmStatic
    fun ZipFolder(srcDir: String, zipPath: String, entry: String) {
        // Entry "res/a.bin" gives prefix "res/", entry "a.bin" gives "", and entry "res/" is kept
        // as the prefix.
        val prefix = if (entry.endsWith("/")) entry else entry.substringBeforeLast('/', "").let { if (it.isEmpty()) it else "$it/" }
        // With entry "res/a.bin", a.bin maps to "res/a.bin" and b.bin maps to "res/b.bin".
        zip(srcDir, zipPath) { file -> if (!entry.endsWith("/") && file.name == entry.substringAfterLast('/')) entry else prefix + file.name }
    }

    /**
     * 把 srcDir 下的所有文件以 prefix 加文件名打进 zipPath
     */
    @JvmStatic
    fun zipMoreFolder(srcDir: String, zipPath: String, prefix: String) {
        zip(srcDir, zipPath) { prefix + it.name }
    }

    private fun zip(srcDir: String, zipPath: String, name: (File) -> String) {
        // Only files directly in srcDir are added, and subdirectories are skipped; an existing
        // zipPath is overwritten.
        val files = File(srcDir).listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()
        File(zipPath).parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(zipPath)).use { out ->
            for (file in files) {
                out.putNextEntry(ZipEntry(name(file)))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }

    /**
     * 解压到 outDir，保持压缩包里的目录
     */
    @JvmStatic
    fun UnZipFolder(zipPath: String, outDir: String) {
        ZipFile(zipPath).use { zip ->
            val base = File(outDir).canonicalPath + File.separator
            for (entry in zip.entries()) {
                val target = File(outDir, entry.name)
                // Entries that resolve outside outDir, such as "../x", are skipped; the trailing
                // separator on base keeps "/out2/x" from matching "/out".
                if (!target.canonicalPath.startsWith(base)) continue
                if (entry.isDirectory) {
                    target.mkdirs()
                    continue
                }
                target.parentFile?.mkdirs()
                // An existing file at the target is overwritten.
                zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
            }
        }
    }
}
