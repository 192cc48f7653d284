/*
 * Runs a face-to-face voice translation session. It records audio to a PCM file and, once the
 * recorder reports it has started, starts a streaming recognition-and-translation port on that
 * same file. Recognition and translation results go to one registered listener, chosen by the
 * current tag. The countdown timer, the phone broadcast event and audio focus loss can each end
 * recording early. Audio focus and the phone subscription are taken in realStart and released on
 * stop or on a recording error. The left/right language pair is stored through the AI service, and
 * translation entries are cached as JSON, seeded with two localized entries on first read.
 */
package com.bravalia.module.jacket.face

import android.Manifest
import android.content.res.Configuration
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravalia.common.EventMgr
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.SimpleCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.AudioFocusCallback
import com.bravalia.common.utils.AudioFocusUtils
import com.bravalia.common.utils.FlowBus
import com.bravalia.common.utils.RxTimerUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.ai.RecordManger
import com.bravalia.commponent.module.tts.RecordAudioUtil
import com.bravalia.module.ai.bean.TSTBean
import com.bravalia.module.ai.port.ASRStreamPort
import com.bravalia.module.ai.port.AiPortFactory
import com.bravalia.module.jacket.R
import com.bravalia.module.jacket.bean.FaceTransEntity
import com.bravalia.module.play.AllPlayManager
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

object FaceTransHelper {

    /**
     * Holds the JSON-serialized list of translation entries.
     */
    private const val FACE_TRANSLATE_CACHE_KEY = "NEW_FACE_TRANSLATE_CACHE_KEY"
    /**
     * Tracks whether the list has been read or seeded before; while it reads true, an empty cache
     * is reseeded.
     */
    private const val FACE_TRANSLATE_FIRST_KEY = "NEW_FACE_TRANSLATE_FIRST_KEY"
    private const val TAG = "FaceTransHelper"

    /**
     * Set true in realStart before anything asynchronous, so a second startRecord is rejected.
     * Only stopRecord(true) or a recorder error callback clears it.
     */
    var isRecording = false
        private set
    /**
     * One port instance serves every session, and isWorking reports its state.
     */
    private val transStreamPort: ASRStreamPort = AiPortFactory.createASRStream()
    private val timerUtil: RxTimerUtil by lazy {
        RxTimerUtil()
    }
    /**
     * Listeners keyed by tag; registering an existing tag replaces the earlier listener.
     */
    private val mCallbackMap: HashMap<String, FaceTransCallback> = HashMap()
    /**
     * Last non-empty recognized text, passed on through onRecordSuccess.
     */
    private var question: String = ""
    /**
     * Decides which listener getCallback returns. It is set before the permission check, so a
     * permission failure is reported to this tag.
     */
    private var mCurrentTag: String = ""
    /**
     * Fixed file reused by every session; realStart deletes it before recording.
     */
    private val savePath: String = AppPath.getVoicePath() + "/record/encode.pcm"

    private val phoneBroadcastCallback = object : FlowBus.Callback<Int> {
        override fun onAction(t: Int) {
            LogUtils.d(
                TAG,
                "phoneBroadcastEvent = ${t} ; isRecording = $isRecording"
            )
            // Only event value 1 ends an active recording, and it does so with a non-reset stop.
            if (t == 1) {
                if (isRecording) {
                    //record stop
                    stopRecord(false)
                }
            }
        }
    }

    private val transStreamCallback: SimpleCallback<FaceTransHelper, TSTBean>

