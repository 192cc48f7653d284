/*
 * Runs a question that came from the watch through WeikeChatGpt. Each answer piece is streamed to
 * the watch and to whichever page has registered a callback for the question's category. Only one
 * callback is kept per category, and registering again replaces it. The entity is cached before
 * the query starts and again when it ends or fails, so a page that opens later can read the latest
 * state from ChatGptCacheMgr.
 */
package com.bravalia.module.gpt.utils

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.chatGpt.ChatGptClassify
import com.bravalia.module.gpt.baidu.WeikeChatGpt
import com.bravalia.module.gpt.entity.ChatGptEntity
import com.bravalia.module.gpt.order.GptOrder

/**
 * 手表发起的提问：问题与流式回答发回手表，同时交给该分类正在显示的页面。
 * 页面收到的码：9527 手表发起了新问题（已存为该分类的最后一条），0 回答片段，1 回答结束，-1 失败
 */
object ChatDeviceHelper {
    private const val TAG = "ChatDeviceHelper"
    const val CODE_DEVICE_QUESTION = 9527
    private val callbacks = mutableMapOf<ChatGptClassify, BaseCallback<String>>()

    fun register(classify: ChatGptClassify, callback: BaseCallback<String>) {
        callbacks[classify] = callback
    }

    fun unregister(classify: ChatGptClassify) {
        callbacks.remove(classify)
    }

    fun deviceQuestion(classify: ChatGptClassify, question: String) {
        val deviceService = ServiceManager.getDeviceService()
        // While another query is running, the watch gets the same frame the error branch sends,
        // and nothing is cached or forwarded.
        if (WeikeChatGpt.isWorking()) {
            LogUtils.w(TAG, "deviceQuestion isWorking")
            deviceService.sendData(GptOrder.sendChatGptSteamResult(1, "", 1, 0))
            return
        }
        val entity = ChatGptEntity(ChatGptEntity.generateId(), classify, question, question)
        ChatGptCacheMgr.saveLastEntity(entity)
        deviceService.sendData(GptOrder.sendQuestionSteamResult(0, question, 1, 0))
        // The page hears of the question before any answer piece arrives.
        callbacks[classify]?.callback(CODE_DEVICE_QUESTION, question)
        WeikeChatGpt.startQuery(question, object : BaseCallback<String>() {
            override fun callback(code: Int, t: String) {
                when (code) {
                    0 -> {
                        // Pieces are appended, so "a" then "b" gives "ab"; a null answer is
                        // treated as empty.
                        entity.answer = (entity.answer ?: "") + t
                        deviceService.sendData(GptOrder.sendChatGptSteamResult(0, t, 0, 0))
                    }
                    1 -> {
                        entity.complete = true
                        deviceService.sendData(GptOrder.sendChatGptSteamResult(0, "", 1, 0))
                    }
                    else -> {
                        // On failure the answer gathered so far is replaced by the literal "-1".
                        entity.answer = "-1"
                        deviceService.sendData(GptOrder.sendChatGptSteamResult(1, "", 1, 0))
                    }
                }
                // Pieces are not cached one by one. Only the end or a failure writes the entity,
                // so the copy saved at the start holds just the question until then.
                if (code != 0) {
                    ChatGptCacheMgr.saveLastEntity(entity)
                }
                callbacks[classify]?.callback(code, t)
            }
        })
    }
}
