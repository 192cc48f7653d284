/*
 * ARouter provider for language features: it lists supported languages, starts speech recognition
 * for a device, controls TTS playback and stores a source and a translation AiLanguage per tag.
 * List and recognition results arrive through BaseCallback, while the stored languages and the
 * display string are returned directly.
 */
package com.bravalia.commponent.module.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.network.entity.ai.AiLanguage

interface AiService : IProvider {
    fun requestSupportLan(function:Int, callback: BaseCallback<List<AiLanguage>>)

    fun startAsrLan(mac: String, function: Int,callback: BaseCallback<AiLanguage?>)

    fun startPlayTts(languageId: String, text: String, function: Int)

    fun stopPlayTts()

    fun setTtsPlayCallback(callback: BaseCallback<String?>?)

    fun isTtsPlaying(): Boolean
    fun saveAiLanguage(tag: String,sourceLanguage: AiLanguage?,transLanguage: AiLanguage?)
    /**
     * saveAiLanguage accepts null for either language, yet both getters return a non-null
     * AiLanguage, so a getter for an unsaved or null-saved tag must return some fallback or throw.
     */
    fun getSourceAiLanguage(tag: String): AiLanguage
    fun getTransAiLanguage(tag: String): AiLanguage
    fun getLanguageStr(mContext: Context, aiLanguage: AiLanguage): String
}
