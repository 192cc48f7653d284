package com.bravalia.commponent.module.ai

/**
 * Unlike AiOneTransCallback, no method here has a default body, so implementers must override
 * every one.
 */
interface AiRobotCallback {
    //开始录音
    fun onRecordStart()

    //录音倒计时
    fun onRecordCountDown(second: String)

    //松开录音
    fun onRecordFinish()

    //结束录音
    fun onRecordSuccess(result: String)

    //录音超时
    fun onRecordTimeout()

    //录音失败
    fun onRecordFail(msg: String?)

    //开始回答
    fun onAnswerStart()

    //答案
    fun onAnswering(content: String)

    //回答结束
    fun onAnswerComplete(content: String)

    //异常
    fun onAnswerFail(msg: String)

    //额度不足
    fun onEnergyLess()

    //播报文字
    fun onTtsPlay(position: Int, languageId: Int)

    //播报状态
    fun onTtsPlayState(state: Int)
}
