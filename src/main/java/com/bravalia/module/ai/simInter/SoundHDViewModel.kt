/*
 * Backs a screen that lists saved HSRecord entries, shows their text and plays their audio.
 * convertWav turns a record's PCM audio into WAV once, stores the WAV path through HSRecordMgr,
 * and reports the outcome on convertResult. getTransList and getContentText read text files on the
 * IO dispatcher and hand results back through LiveData or a main-thread callback. All playback
 * goes through one AudioPort, and isStart records whether startPlay has already run. onDestroy
 * releases the player and clears isStart.
 */
package com.bravalia.module.ai.simInter

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.base.BaseViewModel
import com.bravalia.common.log.LogUtils
import com.bravalia.common.utils.PcmUtils
import com.bravalia.module.ai.bean.HSRecord
import com.bravalia.module.ai.bean.TxtStorage
import com.bravalia.module.ai.msg.HSRecordMgr
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.ai.port.AudioPort
import com.bravalia.module.ai.utils.TS_CAPTURE_DIR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bravalia.common.utils.FileUtils as CommonFileUtils

class SoundHDViewModel : BaseViewModel() {

    private val play: AudioPort = AiPortFactory.createAudio()

    var isStart: Boolean = false

    val convertResult = MutableLiveData<Boolean>()

    fun convertWav(r: HSRecord) {
        // Once a record's wavPath has been saved, later calls report success at once and skip
        // conversion.
        if (!TextUtils.isEmpty(r.wavPath)) {
            convertResult.postValue(true)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The file name depends only on the record id, so converting the same record again
                // writes to the same file.
                val wavFilePath = TS_CAPTURE_DIR + "audio_" + r.id + ".wav"
                FileUtils.createOrExistsFile(wavFilePath)
                val success = PcmUtils.pcmToWav(r.audioPath, wavFilePath)
                if (success) {
                    r.wavPath = wavFilePath
                    // Persisting the new wavPath is what makes later calls take the early return
                    // above.
                    HSRecordMgr.editRecord(r)
                    convertResult.postValue(true)
                } else {
                    LogUtils.w(TAG, "convertWav pcm to wav fail")
                    convertResult.postValue(false)
                }
            } catch (e: Exception) {
                LogUtils.w(TAG, "convertWav error: ${e.message}")
                convertResult.postValue(false)
            }
        }
    }

    fun getContentText(record: HSRecord, callback: (content: String) -> Unit) {
        val type = record.type
        viewModelScope.launch(Dispatchers.IO) {
            val sb = StringBuilder()
            val before = FileIOUtils.readFile2List(record.beforeTextPath)
            // Lines are appended without separators, so a file's lines run together in the result.
            before.forEach { sb.append(TxtStorage.analysis(it)) }
            // Three line separators sit between the before text and the after text.
            sb.append(System.lineSeparator())
            sb.append(System.lineSeparator())
            sb.append(System.lineSeparator())
            val after = FileIOUtils.readFile2List(record.afterTextPath)
            after.forEach { sb.append(TxtStorage.analysis(it)) }
            withContext(Dispatchers.Main) {
                callback(sb.toString())
            }
        }
    }

    var recordListLiveData = MutableLiveData<List<HSRecord>>()

    fun getTransList(isQueryLast: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            var recordList = HSRecordMgr.getRecordList()
            // With isQueryLast, the last record is dropped before the order is reversed; for
            // example, [a, b, c] becomes [b, a].
            recordList = if (isQueryLast) {
                recordList.dropLast(1)
            } else {
                recordList
            }.reversed()

            recordList.forEach {
                // Text is read only when both paths are set, so records missing either path are
                // removed by the filter below.
                if (!TextUtils.isEmpty(it.beforeTextPath) && !TextUtils.isEmpty(it.afterTextPath)) {
                    it.beforeText = CommonFileUtils.readFileFromStringFirstLine(it.beforeTextPath)
                    it.afterText = CommonFileUtils.readFileFromStringFirstLine(it.afterTextPath)
                }
            }

            val filterList = recordList.filter {
                !TextUtils.isEmpty(it.beforeText) && !TextUtils.isEmpty(it.afterText)
            }

            LogUtils.i("SoundHDViewModel", "--> ${Gson().toJson(filterList)}")
            // At most the first 50 filtered records are posted.
            recordListLiveData.postValue(filterList.take(50))
        }
    }

    /**
     * p is a percentage of the duration; for example, a duration of 200000 with p = 50 seeks to
     * 100000. Nothing is seeked while the duration is zero or less.
     */
    fun seekTo(p: Int) {
        play.resumePlay()
        val max = play.getDuration()
        if (max > 0) {
            play.seek(max * p / 100)
        }
    }

    fun setPlayCallback(callback: BaseCallback<Int>) {
        play.setCallback(callback)
    }

    fun playClick(record: HSRecord) {
        if (play.isPlaying()) {
            play.pausePlay()
            return
        }

        // After the first start, a click while not playing restarts from position 0 instead of
        // continuing from the pause point.
        if (isStart) {
            seekTo(0)
            play.resumePlay()
            return
        }

        // This relies on convertWav having already stored wavPath for this record.
        play.startPlay(record.wavPath)

        isStart = true
    }

    fun pausePlay() {
        if (play.isPlaying()) {
            play.pausePlay()
        }
    }

    /**
     * Clearing isStart makes the next playClick call startPlay again instead of resuming.
     */
    fun onDestroy() {
        play.destroy()
        isStart = false
    }
}
