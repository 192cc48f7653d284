/*
 * Runs photo translation in two steps: the image goes through OCR, then the recognised text is
 * streamed through translation. Each outcome reaches ocrDataLiveData as a Triple of status code,
 * source text and translated text. uploadFile calls translate only after OCR succeeds, and
 * otherwise posts the OCR code. requestLangList fills languageListLiveData on its own. onCleared
 * stops the stream port.
 */
package com.bravalia.module.jacket.ocr.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.ai.bean.TSTBean
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.port.OcrPort
import com.bravalia.module.ai.port.TSStreamPort
import java.io.File

class CameraTransViewModel : BaseViewModel() {

    private val ocrPort: OcrPort = AiPortFactory.createOcr()
    private var tsStreamPort: TSStreamPort = AiPortFactory.createTSStream()

    val languageListLiveData: MutableLiveData<List<AiLanguage>> = MutableLiveData()
    val ocrDataLiveData: MutableLiveData<Triple<Int, String, String>> = MutableLiveData()

    fun requestLangList() {
        // The dialog is dismissed only inside the callback, so it stays up until the service
        // answers.
        defUI.showDialog.call()
        ServiceManager.aiService.requestSupportLan(
            28,
            object : BaseCallback<List<AiLanguage>>() {
                override fun callback(code: Int, t: List<AiLanguage>) {
                    // The list is posted whatever the callback code is.
                    languageListLiveData.postValue(t)
                    defUI.dismissDialog.call()
                }
            }
        )
    }

    fun uploadFile(file: File, beforeLanIn: Int, afterLanId: Int) {
        launchIO {
            val suspendDataPair = ocrPort.imgOcr(file)
            val code = suspendDataPair.first
            val recBody = suspendDataPair.second
            // TextUtils.isEmpty also catches null. Example: code 0 with an empty body posts (0,
            // "", "") and never translates.
            if (!(code == 0 && recBody != null && !TextUtils.isEmpty(recBody))) {
                ocrDataLiveData.postValue(Triple(code, "", ""))
            } else {

                translate(beforeLanIn, afterLanId, recBody)
            }
        }
    }

    fun translate(beforeId: Int, afterId: Int, source: String) {
        tsStreamPort.start(
            28, beforeId.toString(), afterId.toString(),
            source, false, object : BaseCallback<TSTBean?>() {
                override fun callback(code: Int, t: TSTBean?) {
                    LogUtils.d(TAG, "transStreamCallback $code ; $t")
                    // Only codes 2, -1 and -2 post a result. Any other code is only logged.
                    when (code) {
                        2 -> {
                            val transContents = t?.trans_results?.text ?: ""
                            // Success is reported as status 0, paired with the OCR text. A missing
                            // translation becomes an empty string.
                            ocrDataLiveData.postValue(Triple(0, source, transContents))
                        }
                        -1 -> {
                            ocrDataLiveData.postValue(Triple(-1, "", ""))
                        }
                        -2 -> {
                            // The code itself is posted, so observers receive -2.
                            ocrDataLiveData.postValue(Triple(code, "", ""))
                        }
                    }
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Passes the port's own isWorking state into stop when the ViewModel is destroyed.
        tsStreamPort.stop(tsStreamPort.isWorking)
    }
}