    init {
        transStreamCallback = object : SimpleCallback<FaceTransHelper, TSTBean>(this) {
            // Event codes: 1 carries recognized text, 2 carries translated text, 3 marks the end,
            // -1 is a failure and -2 reports low energy. Empty text in 1 or 2 becomes a failure
            // callback.
            override fun onCallback(event: Int, params: TSTBean?) {
                LogUtils.d(
                    TAG,
                    "transStreamCallback ${event} ; $params"
                )
                when (event) {
                    1 -> {//asr
                        val asrStr = params?.asr_results?.text ?: ""
                        if (TextUtils.isEmpty(asrStr)) {
                            getCallback()?.forEach {
                                it.onRecordFail()
                            }
                        } else {
                            question = asrStr
                            getCallback()?.forEach {
                                it.onRecordSuccess(question, params?.to_lang ?: "")
                            }
                        }
                    }

                    2 -> {//tst
                        val tstStr = params?.trans_results?.text ?: ""
                        if (TextUtils.isEmpty(tstStr)) {
                            getCallback()?.forEach {
                                it.onTranFail()
                            }
                        } else {
                            getCallback()?.forEach {
                                // A missing target language id is passed as 0.
                                it.onTranSuccess(tstStr, params?.to_lang_id ?: 0)
                            }
                        }
                    }

                    3 -> {//tst_finish
                        getCallback()?.forEach {
                            it.onTranFinish()
                        }
                    }

                    -1 -> {
                        getCallback()?.forEach {
                            it.onTranFail()
                        }
                    }

                    -2 -> {
                        getCallback()?.forEach {
                            it.onEnergyLess()
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty, but calling it initializes the object, which creates the port and stream callback
     * ahead of first use.
     */
    fun init() {

    }

    private val mAudioFocusCallback: AudioFocusCallback = object : AudioFocusCallback {
        override fun getGainFocus() {
            LogUtils.i(TAG, "getGainFocus get audio foucus")
        }

        // Losing focus ends the recording the same way the phone event does, with a non-reset
        // stop.
        override fun audioFocusLoss() {
            LogUtils.i(TAG, "audioFocusLoss Loss audio foucus")
            //如果正在录音，直接结束
            if (isRecording) {
                stopRecord(false)
            }
        }

        override fun audioFocusLossCanDuck() {
            LogUtils.i(TAG, "audioFocusLossCanDuck")
        }
    }

    fun startRecord(tag: String, isLeft: Boolean) {
        LogUtils.i(TAG, "startRecord = $tag")
        // Returns without notifying any listener when the port, another recorder or this helper is
        // already busy.
        if (isWorking() || isOtherWorking() || isRecording) {
            LogUtils.d(TAG, "isWorking...")
            return
        }

        mCurrentTag = tag

        // Without the record permission, listeners get onRecordFail and isRecording stays false.
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            getCallback()?.forEach {
                it.onRecordFail()
            }
            return
        }

        realStart(isLeft)
    }

    private fun realStart(isLeft: Boolean) {
        isRecording = true
        //timeout guard for the recording
        recordCountDown()

        //stop tts if need
        if (ServiceManager.getAiService().isTtsPlaying()) {
            ServiceManager.getAiService().stopPlayTts()
        }
        // Pauses other playback so it does not mix with the recording.
        AllPlayManager.onPause()

        getCallback()?.forEach {
            it.onRecordStart()
        }

        val path = savePath
        // Deleting the old PCM makes the stream read only this session's audio.
        FileUtils.delete(path)
        requestAudioFocus()
        // Both languages are read once up front. isLeft picks the direction: with left id 1 and
        // right id 2, isLeft true sends source "1" and target "2", and isLeft false sends "2" and
        // "1".
        val textLeft = getTextLeft()
        val textRight = getTextRight()
        val context = BaseApplication.getContext()
        //record audio
        RecordManger.startRecord(
            10,
            context,
            path
        ) { error, responseCode, data ->
            if (error == 2) {//rms 过小 ,不终止录音

            } else if (error == 0) {
                // Error 0 with null data is treated as "recording started", and only then does the
                // stream start on the same file. Error 2 is ignored so recording continues.
                if (data == null) {
                    //start streaming recognition
                    transStreamPort.start(
                        31,
                        if (isLeft) textLeft.languageId.toString() else textRight.languageId.toString(),
                        if (!isLeft) textLeft.languageId.toString() else textRight.languageId.toString(),
                        isTts = false,
                        filePath = path,
                        callback = transStreamCallback
                    )
                    isRecording = true
                }
            } else {
                // Any other error ends the session locally, but only -1 notifies listeners and
                // stops the port with reset.
                timerUtil.cancel()
                isRecording = false
                abandonAudioFocus()
                if (error == -1) {//录音失败
                    LogUtils.i(TAG, "handlerRecord record audio fail")
                    getCallback()?.forEach {
                        it.onRecordFail()
                    }
                    transStreamPort.stop(true)
                }
            }
        }
    }

    fun stopRecord(isReset: Boolean) {
        // Cancelling first keeps the countdown from calling stopRecord again.
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        // A reset discards the recording and reports onRecordFinish right away. A non-reset stop
        // only stops the recorder and notifies no listener here.
        if (isReset) {
            //终止录音
            RecordManger.resetRecord()
            isRecording = false
            getCallback()?.forEach {
                it.onRecordFinish()
            }
        } else {
            //结束录音
            RecordManger.stopRecord()
        }
        // The port gets the same reset flag, then focus and the phone subscription are released.
        transStreamPort.stop(isReset)
        abandonAudioFocus()
    }

    fun isWorking(): Boolean {
        return transStreamPort.isWorking()
    }

    fun isOtherWorking(): Boolean {
        return RecordAudioUtil.isWorking() || RecordManger.isWorking()
    }

    private fun recordCountDown() {
        // Each tick passes a value to the block. Once that value is 1 or less, a non-reset stop
        // runs.
        timerUtil.interval(0, 61) {
            if (it <= 1) {
                stopRecord(false)
                LogUtils.d(TAG, "record timeout")
            }
        }
    }

    fun registerTranCallback(tag: String, callback: FaceTransCallback) {
        mCallbackMap[tag] = callback
    }

    fun unregisterTranCallback(tag: String) {
        mCallbackMap.remove(tag)
    }

    fun saveTextLeft(entity: AiLanguage) {
        // The side passed as null is left unchanged. Both sides are stored under the key
        // "faceTrans".
        ServiceManager.getAiService().saveAiLanguage("faceTrans", entity, null)
    }

    fun getTextLeft(): AiLanguage {
        return ServiceManager.getAiService().getSourceAiLanguage("faceTrans")
    }

    fun saveTextRight(entity: AiLanguage) {
        ServiceManager.getAiService().saveAiLanguage("faceTrans", null, entity)
    }

    fun getTextRight(): AiLanguage {
        return ServiceManager.getAiService().getTransAiLanguage("faceTrans")
    }

    /**
     * Left is read before being overwritten, so the two values trade places.
     */
    fun swapTextLR() {
        val left = getTextLeft()
        saveTextLeft(getTextRight())
        saveTextRight(left)
    }

    fun saveFaceTrans(entity: FaceTransEntity) {
        val list = getFaceTransList()
        // Entries match by id. A match only gets its afterStr replaced and keeps its other fields;
        // a new id is appended. The whole list is then rewritten.
        val currentEntity = list.firstOrNull { it.id == entity.id }
        if (currentEntity != null) {
            currentEntity.afterStr = entity.afterStr
        } else {
            list.add(entity)
        }
        val json = Gson().toJson(list)
        CacheManager.saveString(
            FACE_TRANSLATE_CACHE_KEY, json
        )
    }

    fun getFaceTransList(): MutableList<FaceTransEntity> {
        val json = CacheManager.getString(FACE_TRANSLATE_CACHE_KEY)
        val isFirst = CacheManager.getBoolean(FACE_TRANSLATE_FIRST_KEY, true)
        // An empty cache gives two seeded entries on the first read and an empty list afterwards.
        if (TextUtils.isEmpty(json)) {
            return if (!isFirst) {
                mutableListOf()
            } else {
                CacheManager.saveBoolean(FACE_TRANSLATE_FIRST_KEY, false)
                initFranEntityList()
            }
        }
        // Any read of a non-empty cache also clears the first-read flag.
        CacheManager.saveBoolean(FACE_TRANSLATE_FIRST_KEY, false)
        val type = object : TypeToken<List<FaceTransEntity>>() {}.type
        return Gson().fromJson(json, type)
    }

    private fun initFranEntityList(): MutableList<FaceTransEntity> {

        val textLeft = getTextLeft()
        val textRight = getTextRight()

        // Entry 1 shows the description text in the left language and its afterStr in the right
        // language. Entry 2 does the same with the tip text, in the opposite direction. The seed
        // is cached right away.
        val list = mutableListOf(
            FaceTransEntity(
                1,
                refreshLanguageStr(textLeft.languageCode ?: "", R.string.face_trans_desc),
                true,
                textRight.languageId.toString()
            ).apply {
                afterStr =
                    refreshLanguageStr(textRight.languageCode ?: "", R.string.face_trans_desc)
            },
            FaceTransEntity(
                2,
                refreshLanguageStr(textRight.languageCode ?: "", R.string.face_trans_desc_tip),
                false,
                textLeft.languageId.toString()
            ).apply {
                afterStr =
                    refreshLanguageStr(textLeft.languageCode ?: "", R.string.face_trans_desc_tip)
            }
        )
        val json = Gson().toJson(list)
        CacheManager.saveString(
            FACE_TRANSLATE_CACHE_KEY, json
        )
        return list
    }

    /**
     * A copied Configuration gets the requested locale, so the string resolves in that language
     * while the app's own configuration stays untouched.
     */
    private fun refreshLanguageStr(languageCode: String, resId: Int): String {
        val context = BaseApplication.getContext()
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        val desiredLocale = Locale(languageCode)
        configuration.setLocale(desiredLocale)
        val localizedContext = context.createConfigurationContext(configuration)
        return localizedContext.resources.getString(resId)

    }

    private fun requestAudioFocus() {
        // Subscribes with this object as owner, so abandonAudioFocus can unsubscribe by owner.
        EventMgr.getPhoneBroadcastEvent().subscribe(this, phoneBroadcastCallback)
        AudioFocusUtils.register((mAudioFocusCallback))
    }

    private fun abandonAudioFocus() {
        EventMgr.getPhoneBroadcastEvent().unsubscribe(this)
        AudioFocusUtils.unregister(mAudioFocusCallback)
    }

    /**
     * After clearing, the next read returns an empty list, unless the first-read flag is still
     * set, in which case the entries are seeded again.
     */
    fun clearFaceTransList() {
        CacheManager.saveString(
            FACE_TRANSLATE_CACHE_KEY, ""
        )
    }

    fun startPlayOrStopTts(entity: FaceTransEntity) {
        // Toggles playback. If this entry is playing, TTS stops and nothing restarts. If other TTS
        // is playing, it stops and this entry's afterStr plays.
        if (entity.isPlaying || ServiceManager.getAiService().isTtsPlaying()) {
            ServiceManager.getAiService().stopPlayTts()
            if (entity.isPlaying) {
                return
            }
        }
        ServiceManager.getAiService().startPlayTts(entity.afterId, entity.afterStr, 31)
    }

    /**
     * Returns null when no listener is registered, otherwise a list of at most one. With an empty
     * tag it picks the last entry in HashMap iteration order, not the last registered. With a tag
     * that has no listener, the list is empty.
     */
    private fun getCallback(): List<FaceTransCallback>? {
        if (mCallbackMap.isEmpty()) {
            return null
        }
        return ArrayList<FaceTransCallback>().apply {
            val callback = if (TextUtils.isEmpty(mCurrentTag)) {
                mCallbackMap.map {
                    it
                }.lastOrNull()?.value
            } else {
                mCallbackMap[mCurrentTag]
            }
            if (callback != null) {
                add(callback)
            }
        }
    }

}
