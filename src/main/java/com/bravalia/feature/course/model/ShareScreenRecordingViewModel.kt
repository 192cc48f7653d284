/*
 * Fetches a language-specific download URL and has a rounding division helper. It also merges a
 * recording with another media file on the IO dispatcher. The path of the merged file, or the
 * original path if the merge fails, is posted to muxerResult.
 */
package com.bravalia.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LanguageUtils
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.utils.AppPath
import com.bravalia.module.record.MediaMuxerUtils
import java.io.File
import java.math.BigDecimal

class ShareScreenRecordingViewModel : BaseViewModel() {

    val downloadUrlResult = MutableLiveData<String>()

    fun downloadUrl() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiWake.downloadUrl(LanguageUtils.getSystemLanguage().language)
        }, {
            downloadUrlResult.value = it
        })
    }

    /**
     * The ints are turned into decimal strings before dividing, so divide(2, 3, 2) rounds half-up
     * to 0.67. A valueTwo of zero throws ArithmeticException.
     */
    fun divide(valueOne: Int, valueTwo: Int, scale: Int): Double {
        if (scale < 0) {
            throw IllegalArgumentException("The scale must be a positive integer or zero")
        }
        val b1 = BigDecimal(valueOne.toDouble().toString())
        val b2 = BigDecimal(valueTwo.toDouble().toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    val muxerResult = MutableLiveData<String>()

    /**
     * This runs off the main thread, so the result has to be sent with postValue.
     */
    fun mux(sourceFile: String, videoUrl: String) {
        launchIO {
            val nameNoExt = FileUtils.getFileNameNoExtension(sourceFile)
            val ext = FileUtils.getFileExtension(sourceFile)
            // The output goes in the train video cache with a suffix, so clip.mp4 becomes
            // clip_muxer.mp4.
            val targetFile = AppPath.getTrainVideoCache() + nameNoExt + "_muxer.$ext"
            // Any earlier output at this path is deleted first, so a stale merge is never
            // returned.
            FileUtils.createFileByDeleteOldFile(targetFile)
            val result = MediaMuxerUtils.muxAudioVideo(
                File(targetFile),
                File(videoUrl),
                File(sourceFile)
            )
            // Fall back to the original recording if muxing failed
            muxerResult.postValue(if (!result) sourceFile else targetFile)
        }
    }
}
