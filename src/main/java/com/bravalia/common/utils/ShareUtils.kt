/*
 * Opens the system chooser for a file or for text. The path overloads turn a path into a File and
 * a MIME type, the private shareFile builds an ACTION_SEND with a content URI from uriOf, and
 * start wraps it in the chooser; a null context or a missing file ends without any action.
 */
package com.bravalia.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * 调用系统分享。文件经应用的FileProvider（authority为"包名.fileprovider"，见清单）分享
 */
object ShareUtils {

    /**
     * getUriForFile throws when the file lies outside the provider's configured paths.
     */
    private fun uriOf(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    private fun start(context: Context?, intent: Intent, title: String? = null) {
        context ?: return
        val chooser = Intent.createChooser(intent, title)
        // Starting an activity from a non-Activity context needs a new task, or the platform
        // throws.
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    private fun shareFile(context: Context?, file: File, mimeType: String) {
        context ?: return
        if (!file.isFile) return
        // The read grant lets the receiving app open the content URI.
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uriOf(context, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        start(context, intent)
    }

    @JvmStatic
    fun shareImage(context: Context?, path: String?) {
        if (path.isNullOrEmpty()) return
        shareImage(context, File(path))
    }

    @JvmStatic
    fun shareImage(context: Context?, file: File?) {
        file ?: return
        shareFile(context, file, "image/*")
    }

    /**
     * 按扩展名确定类型，未知类型按任意文件分享
     */
    @JvmStatic
    fun shareFile(context: Context?, path: String?) {
        if (path.isNullOrEmpty()) return
        val file = File(path)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        shareFile(context, file, type)
    }

    /**
     * Same as shareFile(context, path).
     */
    @JvmStatic
    fun shareSystemFile(context: Context?, path: String?) = shareFile(context, path)

    @JvmStatic
    fun shareTextUrl(context: Context?, title: String?, text: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        // title serves as both the subject and the chooser title.
        start(context, intent, title)
    }
}
