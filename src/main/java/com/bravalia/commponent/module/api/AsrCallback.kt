package com.bravalia.commponent.module.api

/**
 * 语音识别回调
 */
interface AsrCallback {

    /**
     * 识别中
     *
     * @param text
     */
    fun onProcess(text: String)

    /**
     * 识别完成
     *
     * @param content
     */
    fun onComplete(content: String)

    /**
     * 识别失败
     */
    fun onFail(code: Int, msg: String)
}
