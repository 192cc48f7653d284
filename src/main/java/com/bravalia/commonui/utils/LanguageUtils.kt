/*
 * Maps a language code to a display name taken from string resources.
 */
package com.bravalia.commonui.utils

import android.content.Context

import com.bravalia.commonui.R

object LanguageUtils {

    /**
     * Matching is exact and case-sensitive on the whole string, so "ZH" or a tagged form such as
     * "zh-CN" falls through to the else branch and returns an empty string. Callers must pass the
     * bare code exactly as listed. Each branch resolves its resource through the given context, so
     * the returned text follows that context's current locale configuration.
     */
    fun getLanguageStr(mContext: Context, code: String): String {
        // Every key maps to the resource of the same suffix except "he". Adding a language needs
        // both a new branch here and a matching string resource.
        return when (code) {
            "zh" -> {
                mContext.getString(R.string.language_zh)
            }
            "nl" -> {
                mContext.getString(R.string.language_nl)
            }
            "ja" -> {
                mContext.getString(R.string.language_ja)
            }
            "ko" -> {
                mContext.getString(R.string.language_ko)
            }
            "ar" -> {
                mContext.getString(R.string.language_ar)
            }
            "fa" -> {
                mContext.getString(R.string.language_fa)
            }
            "bg" -> {
                mContext.getString(R.string.language_bg)
            }
            "hi" -> {
                mContext.getString(R.string.language_hi)
            }
            "mr" -> {
                mContext.getString(R.string.language_mr)
            }
            "te" -> {
                mContext.getString(R.string.language_te)
            }
            "pa" -> {
                mContext.getString(R.string.language_pa)
            }
            "ta" -> {
                mContext.getString(R.string.language_ta)
            }
            "ml" -> {
                mContext.getString(R.string.language_ml)
            }
            "km" -> {
                mContext.getString(R.string.language_km)
            }
            "sw" -> {
                mContext.getString(R.string.language_sw)
            }
            "bn" -> {
                mContext.getString(R.string.language_bn)
            }
            "ca" -> {
                mContext.getString(R.string.language_ca)
            }
            "cs" -> {
                mContext.getString(R.string.language_cs)
            }
            "da" -> {
                mContext.getString(R.string.language_da)
            }
            "de" -> {
                mContext.getString(R.string.language_de)
            }
            "el" -> {
                mContext.getString(R.string.language_el)
            }
            "en" -> {
                mContext.getString(R.string.language_en)
            }
            "es" -> {
                mContext.getString(R.string.language_es)
            }
            "fi" -> {
                mContext.getString(R.string.language_fi)
            }
            "fr" -> {
                mContext.getString(R.string.language_fr)
            }
            "it" -> {
                mContext.getString(R.string.language_it)
            }
            "pt" -> {
                mContext.getString(R.string.language_pt)
            }
            "ro" -> {
                mContext.getString(R.string.language_ro)
            }
            "ur" -> {
                mContext.getString(R.string.language_ur)
            }
            "he" -> {
                // The key "he" reads the resource whose suffix is iw, not he, so a resource named
                // language_he would never be used here.
                mContext.getString(R.string.language_iw)
            }
            "az" -> {
                mContext.getString(R.string.language_az)
            }
            "hu" -> {
                mContext.getString(R.string.language_hu)
            }
            "id" -> {
                mContext.getString(R.string.language_id)
            }
            "kk" -> {
                mContext.getString(R.string.language_kk)
            }
            "lo" -> {
                mContext.getString(R.string.language_lo)
            }
            "ms" -> {
                mContext.getString(R.string.language_ms)
            }
            "my" -> {
                mContext.getString(R.string.language_my)
            }
            "ne" -> {
                mContext.getString(R.string.language_ne)
            }
            "no" -> {
                mContext.getString(R.string.language_no)
            }
            "pl" -> {
                mContext.getString(R.string.language_pl)
            }
            "ru" -> {
                mContext.getString(R.string.language_ru)
            }
            "si" -> {
                mContext.getString(R.string.language_si)
            }
            "sv" -> {
                mContext.getString(R.string.language_sv)
            }
            "th" -> {
                mContext.getString(R.string.language_th)
            }
            "tr" -> {
                mContext.getString(R.string.language_tr)
            }
            "uk" -> {
                mContext.getString(R.string.language_uk)
            }
            "vi" -> {
                mContext.getString(R.string.language_vi)
            }
            "ir" -> {
                // "ir" and "la" are matched as given, with their own resources, like the other
                // two-letter keys.
                mContext.getString(R.string.language_ir)
            }
            "la" -> {
                mContext.getString(R.string.language_la)
            }
            "fil" -> {
                // "fil" and "pot" are the only keys longer than two letters, so codes passed in
                // must keep those full forms to match.
                mContext.getString(R.string.language_fil)
            }
            "pot" -> {
                // Unlisted codes, including an empty string, return an empty string rather than
                // throwing, so callers should expect a blank label.
                mContext.getString(R.string.language_pot)
            }
            else -> ""
        }
    }
}
