/*
 * Records 16000 Hz PCM through one shared PcmRecorder, writing each captured buffer to a PcmBuffer
 * at savePath and forwarding it to the caller's callback. startRecord clears the shared flags and
 * begins capture. stopRecord ends it, and resetRecord ends it without the final finish callback.
 * All state lives in object fields shared by every caller, so a new startRecord replaces the
 * recorder reference and the record type.
 */
package com.bravalia.commponent.module.ai

import android.content.Context
import com.bravalia.common.log.LogUtils
import com.bravalia.commonui.utils.ScoControl
import com.bravalia.commponent.module.tts.record.PcmBuffer
import com.bravalia.commponent.module.tts.record.PcmRecorder
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

object RecordManger {
    private var record: PcmRecorder? = null
    private var isWork = false
    private const val TAG = "RecordManger"
    /**
     * This is set only by resetRecord. While it is true, onRecordReleased skips the code 1
     * callback.
     */
    private var reset: Boolean = false
    /**
     * While this is true, incoming buffers are dropped, neither written to the file nor passed on.
     * startRecord and stopRecord both clear it.
     */
    private var isPause = false

    fun isPause(): Boolean = isPause

    fun setPause(pause: Boolean) {
        isPause = pause
    }

    /**
     * A value of -1 means no active recording. It is set by startRecord and restored to -1 on
     * release or error.
     */
    private var mRecordType: Int = -1

    /**
     * 开始录音
     * 回调码：0 准备/录音数据，2 录音已开始，1 录音结束，-1 出错
     */
    fun startRecord(
        recordType: Int,
        context: Context,
        savePath: String,
        callback: (code: Int?, volume: Int?, data: ByteArray?) -> Unit
    ) {
        record = PcmRecorder(16000, 40)
        mRecordType = recordType
        reset = false
        isPause = false
        startBuffer(
            pcmBuffer = PcmBuffer(
                context,
                16000,
                1,
                savePath,
                100
            ), callback
        )
    }

    private fun finishMusic() {
    }

    /**
     * 开始录制
     */
    private fun startBuffer(
        pcmBuffer: PcmBuffer,
        callback: (code: Int?, volume: Int?, data: ByteArray?) -> Unit
    ) {
        isWork = true
        // Code 0 is sent once with null data before capture starts. Callers therefore see code 0
        // both as "preparing" and, with data, as an audio chunk.
        callback(0, 0, null)
        record?.startRecording(object : PcmRecorder.PcmRecordListener {
            override fun onRecordBuffer(
                dataBuffer: ByteArray,
                offset: Int,
                length: Int,
                volume: Int
            ) {
                if (isPause) return
                // Each buffer is wrapped in its own one-element queue for writeBuffer2.
                val output: Queue<ByteArray> = ConcurrentLinkedQueue()
                output.add(dataBuffer)
                pcmBuffer.writeBuffer2(output)
                callback(0, volume, dataBuffer)
            }

            override fun onRecordStarted(success: Boolean) {
                if (success) {
                    // Only a successful start reports code 2. A failed start sends nothing from
                    // this method.
                    callback(2, 0, null)
                }
            }

            override fun onRecordReleased() {
                isWork = false
                mRecordType = -1
                LogUtils.i(TAG, "onRecordReleased")
                // After resetRecord, the release is silent, so callers cannot mistake a reset for
                // a normal finish.
                if (reset) return
                callback(1, 0, null)
            }

            override fun onError(errorCode: Int) {
                isWork = false
                mRecordType = -1
                callback(-1, 0, null)
            }
        })
    }

    fun isWorking(): Boolean {
        return isWork
    }

    /**
     * 停止录音
     */
    fun stopRecord() {
        // isWork drops to false immediately, before the recorder reports its release. Bluetooth
        // SCO is stopped before the recorder is told to stop.
        isWork = false
        isPause = false
        ScoControl.stopBluetoothSco()
        record?.stopRecord(true)
    }

    fun resetRecord() {
        reset = true
        stopRecord()
    }

    fun getRecordType(): Int {
        return mRecordType
    }
}
