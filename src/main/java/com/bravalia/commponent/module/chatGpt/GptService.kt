package com.bravalia.commponent.module.chatGpt

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *    desc   : ChatGpt服务类
 */
interface GptService : IProvider {

    /**
     * 发送简介给手表端
     */
    fun sendNotesToDevice()
}
