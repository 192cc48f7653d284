package com.bravalia.common.utils

/**
 * 音频焦点变化
 */
interface AudioFocusCallback {
    fun getGainFocus()

    fun audioFocusLoss()
}
