/*
 * Turns a picked Uri into a local path, copying provider data into the cache.
 */
package com.bravalia.common.temp

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object Tools {

    /**
     * 选中文件的本地路径：file://直接取路径，content://复制到应用缓存目录后返回副本路径；读不到时为null
     */
    @JvmStatic
    fun getFilePathFromURI(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == "file") return uri.path
        val resolver = context.contentResolver
        // Name from the provider's first row, else the Uri's last segment; with neither the result
        // is null.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: return null
        // Only the last name part is kept, so the copy stays in cacheDir; repeated names
        // overwrite.
        val file = File(context.cacheDir, File(name).name)
        return try {
            resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
