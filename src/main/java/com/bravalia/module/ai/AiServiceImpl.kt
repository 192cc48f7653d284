/*
 * Implements AiService by delegation: speech playback goes to one TTSQueue built around a stream
 * port from AiPortFactory, and recognition language lookup, listing and saving go to
 * AiLanguageMgr. init does nothing, so no setup call is needed before use.
 */
package com.bravalia.module.ai

import android.content.Context
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.commponent.module.api.AiService
import com.bravalia.module.ai.port.AiPortFactory

class AiServiceImpl : AiService {

    /**
     * Created with the instance, so each AiServiceImpl owns its own queue and port.
     */
    private val ttsQueue = TTSQueue(AiPortFactory.createTTSStream())

    override fun init(context: Context?) {
    }

    override fun startPlayTts(languageId: String, text: String, function: Int) {
        ttsQueue.start(text, languageId, function)
    }
    override fun stopPlayTts() {
        // Stops the port and drops pending texts; the queue object stays usable, so a later
        // startPlayTts queues again.
        ttsQueue.destroy()
    }
    override fun isTtsPlaying(): Boolean {
        return ttsQueue.isPlaying
    }

    override fun setTtsPlayCallback(callback: BaseCallback<String?>?) {
        // The queue only ever passes "", so a callback that takes null takes what it passes.
        @Suppress("UNCHECKED_CAST")
        ttsQueue.setCallBack(callback as BaseCallback<String>?)
    }

    override fun startAsrLan(mac: String, function: Int, callback: BaseCallback<AiLanguage?>) {
        AiLanguageMgr.startAsrLan(mac, function, callback)
    }

    override fun requestSupportLan(function: Int, callback: BaseCallback<List<AiLanguage>>) {
        AiLanguageMgr.requestAsrLangList(function, callback)
    }

    override fun getLanguageStr(mContext: Context, aiLanguage: AiLanguage): String {
        // A null name from the manager becomes an empty string.
        return AiLanguageMgr.getLanguageStr(mContext, aiLanguage) ?: ""
    }

    override fun getSourceAiLanguage(tag: String): AiLanguage {
        // The non-null assertion throws NullPointerException when the manager has no source
        // language for the tag.
        return AiLanguageMgr.getSourceAiLanguage(tag)!!
    }

    override fun getTransAiLanguage(tag: String): AiLanguage {
        // Same rule as the source lookup: a missing entry throws.
        return AiLanguageMgr.getTransAiLanguage(tag)!!
    }

    override fun saveAiLanguage(tag: String, sourceLanguage: AiLanguage?, transLanguage: AiLanguage?) {
        AiLanguageMgr.saveAiLanguage(tag, sourceLanguage, transLanguage)
    }

}
