/*
 * Registers a watch-side GPT analyzer with the device service at init, and pushes cached GPT notes
 * to the connected watch on request. Sending needs a live connection, device support flag 133 and
 * the cached "chat_gpt_switch" setting. When all three hold, it clears the watch's list, then
 * sends up to five notes whose reminder is still in the future, with the question and answer text
 * trimmed.
 */
package com.bravalia.module.gpt

import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.CollectionUtils
import com.bravalia.common.log.LogUtils
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.DeviceDao
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.module.chatGpt.GptService
import com.bravalia.commponent.module.device.DeviceManagerService
import com.bravalia.module.gpt.order.GptOrder
import com.bravalia.module.gpt.order.WatchGptAnalyzer
import com.bravalia.module.gpt.utils.ChatGptCacheMgr

class GptServiceImpl : GptService {
    private val TAG = "GptServiceImpl"

    override fun init(context: Context?) {
        var deviceService = ServiceManager.getDeviceService()
        deviceService.addAnalyzer(WatchGptAnalyzer())
    }

    override fun sendNotesToDevice() {
        var deviceManagerService: DeviceManagerService = ServiceManager.getDeviceService()
        if (!deviceManagerService.isConnected) {
            LogUtils.i(TAG, "sendNotesToDevice device is not connect")
            return
        }
        if (DeviceDao.isSupport(133)
            && CacheManager.getBoolean("chat_gpt_switch")
        ) {
            var allNotes = ChatGptCacheMgr.getNotes().toMutableList()
            // 先清空设备上的数据
            deviceManagerService.sendData(GptOrder.clearGptTodo())
            // The return comes after the clear, so an empty cache still leaves the watch with no
            // notes.
            if (CollectionUtils.isEmpty(allNotes)) {
                return
            }
            // 只发送提醒时间未到的内容，最多 5 条
            var time = System.currentTimeMillis() / 1000
            allNotes = allNotes.filter { note -> note.todoTime > time }.toMutableList()
            // Keeps the first five in cache order, not the five nearest reminders.
            allNotes =
                if (allNotes.size > 5) allNotes.subList(
                    0,
                    5
                ) else allNotes
            allNotes.forEach { note ->
                // 需要限制长度
                var question = note.question
                // A question longer than 30 characters is cut to its first 30, so a 45-character
                // question is sent as 30; a 30-character one goes through substring unchanged.
                question = if (TextUtils.isEmpty(question) || question.length < 30) question
                else question.substring(0, 30)
                // A null answer is sent as an empty string; answers are capped at 300 characters
                // the same way, so 450 becomes 300.
                var answer = note.answer ?: ""
                answer = if (TextUtils.isEmpty(answer) || answer.length < 300) answer
                else answer.substring(0, 300)
                LogUtils.i(TAG, "sendData 备忘录 $question")
                deviceManagerService.sendData(GptOrder.sendGptTodo(note.todoTime, question, answer, note.id,))
            }
        } else {
            LogUtils.i(TAG, "sendNotesToDevice is not support")
        }
    }
}
