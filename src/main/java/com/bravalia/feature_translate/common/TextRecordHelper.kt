/*
 * Runs the voice input panel of the text translation screen. It records audio through
 * RecordAudioUtil, runs speech recognition in the left text language, and puts the result into the
 * input field. One volatile state (off, recording, converting or failed) is set by click listeners
 * and by the recording and recognition callbacks. refreshView turns that state into panel
 * visibility and reposts itself to the main thread when needed. Recognition starts only if
 * recording completes successfully while the state is converting, so closing the panel first means
 * no recognition follows.
 */
package com.bravalia.feature_translate.common

import android.content.res.Configuration
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.utils.ActivityUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.tts.AsrCallback
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.feature_translate.R
import com.bravalia.feature_translate.TranslateTextActivity
import com.bravalia.feature_translate.databinding.ActivityTranslateTextBinding
import java.util.Locale

class TextRecordHelper(val activity: TranslateTextActivity, val mBinding: ActivityTranslateTextBinding) {

    private val TAG = "TextRecordHelper"

    private val STATE_OFF = 0

    private val STATE_FAIL = -1

    private val STATE_RECORDING = 1

    private val STATE_CONVERT = 2

    /**
     * Volatile because the click listeners write it and the recorder and recognition callbacks
     * read and write it, and refreshView does not assume those callbacks run on the main thread.
     */
    @Volatile
    private var state = STATE_OFF

    init {
        // The state is set to converting before the recorder is stopped, so the recorder's
        // completion callback sees STATE_CONVERT and goes on to recognition.
        mBinding.tvRecordEnd.setOnClickListener {
            mBinding.etBefore.isEnabled = true
            state = STATE_CONVERT
            refreshView(state)
            RecordAudioUtil.stopRecord()
        }
        mBinding.ivFailClose.setOnClickListener {
            state = STATE_OFF
            refreshView(state)
        }
        // The state is set to off before the recorder is stopped, so the completion callback skips
        // recognition.
        mBinding.ivRecordClose.setOnClickListener {
            state = STATE_OFF
            refreshView(state)
            RecordAudioUtil.stopRecord()
        }
    }

    fun startRecord() {
        state = STATE_RECORDING
        refreshView(state)
        // The prompt texts follow the left text language rather than the app locale.
        refreshRecordText(LanguageDataMgr.textLeft.languageCode)
        LogUtils.i(TAG, "startRecord")
        RecordAudioUtil.startRecord(
            9,
            activity,
            object : BaseCallback<Boolean>() {
                override fun callback(code: Int, t: Boolean) {
                    LogUtils.i(TAG, "record complete code: $code state: $state")
                    // Any non-zero code shows the fail panel, whatever the current state is.
                    if (code == 0) {
                        if (state == STATE_CONVERT) {
                            startArm()
                        }
                    } else {
                        state = STATE_FAIL
                        refreshView(state)
                    }
                }
            }
        )
    }

    /**
     * The state is passed as a parameter, so a reposted call shows the value it was given even if
     * the field has changed in the meantime.
     */
    private fun refreshView(state: Int) {
        if (ActivityUtils.isDestroy(activity)) {
            return
        }
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.getMainHandler().post {
                refreshView(state)
            }
            return
        }
        if (state == STATE_FAIL) {
            mBinding.clRecording.visibility = View.GONE
            mBinding.clFail.visibility = View.VISIBLE
            mBinding.clConvert.visibility = View.GONE
            mBinding.tvRecordEnd.visibility = View.INVISIBLE
        } else if (state == STATE_OFF) {
            // Off hides only the outer panel; the inner panels keep their last visibility until
            // the next recording resets them.
            mBinding.clRecord.visibility = View.GONE
            mBinding.etBefore.isEnabled = true
        } else if (state == STATE_RECORDING) {
            mBinding.clRecord.visibility = View.VISIBLE
            mBinding.etBefore.isEnabled = false
            mBinding.clRecording.visibility = View.VISIBLE
            mBinding.clFail.visibility = View.GONE
            mBinding.clConvert.visibility = View.GONE
            mBinding.tvRecordEnd.visibility = View.VISIBLE
        } else if (state == STATE_CONVERT) {
            mBinding.clRecording.visibility = View.GONE
            mBinding.clFail.visibility = View.GONE
            mBinding.clConvert.visibility = View.VISIBLE
            mBinding.tvRecordEnd.visibility = View.INVISIBLE
        }
    }

    private fun startArm() {
        LogUtils.i(TAG, "startArm")
        val leftInfo = LanguageDataMgr.textLeft
        ServiceManager.getTtsService().startRecognition(leftInfo.aliAsrCode, object : AsrCallback {
            override fun onComplete(content: String) {
                LogUtils.i(TAG, "startArm onComplete")
                state = STATE_OFF
                refreshView(state)
                // Setting the text is posted separately because this callback may not run on the
                // main thread.
                ThreadUtils.getMainHandler().post {
                    mBinding.etBefore.setText(content)
                }
            }

            override fun onFail(code: Int, msg: String) {
                LogUtils.i(TAG, "startArm onFail code: $code  msg: $msg")
                state = STATE_FAIL
                refreshView(state)
            }

            override fun onProcess(text: String) {
            }
        })
    }

    private fun refreshRecordText(code: String) {
        // A copy of the configuration with its locale replaced gives resources in the language
        // code, and the activity's own configuration is left unchanged.
        val configuration = Configuration(activity.resources.configuration)
        configuration.setLocale(Locale(code))
        val texts = activity.createConfigurationContext(configuration).resources
        mBinding.tvRecordTip1.text = texts.getString(R.string.language_speak_listening)
        mBinding.tvFail.text = texts.getString(R.string.language_speak_fail_title)
        mBinding.tvFailTip.text = texts.getString(R.string.language_speak_fail_tip)
        mBinding.tvRecordEnd.text = texts.getString(R.string.language_speak_click_end)
    }
}
