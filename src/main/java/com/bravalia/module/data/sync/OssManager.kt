package com.bravalia.module.data.sync

import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.Host
import com.bravalia.common.network.oss.OssService
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The object storage of the health and sport files: one JSON file a user, type and day under
 * health/<type>/, workouts under sport/. Uploads go through OssService, downloads read the same
 * address (the bravalia.backend setting points both at the stand-in).
 */
object OssManager {
    private const val TAG = "OssManager"
    const val BUCKET = "bravalia-data"
    private val client by lazy { OkHttpClient() }

    /** The folder of a health type's files, without a trailing slash. */
    fun typeToOssFolder(dataType: Int): String {
        val name = when (dataType) {
            10000 -> "step"
            10001 -> "heart"
            10002 -> "bloodPressure"
            10003 -> "bloodOxygen"
            10004 -> "bloodGlucose"
            10005 -> "sleep"
            10006 -> "fatigue"
            10007 -> "temperature"
            10009 -> "immunity"
            10011 -> "weight"
            10012, 10013 -> "heartWarning"
            else -> dataType.toString()
        }
        return "health/$name"
    }

    /** Blocking upload of a local file under key; true once stored. */
    fun uploadOssFile(key: String, path: String): Boolean = OssService.put(key, path, BUCKET) != null

    /** The same upload, reporting (request, bytes sent, total) once the file is stored. */
    fun uploadOssFile(key: String, path: String, progress: (PutObjectRequest?, Long, Long) -> Unit): Boolean =
        uploadOssFile(key, path).also { if (it) File(path).length().let { size -> progress(null, size, size) } }

    /** Blocking download of the file under key; null when there is none or the call fails. */
    fun downloadOssFile(key: String): String? {
        return try {
            val request = Request.Builder().url(Host.backend("https://$BUCKET.oss.example/$key")).get().build()
            client.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
        } catch (e: Exception) {
            LogUtils.e(TAG, "download $key failed: ${e.message}")
            null
        }
    }
}
