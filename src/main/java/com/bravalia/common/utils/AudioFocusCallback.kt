/*
 * Focus-change receiver; implementers may skip the duck method, whose default is empty.
 */
package com.bravalia.common.utils

/**
 * 音频焦点变化
 */
interface AudioFocusCallback {
    fun getGainFocus()

    fun audioFocusLoss()

    /** 暂时失去焦点、可降低音量继续 */
    fun audioFocusLossCanDuck() {}
}
