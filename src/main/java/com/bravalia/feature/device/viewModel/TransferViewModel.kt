/*
 * Prepares images for a device and reports each result through one of two LiveData fields that
 * callers observe. generateBitmapData writes raw bytes to a cache file and passes it to
 * compressFile, which compresses on its own coroutine. When compressFile calls back,
 * generateBitmapData copies the result to the caller's file name and posts it with the request
 * index. covertBitmap crops and scales a Bitmap to the device resolution and posts JPEG bytes or
 * null. Results come back asynchronously, so several requests may finish in any order.
 */
package com.bravalia.feature.device.viewModel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.BitmapUtils
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class TransferViewModel : BaseViewModel() {

    /**
     * Pairs the caller's index with the copied file path, or with an empty path when compression
     * produced no usable file, so observers can match each result to its request.
     */
    val convertDataLiveData = MutableLiveData<Pair<Int, String>>()
    /**
     * Holds JPEG bytes from covertBitmap, or null when the resolution is invalid or the conversion
     * throws.
     */
    val covertBitmapLiveData = MutableLiveData<ByteArray?>()

    /**
     * 写入原图后压缩，并把结果复制到缓存目录中的 pathName
     */
    fun generateBitmapData(context: Context, index: Int, pathName: String, generateData: ByteArray?, maxSize: Int = 20) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The file name is keyed by index, so calls with different indices use different
                // files, and a repeated index overwrites the earlier file.
                val originalPath = "${AppPath.getAppImageCache()}original_${index}.jpg"
                FileIOUtils.writeFileFromBytesByStream(originalPath, generateData)
                // maxSize is multiplied by 1024 inside compressFile, so the default of 20 passes a
                // target of 20480.
                compressFile(originalPath, context, maxSize, object : BaseCallback<File>() {
                    override fun callback(code: Int, t: File?) {
                        if (t == null) {
                            LogUtils.e(getTAG(), "compressFile is null")
                            convertDataLiveData.postValue(Pair(index, ""))
                        } else {
                            // The callback runs on compressFile's GlobalScope coroutine. Launching
                            // here ties the copy to this ViewModel's scope.
                            viewModelScope.launch(Dispatchers.IO) {
                                // A missing or zero-length compressed file gives an empty path and
                                // skips the copy.
                                val path = if (t.exists() && t.length() > 0) {
                                    val newFilePath = "${AppPath.getAppImageCache()}${pathName}"
                                    FileUtils.copy(t.path, newFilePath)
                                    newFilePath
                                } else {
                                    ""
                                }
                                convertDataLiveData.postValue(Pair(index, path))
                                // The compressed file is deleted after the copy. Only the original
                                // file and the copy under pathName stay in the cache.
                                FileUtils.delete(t.path)
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                LogUtils.e(getTAG(), "generateBitmapData error: ${e.message}")
            }
        }
    }

    /**
     * resolution 表盘分辨率（设备端），[0] 为宽，[1] 为高
     */
    open fun covertBitmap(bitmap: Bitmap, isCircle: Boolean, resolution: IntArray?, isFtp: Boolean) {
        // Width and height must both be present. Otherwise null is posted at once and no work is
        // launched.
        if (resolution != null && resolution.size >= 2) {
            launchGo({
                try {
                    val scaledBitmap = if (isCircle) {
                        // 圆形表盘格式 - 先圆形裁切再缩放
                        val circleBitmap = BitmapUtils.getCircleBitmap2(bitmap)
                        // The circular crop is scaled straight to the target size, whatever the
                        // target's aspect ratio.
                        BitmapUtils.scale(circleBitmap, resolution[0], resolution[1])
                    } else {
                        // 方形或长方形表盘
                        val originWidth = bitmap.width
                        val originHeight = bitmap.height

                        // 计算裁切区域
                        val ratio = (resolution[0] * 1.0f) / resolution[1]
                        val cropWidth = if (originWidth < originHeight) originWidth else (originHeight * ratio).toInt()
                        val cropHeight = if (originWidth >= originHeight) originHeight else (originWidth / ratio).toInt()
                        // 裁切并缩放
                        val croppedBitmap = if (isFtp) {
                            // Keeps the full width and takes height as width times the target's
                            // height-to-width ratio. A 1080-wide image with a 200x300 target gives
                            // 1620.
                            val naviHeight = originWidth * (resolution[1] * 1.0f / resolution[0])
                            BitmapUtils.cropNaviBitmap(bitmap, originWidth, naviHeight.toInt())
                        } else {
                            BitmapUtils.cropBitmap(bitmap, cropWidth, cropHeight)
                        }
                        BitmapUtils.scale(croppedBitmap, resolution[0], resolution[1])
                    }
                    // 转换为字节数组
                    val stream = ByteArrayOutputStream()
                    // Quality 100 keeps the JPEG as close to the scaled bitmap as the format
                    // allows.
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    covertBitmapLiveData.postValue(stream.toByteArray())
                } catch (e: Exception) {
                    LogUtils.e(getTAG(), "covertBitmap error = ${e.message}")
                    covertBitmapLiveData.postValue(null)
                } catch (e: Throwable) {
                    covertBitmapLiveData.postValue(null)
                    throw e
                }
            })
        } else {
            LogUtils.w(getTAG(), "covertBitmap device resolution error")
            covertBitmapLiveData.postValue(null)
        }
    }

    /**
     * Runs on GlobalScope, so it is not cancelled when the ViewModel is cleared. It calls back on
     * an IO thread with code 0 in both outcomes, and a null file marks the failure.
     */
    private fun compressFile(file: String, context: Context, maxSize: Int, callback: BaseCallback<File>) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The name carries the source file name and a one-second timestamp, so calls for
                // the same source within the same second share this file.
                val compressFilePath = "${AppPath.getAppImageCache()}transfer_${File(file).nameWithoutExtension}_${System.currentTimeMillis() / 1000}.jpg"
                // The target size is in bytes, maxSize times 1024.
                FileIOUtils.writeFileFromBytesByStream(compressFilePath, BitmapUtils.compressImageToSize(file, maxSize * 1024, 5))
                callback.callback(0, File(compressFilePath))
            } catch (e: Exception) {
                LogUtils.e(getTAG(), "compress fail: ${e.message}")
                callback.callback(0, null)
            }
        }
    }
}
