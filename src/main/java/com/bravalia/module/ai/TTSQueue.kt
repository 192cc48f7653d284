/*
 * Serializes text-to-speech requests: start appends a request to a FIFO deque, and execute hands
 * the head to the port only when the port is idle. The port's callback passes its code to the
 * registered callback and then calls execute again, which pulls the next text. destroy stops the
 * port and empties the deque.
 */
package com.bravalia.module.ai

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.module.ai.bean.TSTBean
import com.bravalia.module.ai.port.TTSStreamPort
import java.util.ArrayDeque

class TTSQueue(private val port: TTSStreamPort) {

    private val queue = ArrayDeque<TTSBean>()
    private var callback: BaseCallback<String>? = null

    init {
        port.setCallback(object: BaseCallback<TSTBean?>() {
            override fun callback(code: Int, t: TSTBean?) {
                callback?.callback(code,"")
                execute()
            }
        })
    }

    fun setCallBack(callback: BaseCallback<String>?) {
        this.callback = callback
    }

    fun start(text: String, language: String, function: Int) {
        val ttsBean = TTSBean()
        ttsBean.text = text
        ttsBean.language = language
        ttsBean.function = function
        queue.offer(ttsBean)
        execute()
    }

    /**
     * Runs both for a new request and after each port callback; while the port is still working,
     * the request simply waits in the deque.
     */
    private fun execute() {
        if (queue.isEmpty()) return
        if (port.isWorking()) {
            LogUtils.d("TTSQueue", "isWorking...")
            return
        }
        val bean = queue.poll()
        if (bean != null) {
            port.start(bean.function, bean.language, bean.text)
        }
    }

    fun destroy() {
        port.stop()
        queue.clear()
    }

    fun setMute(isMute: Boolean) {
        port.setMute(isMute)
    }

    fun isMute(): Boolean {
        return port.isMute()
    }

    /**
     * Non-short-circuit or, so both checks run; true while the port is playing audio or still busy
     * with a request.
     */
    val isPlaying: Boolean get() = port.isPlaying() or port.isWorking()

    private class TTSBean{
        var function : Int = 0
        var text: String = ""
        var language: String = ""
    }
}
