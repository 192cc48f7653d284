/*
 * Listener that receives progress text, the final content, or a failure code and message.
 */
package com.bravalia.commponent.module.tts

interface AsrCallback {
    fun onComplete(content: String)
    fun onFail(code: Int, msg: String)
    fun onProcess(text: String)
}
