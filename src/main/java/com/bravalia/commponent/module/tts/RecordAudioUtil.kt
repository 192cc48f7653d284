/*
 * Singleton that records audio through a PcmRecorder and passes each chunk it reads to a PcmBuffer
 * that writes to record/encode.pcm under the voice path. When the recorder reports release, the
 * buffer's renameToLocal is called with "pcm", and the callback then gets (0, true) unless
 * resetRecord raised the reset flag, in which case no callback is made. On error the callback gets
 * (-1, false). The flags isRecoding, reset and mRecordType are shared across these paths and read
 * by isWorking and getRecordType.
 */
package com.bravalia.commponent.module.tts

import android.content.Context
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.AppPath
import com.bravalia.commponent.module.tts.record.PcmBuffer
import com.bravalia.commponent.module.tts.record.PcmRecorder
import java.util.concurrent.ConcurrentLinkedQueue

object RecordAudioUtil {
    private const val TAG = "RecordAudioUtil"

    private var record: PcmRecorder? = null

    private var isRecoding = false
    /**
     * Set by resetRecord so the next release skips the success callback, then cleared there again.
     */
    private var reset = false

    /**
     * 录制类型，取值见 RecordType，-1 表示无
     */
    private var mRecordType = -1

    @JvmStatic
    fun startRecord(recordType: Int, context: Context, callback: BaseCallback<Boolean>) {
        LogUtils.d(TAG, "startRecord recordType = $recordType")
        mRecordType = recordType
        finishMusic()
        // Cleared on each start so a reset left over from an earlier session cannot suppress this
        // session's callback.
        reset = false
        isRecoding = true
        record = PcmRecorder(16000, 40)
        val pcmBuffer = PcmBuffer(context, 16000, 1, AppPath.getVoicePath() + "/record/encode.pcm", 100)
        val listener: PcmRecorder.PcmRecordListener = object : PcmRecorder.PcmRecordListener {
            override fun onRecordStarted(success: Boolean) {}
            override fun onRecordBuffer(data: ByteArray, readSize: Int, dbSize: Int, gattValue: Int) {
                //添加到线程安全的队列中
                val list: ConcurrentLinkedQueue<ByteArray> = ConcurrentLinkedQueue()
                list.add(data)
                pcmBuffer.writeBuffer(list)
            }

            override fun onRecordReleased() {
                // Clearing state here marks the recorder as free before the caller is notified.
                isRecoding = false
                mRecordType = -1
                pcmBuffer.renameToLocal("pcm")
                LogUtils.i(TAG, " onRecordReleased")
                if (reset) {
                    reset = false
                } else {
                    LogUtils.i(TAG, " callback")
                    callback.callback(0, true)
                }
            }

            override fun onError(errorCode: Int) {
                reset = false
                isRecoding = false
                mRecordType = -1
                callback.callback(-1, false)
            }
        }
        record?.startRecording(listener)
    }

    @JvmStatic
    fun stopRecord() {
        record?.stopRecord(true)
        isRecoding = false
        mRecordType = -1
    }

    @JvmStatic
    fun resetRecord() {
        LogUtils.i("AudioUtil ", " resetRecord")
        // Raised before stopping so the release listener, whenever it runs, sees it and skips
        // reporting success.
        reset = true
        stopRecord()
    }

    private fun finishMusic() {}


    fun getRecordType(): Int {
        return mRecordType
    }

    //当前录音机是否在使用
    fun isWorking(): Boolean = isRecoding
}
