package com.bravalia.commponent.module.ai

import com.bravalia.common.network.entity.ai.AiLanguage

/**
 * description：一键通翻译接口
 */
interface AiOneTransCallback {
    //录音开始
    fun onRecordStart(isFromDevice: Boolean)

    //录音倒计时
    fun onRecordCountDown(second: String)

    //录音结束 显示等待中
    fun onRecordFinish()

    //录音成功 松开后的回调
    fun onRecordSuccess(result: String) {}

    //识别开始
    fun onTranStart()

    //成功 发起翻译 原文和译文
    fun onTranSuccess(source: String, trans: String)

    //录音超时
    fun onRecordTimeout()

    //录音失败
    fun onRecordFail(msg: String?)

    //识别失败
    fun onTranFail()

    //额度不足
    fun onEnergyLess()

    //切换实时转写
    fun onWindowSwitch() {}

    //切换一键通视图
    fun onDisplayTransSwitch() {}

    //切换一键通广播
    fun onBroadcastSwitch() {}

    //切换双向翻译
    fun onMutualTransSwitch() {}

    //切换一键通翻译
    fun onTransSwitch() {}

    /**
     * 刷新语言
     */
    fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {}
}
