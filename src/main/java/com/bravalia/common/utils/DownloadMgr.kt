/*
 * Downloads a URL to a file on a new thread with OkHttp, streaming through an 8 KB buffer and
 * posting progress through a main-thread handler. download sets the shared downloading flag that
 * isDownloading reads, and clears it before posting the final result code.
 */
package com.bravalia.common.utils

import android.os.Handler
import android.os.Looper
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * 文件下载：一次只下载一个文件，回调在主线程：-1 失败，0 下载中（data 为百分比），1 完成
 */
object DownloadMgr {

    private const val TAG = "DownloadMgr"
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var downloading = false

    @JvmStatic
    fun isDownloading(): Boolean = downloading

    @JvmStatic
    fun download(url: String?, path: String, callback: BaseCallback<Int>) {
        // Set before the thread starts, so isDownloading is already true when this call returns.
        downloading = true
        Thread {
            // A null url, an HTTP error status and an I/O failure all end in the catch and report
            // -1.
            val code = try {
                save(url!!, File(path)) { percent -> mainHandler.post { callback.callback(0, percent) } }
                1
            } catch (e: Exception) {
                LogUtils.e(TAG, "download fail: $url $e")
                -1
            }
            downloading = false
            // The final call carries 100 as data for both 1 and -1.
            mainHandler.post { callback.callback(code, 100) }
        }.start()
    }

    private fun save(url: String, file: File, progress: (Int) -> Unit) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code)
            val body = response.body!!
            // contentLength is -1 when the server sends no length; percent then stays 0 and is
            // reported only once.
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            var done = 0L
            var last = -1
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // Whole percent of a known length, e.g. 8192 of 20000 bytes gives 40; the
                        // check below posts only when this value changes.
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        if (percent != last) {
                            last = percent
                            progress(percent)
                        }
                    }
                }
            }
        }
    }
}
