/*
 * Drives a press-and-hold voice input flow: pressing a language button records audio, dragging
 * outside the button switches to a cancel state, and releasing inside moves on to conversion. When
 * the recorder reports success while the state is still converting, speech recognition runs in
 * that side's language, and the recognized text goes to the activity's startTranslate. The single
 * touchState field is written by the touch handler, the recorder callback and the recognizer
 * callbacks. refreshRecordView turns each state into which overlay panels are visible.
 */
package com.bravalia.feature_translate.common

import android.Manifest
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.commonui.utils.ActivityUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.tts.AsrCallback
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.feature_translate.R
import com.bravalia.feature_translate.TranslateHomeActivity
import com.bravalia.feature_translate.databinding.ActivityTranslateHomeBinding
import java.util.Locale

class HomeRecordHelper(val activity: TranslateHomeActivity, val binding: ActivityTranslateHomeBinding) {

    private val TAG = "HomeRecordHelper"
    /**
     * State codes for touchState, compared only for equality: -1 fail, 0 off, 1 recording, 2
     * cancel, 3 convert.
     */
    private var STATE_OFF = 0
    private val STATE_FAIL = -1
    private val STATE_RECORDING = 1
    private val STATE_CANCEL = 2
    private val STATE_CONVERT = 3

    /**
     * Volatile because recorder and recognizer callbacks may write it off the main thread while
     * touch handling reads it.
     */
    @Volatile
    private var touchState = STATE_OFF
    /**
     * Set on each ACTION_DOWN; the MOVE, UP and CANCEL branches return false when it is false, so
     * a gesture that began without permission is never handled.
     */
    private var havePermissions: Boolean = false

    init {
        // Closing the fail panel returns to OFF, which hides the whole overlay and mask.
        binding.ivFailClose.setOnClickListener {
            touchState = STATE_OFF
            refreshRecordView(touchState)
        }
        binding.flMask.setOnClickListener {
            //拦截
        }
    }

