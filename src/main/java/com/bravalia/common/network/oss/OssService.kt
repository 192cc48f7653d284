package com.bravalia.common.network.oss

import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.Host
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kotlin.concurrent.thread

/**
 * Object storage uploads: a file is PUT to https://{bucket}.oss.example/{key} (OSS's put-object
 * form; the bravalia.backend setting points it at the stand-in). The callback and put return the
 * key once stored.
 */
object OssService {
    private const val TAG = "OssService"
    private val client by lazy { OkHttpClient() }

    /** Blocking upload; the stored key, or null when the file or the upload fails. */
    fun put(key: String, path: String, bucket: String): String? {
        val file = File(path)
        if (!file.isFile) return null
        return try {
            val request = Request.Builder()
                .url(Host.backend("https://$bucket.oss.example/$key"))
                .put(file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                .build()
            client.newCall(request).execute().use { if (it.isSuccessful) key else null }
        } catch (e: Exception) {
            LogUtils.e(TAG, "put $key failed: ${e.message}")
            null
        }
    }

    /** Uploads on a worker thread and calls back there with (isOk, key). */
    fun asyncPut(key: String, path: String, bucket: String, callback: (Boolean, String) -> Unit) {
        thread {
            val stored = put(key, path, bucket)
            callback(stored != null, stored ?: key)
        }
    }
}
