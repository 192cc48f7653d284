package com.bravalia.module.jacket.face

/**
 * Events for two stages, recording and translation. Each stage has a start method, outcome methods
 * and a finish method.
 */
interface FaceTransCallback {
    /**
     * 录音开始
     */
    fun onRecordStart()

    /**
     * 录音成功
     * @param languageCode 语言编码
     */
    fun onRecordSuccess(result: String, languageCode: String)

    /**
     * 录音因出错停止
     */
    fun onRecordFail()

    /**
     * 录音达到时长停止
     */
    fun onRecordTimeout()

    /**
     * 语音能量不足停止
     */
    fun onEnergyLess()

    /**
     * 录音结束
     */
    fun onRecordFinish()

    /**
     * 开始翻译中
     */
    fun onTranStart()

    /**
     * 翻译成功
     */
    fun onTranSuccess(trans: String, transId: Int)

    /**
     * 翻译出错
     */
    fun onTranFail()

    /**
     * 翻译结束
     */
    fun onTranFinish()
}
