package com.bravalia.common.dfx

import com.blankj.utilcode.util.ZipUtils
import com.bravalia.common.network.oss.OssService
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import java.io.File

/**
 * Feedback uploads: the chosen images, and the app's logs with the logs fetched from the watch,
 * go to object storage; each call returns what the feedback request carries (the stored URLs,
 * comma separated, or "" when nothing was stored).
 */
object IssueUpload {
    private const val BUCKET = "example-bucket"

    private fun url(key: String?) = if (key == null) null else "https://$BUCKET.oss.example/$key"

    private fun key(name: String) = "feedback/${UserDao.getUid()}/${System.currentTimeMillis()}_$name"

    fun startUploadImg(images: List<String>): String {
        return images.mapNotNull { url(OssService.put(key(File(it).name), it, BUCKET)) }.joinToString(",")
    }

    /** Zips the app log folder and the watch log files received from the device, then uploads. */
    fun startUploadLog(): String {
        val logs = File(AppPath.getAppLogDir()).listFiles()?.toMutableList() ?: mutableListOf()
        File(AppPath.getReceiveFileDir()).walk()
            .filter { it.isFile && it.name.contains("log", true) }.forEach { logs.add(it) }
        if (logs.isEmpty()) return ""
        val zip = File(AppPath.getAppCache(), "issue_log.zip")
        if (!ZipUtils.zipFiles(logs, zip)) return ""
        return url(OssService.put(key(zip.name), zip.path, BUCKET)) ?: ""
    }
}
