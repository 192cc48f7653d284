/*
 * Sends meeting audio to a remote speech-to-text service and follows the task to its result; it
 * also requests a text summary and a Word document built from a summary. In submitFile,
 * audioFileToText submits the file URL and language id, and the task id is reported. queryTask
 * then polls queryFileToTextStatus every 10 seconds until the task finishes, fails or taskCancel
 * is set. Request and parse exceptions are caught and turned into error codes, null or false.
 */
package com.bravalia.module.ai.port

import android.text.TextUtils

import com.blankj.utilcode.util.FileIOUtils
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.network.entity.ai.FileToTextResultBean
import com.bravalia.common.network.entity.meeting.AIMettingSummary
import com.bravalia.common.network.entity.meeting.Content
import com.bravalia.common.network.entity.meeting.CreateMeetingSummaryBean
import com.bravalia.common.network.entity.meeting.CreateSummaryToWordBean
import com.bravalia.common.utils.AppPath
import com.bravalia.commponent.module.ai.DeviceChannel

import kotlinx.coroutines.delay

class MeetPort {
    private val TAG = "MeetPort"
    /**
     * Within one submitFile run it gets ARREARS or ERR with null, or SUCCESS with a bean holding
     * the task id followed by COMPLETE with the result, ERR or CANCEL with null.
     */
    var callback: BaseCallback<FileToTextResultBean?>? = null
    /**
     * Volatile so a cancel set from another thread is seen by the polling coroutine. It is read at
     * the start of each queryTask call and reset when read, so a cancel set while nothing polls
     * ends the next chain at once.
     */
    @Volatile
    var taskCancel: Boolean = false


    companion object {
        const val FILE_UP_STATUS_ERR = 1//请求异常
        const val FILE_UP_STATUS_SUCCESS = 0//请求成功
        const val FILE_UP_STATUS_COMPLETE = 5//解析完成


        const val FILE_UP_STATUS_CANCEL = 2//取消解析
        const val FILE_UP_STATUS_ARREARS = 100012//服务器余额不足
    }

    suspend fun submitFile(fileUrl: String,id:String) {
        val body = mapOf(
            "fileUrl" to fileUrl,
            "languageId" to id,
        )
        val result = audioFileToText(body)
        val taskId = result.second
        // Checked before the task id, because audioFileToText returns a null id for this code and
        // it would otherwise be reported as ERR.
        if (result.first == FILE_UP_STATUS_ARREARS) {//余额不足
            callback?.callback(FILE_UP_STATUS_ARREARS, null)
            return
        }
        if (TextUtils.isEmpty(taskId)) {
            callback?.callback(FILE_UP_STATUS_ERR, null)
            return
        }
        // Sends the id before polling starts, which may take many 10-second rounds.
        callback?.callback(
            FILE_UP_STATUS_SUCCESS, FileToTextResultBean(
                null, 0, "", taskId!!, 0, 0, 0, ""
            )
        )//提交成功后,返回taskId
        val queryResult = queryTask(taskId!!)
        callback?.callback(queryResult.first, queryResult.second)
    }


    /**
     * Returns (server code, task id): (100012, null) for low balance, (-1, null) on any exception,
     * and otherwise the server code with the response's taskId; submitFile judges success from the
     * id alone.
     */
    private suspend fun audioFileToText(body: Map<String, String>): Pair<Int, String?> {
        try {
            val url = DeviceChannel.postAudioUrl()
            val header = DeviceChannel.getHeads(27).toMutableMap()
            val result = RetrofitManager.getInstance().apiWkAiSign.speechBigFileToText(
                url,
                header,
                body
            )

            if (result.code == FILE_UP_STATUS_ARREARS) {
                return Pair(result.code, null)
            }
            val id = result.data.taskId
            LogUtils.i(TAG, "audioFileToText success id $id")
            return Pair(result.code, id)
        } catch (e: Exception) {
            LogUtils.i(TAG, "audioFileToText err ${e.message}")
        }
        return Pair(-1, null)
    }

    /**
     * Polls by recursion: each in-progress answer waits 10000 ms and calls again, so a task
     * finished on the third query returns COMPLETE after two waits, about 20 seconds plus request
     * time.
     */
    suspend fun queryTask(taskId: String): Pair<Int, FileToTextResultBean?> {
        if (taskCancel) {
            taskCancel = false
            LogUtils.i(TAG, "queryTask 任务已取消")
            return Pair(FILE_UP_STATUS_CANCEL, null)
        }
        if (TextUtils.isEmpty(taskId)) {
            LogUtils.i(TAG, " queryTask  taskId isEmpty")
            return Pair(FILE_UP_STATUS_ERR, null)
        }

        val result = queryFileToTextStatus(taskId)
        when (result.first) {
            0 -> {//转换成功
                LogUtils.i(TAG, "queryTask success")
                return Pair(FILE_UP_STATUS_COMPLETE, result.second)
            }

            1 -> {//任务进行中
                LogUtils.i(TAG, "queryTask again")
                delay(10000)
                return queryTask(taskId)
            }
        }
        LogUtils.i(TAG, "queryTask fail")
        return Pair(FILE_UP_STATUS_ERR, null)
    }



    /**
     * Maps server code 200 to 0, 100013 to 1, and any other code or exception to -1, the values
     * queryTask switches on.
     */
    private suspend fun queryFileToTextStatus(taskId: String): Pair<Int, FileToTextResultBean?> {
        try {
            val url = DeviceChannel.audioResult
            val header = DeviceChannel.getHeads(27).toMutableMap()
            val result = RetrofitManager.getInstance().apiWkAiSign.getIdentifyFileToText(
                url,
                header,
                taskId
            )
            return if (result.code == 200) {
                Pair(0, result.data)//成功
            } else if (result.code == 100013) {
                Pair(1, result.data)//任务进行中
            } else {
                Pair(-1, null)//异常
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "queryTask fail e ${e.message}")
        }
        return Pair(-1, null)//异常
    }

    /**
     * Returns result.data without checking the response code, and null only when the request or
     * parsing throws.
     */
    suspend fun summary(content: String): AIMettingSummary? {
        try {
            val meetingSummaryBean = CreateMeetingSummaryBean(content)
            val url = DeviceChannel.meetingSummaryUrl
            val header = DeviceChannel.getHeads(26).toMutableMap()
            val result = RetrofitManager.getInstance().apiWkAiSign.getMeetSummary(
                url,
                header,
                meetingSummaryBean
            )
            return result.data
        } catch (e: Exception) {
            LogUtils.i(TAG, "summary fail e ${e.message}")
        }
        return null
    }

    suspend fun summaryToWord(fileName: String, pathTime: Long, content: List<Content>): Boolean {
        try {
            val summaryToWord = CreateSummaryToWordBean(
                fileName, content
            )
            val url = DeviceChannel.summaryToWordUrl
            val header = DeviceChannel.getHeads(27).toMutableMap()
            val result = RetrofitManager.getInstance().apiWkAiSign.getSummaryToWord(
                url,
                header,
                summaryToWord
            )
            return if (result.code() == 200) {//doc 流式文本
                // For fileName "notes" and pathTime 42 the file is notes_42.doc in the AI local
                // directory; the method returns what writeFileFromIS returns.
                val audioFile = AppPath.getAiLocalFileDir() + fileName + "_" + pathTime + ".doc"
                FileIOUtils.writeFileFromIS(audioFile, result.body()?.byteStream())
            } else {
                false
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "summaryToWord error: ${e.message}")
        }
        return false
    }
}
