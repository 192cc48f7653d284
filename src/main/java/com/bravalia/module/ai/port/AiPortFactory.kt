package com.bravalia.module.ai.port

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources

/**
 * Creates port instances and defines the status codes that ports pass to their callbacks.
 * ASR_STATUS_ERR is also reported for a server-side timeout.
 */
object AiPortFactory {

    // 0:成功
    const val ASR_STATUS_SUCCESS: Int = 0
    // 1:推送转录片段结果
    const val ASR_STATUS_RESULT: Int = 1
    // 2:推送翻译片段结果
    const val ASR_STATUS_RESULT_TRANSLATE: Int = 2
    // 3:close
    const val ASR_STATUS_CLOSE: Int = 3
    // -1:err
    const val ASR_STATUS_ERR: Int = -1

    // 5:流式转录
    const val ASR_STATUS_STEAM: Int = 5

    // 6:流式翻译
    const val ASR_STATUS_STEAM_TRANSLATE: Int = 6

    // -2:欠费
    const val ASR_STATUS_ARREARS = -2

    // 7:tts开始
    const val TTS_STATUS_START: Int = 7
    // 8:tts关闭
    const val TTS_STATUS_CLOSE: Int = 8
    // 9:tts出错
    const val TTS_STATUS_ERR: Int = 9


    /**
     * okhttp 设置 sse 请求
     * @return EventSource.Factory
     */
    private fun getFactory(): EventSource.Factory {
        // Each call builds a new client, so SSE ports do not share a connection pool.
        // BrotliInterceptor decodes br-encoded responses. Reads allow 30 s between events.
        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(BrotliInterceptor)
        val client = clientBuilder.build()
        return EventSources.createFactory(client)
    }

    /**
     * A plain client with OkHttp's default timeouts, built again for every stream.
     */
    private fun getClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()

        return clientBuilder.build()
    }

    /**
     * Returns the V1 implementation. The V2 port is created by createAsrStream2.
     */
    fun createAsrStream(isReconnect: Boolean): ASRStreamPortV1New {
        return ASRStreamPortV1New(getClient(), isReconnect)
    }

    /**
     * isReconnect lets sendData restart a dropped connection on its own.
     */
    fun createAsrStream2(isReconnect: Boolean): ASRStreamPortV2New {
        return ASRStreamPortV2New(getClient(), isReconnect)
    }

    /** 创建端云转录口
     * @return ASRSinglePort
     */
    fun createAsrSingle(): ASRSinglePort {
        return ASRSinglePort()
    }

    /** 创建端云tts口
     * @return TTSPort
     */
    fun createTts(): TTSPort {
        return TTSPort()
    }

    /** 创建 t2t 口
     * @return T2TPort
     */
    fun createT2T(): T2TPort {
        return T2TPort(getFactory())
    }

    /** 创建 audio 口
     * @return AudioPort
     */
    fun createAudio(): AudioPort {
        return AudioPort()
    }

    /** 创建 ts 口
     * @return TSPort
     */
    fun createTs(): TSPort {
        return TSPort()
    }

    /**
     * 创建ocr 口
     * @return OcrPort
     */
    fun createOcr(): OcrPort {
        return OcrPort()
    }

    /**
     * 创建会议口
     * @return MeetPort
     */
    fun createMeet(): MeetPort {
        return MeetPort()
    }

    /**
     * 创建云音口
     * @return MusicPort
     */
    fun createMusic(): MusicPort {
        return MusicPort()
    }

    /**
     * 创建翻译口
     * @return TransPort
     */
    fun createTrans(): TransPort {
        return TransPort()
    }

    /** 创建流式ASR
     * @return ASRStreamPort
     */
    fun createASRStream(): ASRStreamPort {
        return ASRStreamPort(getFactory())
    }

    /** 创建流式TS
     * @return TSStreamPort
     */
    fun createTSStream(): TSStreamPort {
        return TSStreamPort(getFactory())
    }

    /** 创建流式TTS
     * @return TTSStreamPort
     */
    fun createTTSStream(): TTSStreamPort {
        return TTSStreamPort(getFactory())
    }


}