    /**
     * Returns true to consume the event. Returns false when the record permission is missing,
     * which leaves the event unconsumed.
     */
    fun handlerTouch(view: View, event: MotionEvent, isLeft: Boolean): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Permission is checked again on every press. If it is missing, a request is made and
            // nothing records; both callbacks are empty, so the user must press again after
            // granting.
            havePermissions = PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)
            if (!havePermissions) {
                PermissionsManager.queryPermission(object : PermissionsManager.Callback {
                    override fun onGranted() {
                    }

                    override fun onDenied() {
                    }
                }, Manifest.permission.RECORD_AUDIO)
                return false
            }

            // State and UI are set before startRecord so the recorder callback sees RECORDING, or
            // CONVERT once released.
            touchState = STATE_RECORDING
            // With nothing cached, the left side resolves to list index 0 ("zh") and the right to
            // index 1 ("en").
            val entity = if (isLeft) LanguageDataMgr.homeLeft else LanguageDataMgr.homeRight
            refreshRecordText(entity.languageCode)
            refreshRecordView(touchState)

            startRecord(isLeft)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            if (!havePermissions) return false
            // Leaving the button's bounds switches to the cancel state, coming back resumes recording
            if (event.x < 0 || event.x > view.width || event.y < 0 || event.y > view.height) {
                if (touchState == STATE_RECORDING) {
                    touchState = STATE_CANCEL
                    refreshRecordView(touchState)
                }
            } else {
                if (touchState == STATE_CANCEL) {
                    touchState = STATE_RECORDING
                    refreshRecordView(touchState)
                }
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            if (!havePermissions) return false
            LogUtils.i(TAG, "up stopRecord")
            // Releasing while RECORDING leads to CONVERT, and releasing while CANCEL leads to OFF.
            // Recording stops either way, and the recorder callback starts recognition only in
            // CONVERT, so a cancelled take is dropped.
            if (touchState == STATE_RECORDING) {
                touchState = STATE_CONVERT
            } else {
                touchState = STATE_OFF
            }
            refreshRecordView(touchState)
            RecordAudioUtil.stopRecord()
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            if (!havePermissions) return false
            LogUtils.i(TAG, "cancel stopRecord")
            // A system cancel always discards the take, whatever the current state.
            touchState = STATE_OFF
            refreshRecordView(touchState)
            RecordAudioUtil.stopRecord()
        }
        return true
    }

    private fun refreshRecordView(state: Int) {
        // View updates must run on the main thread
        if (ActivityUtils.isDestroy(activity)) return
        // Reposts itself with the captured state value rather than rereading touchState later.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.getMainHandler().post{
                refreshRecordView(state)
            }
            return
        }
        // FAIL and OFF change only some views. FAIL leaves the outer container and mask as the
        // prior state left them, and OFF hides only the container and mask. RECORDING resets all
        // four inner panels.
        if (state == STATE_FAIL) {
            binding.clRecording.visibility = View.GONE
            binding.clCancel.visibility = View.GONE
            binding.clConvert.visibility = View.GONE
            binding.clFail.visibility = View.VISIBLE
        } else if (state == STATE_OFF) {
            binding.clVoiceRecord.visibility = View.GONE
            binding.flMask.visibility = View.GONE
        } else if (state == STATE_RECORDING) {
            binding.clVoiceRecord.visibility = View.VISIBLE
            binding.flMask.visibility = View.VISIBLE
            binding.clRecording.visibility = View.VISIBLE
            binding.clCancel.visibility = View.GONE
            binding.clConvert.visibility = View.GONE
            binding.clFail.visibility = View.GONE
        } else if (state == STATE_CANCEL) {
            binding.clRecording.visibility = View.GONE
            binding.clCancel.visibility = View.VISIBLE
            binding.clConvert.visibility = View.GONE
            binding.clFail.visibility = View.GONE
        } else if (state == STATE_CONVERT) {
            binding.clRecording.visibility = View.GONE
            binding.clCancel.visibility = View.GONE
            binding.clConvert.visibility = View.VISIBLE
            binding.clFail.visibility = View.GONE
        }
    }

    private fun startRecord(isLeft: Boolean) {
        LogUtils.i(TAG, "startRecord")
        // Code 0 means success, and any other code shows the fail panel whatever the state. On
        // success, recognition starts only if the button was released inside its bounds.
        RecordAudioUtil.startRecord(9,activity, object : BaseCallback<Boolean>() {
            override fun callback(code: Int, t: Boolean) {
                LogUtils.i(TAG, "record complete code: $code")
                if (code == 0){
                    if (touchState == STATE_CONVERT){
                        startArm(isLeft)
                    }
                }else{
                    touchState = STATE_FAIL
                    refreshRecordView(touchState)
                }
            }
        })
    }

    private fun startArm(isLeft: Boolean) {
        LogUtils.i(TAG, "startArm")
        val entity = if (isLeft) LanguageDataMgr.homeLeft else LanguageDataMgr.homeRight
        // Reads the side's entity again at this point and passes its aliAsrCode. On completion the
        // overlay is hidden before the text and side flag go to the activity.
        ServiceManager.getTtsService().startRecognition(entity.aliAsrCode,object : AsrCallback{
            override fun onProcess(text: String) {
            }

            override fun onComplete(content: String) {
                LogUtils.i(TAG,"startArm onComplete")
                touchState = STATE_OFF
                refreshRecordView(touchState)
                activity.startTranslate(content,isLeft)
            }

            override fun onFail(code: Int, msg: String) {
                LogUtils.i(TAG,"startArm onFail code: $code  msg: $msg")
                touchState = STATE_FAIL
                refreshRecordView(touchState)
            }
        })
    }

    private fun refreshRecordText(code: String) {
        // Copies the configuration with the target locale so these strings come from that
        // language's resources; the activity's own configuration is left unchanged.
        val config = Configuration(activity.resources.configuration)
        config.setLocale(Locale(code))
        val newRes = activity.createConfigurationContext(config).resources
        binding.apply {
            tvRecordTip1.text = newRes.getString(R.string.language_speak_listening)
            tvRecordTip2.text = newRes.getString(R.string.language_speak_listening_tip)
            tvCancel.text = newRes.getString(R.string.language_speak_cancel_tip)
            tvFail.text = newRes.getString(R.string.language_speak_fail_title)
            tvFailTip.text = newRes.getString(R.string.language_speak_fail_tip)
        }
    }
}
