/*
 * Bridges an Agora voice call to two speech-recognition and translation streams. Microphone frames
 * feed mOneSelfPort and remote playback frames feed mPersonPort. Each port's results go to the
 * registered ILiveVideoCallback and are also sent to the peer as JSON over an RTC data stream. The
 * expected call order is init, initializeChannel, registerLiveVideoCallback, joinChannel, and
 * finally onDestroy. The ports start only when the first remote user joins and stop when that user
 * goes offline, so mRemoteUserId gates both recognition and message sending.
 */
package com.bravalia.feature.livevideo

import android.text.TextUtils

import com.bravalia.common.ProductId
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.DeviceDao
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.ai.port.AiPortFactory

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.audio.AudioParams

import java.nio.ByteBuffer

import kotlin.Pair
import kotlin.text.Charsets

import org.json.JSONObject

/**
 * 视频翻译
 */
object LiveAudioHelper {
    private const val TAG = "LiveAudioHelper"
    /**
     * Both record and playback frames are requested at this rate, in mono, with VIDEO_SAMPLES
     * samples per callback, so each callback covers 2048 / 16000 = 128 ms of audio.
     */
    private const val VIDEO_RATE = 16000
    private const val VIDEO_CHANNEL = 1
    private const val VIDEO_SAMPLES = 2048

    /**
     * Own speech is recognised in this language and translated into mTransLan, and the peer port
     * uses the pair reversed. It holds an empty AiLanguage until init runs.
     */
    var mSourceLan: AiLanguage = AiLanguage()

    var mTransLan: AiLanguage = AiLanguage()

    /**
     * Set by init and cleared by onDestroy, and LiveServiceImpl reads it to report whether the
     * feature is active.
     */
    var isWorking: Boolean = false

    // 音视频引擎实例，用于管理音视频通信
    private var mRtcEngine: RtcEngine? = null

    // 视频通话回调接口，用于处理视频通话状态变更
    private var mLiveCallback: ILiveVideoCallback? = null

    // 本地用户ID，默认为0
    private var mUserId = 0

    // 远程用户ID，默认为0表示未连接
    private var mRemoteUserId = 0

    // 数据流ID，默认为0表示未创建数据流
    private var streamId = 0

    // 自己端ASR端口
    private val mOneSelfPort = AiPortFactory.createAsrStream2(true)

    // 对方端ASR端口
    private val mPersonPort = AiPortFactory.createAsrStream2(true)

    /**
     * The engine invokes these callbacks, and they track the single remote user that drives the
     * two ports.
     */
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onError(err: Int) {
            super.onError(err)
            LogUtils.d(TAG, "onError = $err")
        }

        // 加入频道通知
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            LogUtils.d(TAG, "onJoinChannelSuccess = $channel ; $uid ; $elapsed")
            mLiveCallback?.onJoinChannelSuccess()
        }

        // 远方用户加入频道通知
        override fun onUserJoined(uid: Int, elapsed: Int) {
            LogUtils.d(TAG, "onUserJoined = $uid ; $elapsed")
            // Only the first remote user is tracked, so later joiners are ignored and the ports
            // are not started a second time until the tracked user goes offline.
            if (mRemoteUserId != 0) {
                return
            }
            mRemoteUserId = uid
            mLiveCallback?.onUserJoin(uid)
            // productId is re-evaluated for each start, so it reflects the last device stored at
            // the moment the peer joins.
            mOneSelfPort.start(mSourceLan.languageId, mTransLan.languageId, productId, true)
            mPersonPort.start(mTransLan.languageId, mSourceLan.languageId, productId, true)
        }

        // 通话远端用户离线回调，通知应用程序有用户离线。
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            LogUtils.d(TAG, "onUserOffline = $uid ; $reason ; $mRemoteUserId")
            // Other users going offline are ignored. Resetting to 0 lets the next joiner be picked
            // up and makes sendMessageData drop messages until then.
            if (mRemoteUserId == uid) {
                mLiveCallback?.onUserLeave(uid)
                mRemoteUserId = 0
                mOneSelfPort.stop()
                mPersonPort.stop()
            }
        }

        override fun onLeaveChannel(stats: RtcStats) {
            super.onLeaveChannel(stats)
            LogUtils.d(TAG, "onLeaveChannel = $stats")
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            super.onUserMuteAudio(uid, muted)
            LogUtils.d(TAG, "onUserMuteAudio uid = $uid ; $muted ; $mRemoteUserId")
            // While the tracked peer is muted its recognition is paused, so silent playback is not
            // streamed for recognition.
            if (uid == mRemoteUserId) {
                if (!muted) {
                    mPersonPort.resume()
                } else {
                    mPersonPort.pause()
                }
            }
        }
    }

    /**
     * Handles results from the microphone port. Codes 1 and 2 are recognition and translation
     * results reported with 1, and codes 5 and 6 are their stream variants reported with 0.
     * t.first is passed on as the position, and empty text is dropped. Code -2 reports low energy,
     * -1 restarts the port, and any other code is ignored.
     */
    private val mOneSelfAsrCallback = object : BaseCallback<Pair<Int, String>>() {
        override fun callback(code: Int, t: Pair<Int, String>) {
            when (code) {
                1 -> {
                    val result = t.second
                    LogUtils.i(TAG, "oneSelf asr result: $result")
                    if (!TextUtils.isEmpty(result)) {
                        mLiveCallback?.onOneSelfAsrResult(1, t.first, result)
                        // isLeft false marks the text as coming from this side, and isTrans false
                        // stores it under the "text" key.
                        sendMessageData(t.first, result, false, false)
                    }
                }

                2 -> {
                    val result = t.second
                    LogUtils.i(TAG, "oneSelf trans result: $result")
                    if (!TextUtils.isEmpty(result)) {
                        mLiveCallback?.onOneSelfTransResult(1, t.first, result)
                        sendMessageData(t.first, result, false, true)
                    }
                }

                5 -> {
                    val result = t.second
                    LogUtils.i(TAG, "oneSelf asr stream result: $result")
                    if (!TextUtils.isEmpty(result)) {
                        mLiveCallback?.onOneSelfAsrResult(0, t.first, result)
                        sendMessageData(t.first, result, false, false)
                    }
                }

                6 -> {
                    val result = t.second
                    LogUtils.i(TAG, "oneSelf trans stream result: $result")
                    if (!TextUtils.isEmpty(result)) {
                        mLiveCallback?.onOneSelfTransResult(0, t.first, result)
                        sendMessageData(t.first, result, false, true)
                    }
                }

                -2 -> {
                    mLiveCallback?.onEnergyLess()
                }

                -1 -> {
                    LogUtils.i(TAG, "oneSelf error = ${t.first} ; ${t.second}")
                    mOneSelfPort.reStart()
                }
            }
        }
    }

    /**
     * Mirrors the microphone handler but sends with isLeft true. It has no -2 branch, so a
     * low-energy code from the peer port is ignored.
     */
    private val mPersonAsrCallback = object : BaseCallback<Pair<Int, String>>() {
        override fun callback(code: Int, t: Pair<Int, String>) {
            when (code) {
                1 -> {
                    val result = t.second
                    LogUtils.i(TAG, "person asr result: $result")
                    if (!TextUtils.isEmpty(result)) {
                        mLiveCallback?.onPersonAsrResult(1, t.first, result)
                        sendMessageData(t.first, result, true, false)
                    }
                }

                2 -> {
                    val result = t.second
                    LogUtils.i(TAG, "person trans result: $result")
                    if (!TextUtils.isEmpty(result)) {
                        mLiveCallback?.onPersonTransResult(1, t.first, result)
                        sendMessageData(t.first, result, true, true)
                    }
                }

                5 -> {
                    val result = t.second
                    LogUtils.i(TAG, "person asr stream result: $result")
                    if (!TextUtils.isEmpty(result)) {
                        mLiveCallback?.onPersonAsrResult(0, t.first, result)
                        sendMessageData(t.first, result, true, false)
                    }
                }

                6 -> {
                    val result = t.second
                    LogUtils.i(TAG, "person trans stream result: $result")
                    if (!TextUtils.isEmpty(result)) {
                        mLiveCallback?.onPersonTransResult(0, t.first, result)
                        sendMessageData(t.first, result, true, true)
                    }
                }

                -1 -> {
                    LogUtils.i(TAG, "person error = ${t.first} ; ${t.second}")
                    mPersonPort.reStart()
                }
            }
        }
    }

    /**
     * getObservedAudioFramePosition asks only for record and playback positions, which are the two
     * callbacks that feed the ports.
     */
    private val mAudioFrameObserver = object : IAudioFrameObserver {
        override fun onRecordAudioFrame(channelId: String, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, buffer: ByteBuffer, renderTimeMs: Long, avsync_type: Int): Boolean {
            //自己端数据
            val audioData = ByteArray(buffer.remaining())
            buffer.get(audioData)
            if (mOneSelfPort.isValid()) {
                mOneSelfPort.sendData(audioData)
            }
            return true
        }

        override fun onPlaybackAudioFrame(channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, buffer: ByteBuffer, renderTimeMs: Long, avsync_type: Int): Boolean {
            //对方端数据
            val audioData = ByteArray(buffer.remaining())
            buffer.get(audioData)
            if (mPersonPort.isValid()) {
                mPersonPort.sendData(audioData)
            }
            return false
        }

        override fun onMixedAudioFrame(channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int): Boolean {
            LogUtils.d(TAG, "onMixedAudioFrame = $channelId ; $type")
            return false
        }

        override fun onEarMonitoringAudioFrame(type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int): Boolean {
            LogUtils.d(TAG, "onEarMonitoringAudioFrame = $type")
            return false
        }

        override fun onPlaybackAudioFrameBeforeMixing(channelId: String?, uid: Int, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int, rtpTimestamp: Int): Boolean {
            LogUtils.d(TAG, "onPlaybackAudioFrameBeforeMixing = $type")
            return false
        }

        override fun getEarMonitoringAudioParams(): AudioParams? {
            return null
        }

        override fun getMixedAudioParams(): AudioParams? {
            return null
        }

        override fun getObservedAudioFramePosition(): Int {
            // Combining the two flags with a bitwise or requests both capture and playback frames
            // in one observer.
            return Constants.POSITION_RECORD or Constants.POSITION_PLAYBACK
        }

        override fun getPlaybackAudioParams(): AudioParams? {
            return null
        }

        override fun getRecordAudioParams(): AudioParams? {
            return null
        }
    }

    /**
     * Must run before initializeChannel, because that method copies the language ids into the
     * ports.
     */
    fun init() {
        mSourceLan = ServiceManager.getAiService().getSourceAiLanguage("comm")
        mTransLan = ServiceManager.getAiService().getTransAiLanguage("comm")
        isWorking = true
    }

    fun initializeChannel() {
        val context = BaseApplication.getContext()
        // If creation throws, mRtcEngine stays null and every later engine call below becomes a
        // no-op, while the ports are still configured.
        try {
            val config = RtcEngineConfig()
            config.mContext = context
            config.mAppId = LiveConstant.mAppId
            config.mEventHandler = mRtcEventHandler
            config.mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.CHATROOM)
            mRtcEngine = RtcEngine.create(config)
        } catch (e: Exception) {
            LogUtils.e(TAG, "create rtcEngine error = ${e.message}")
        }
        mRtcEngine?.disableVideo()
        // The literal 2 is passed as given. The size and rate here match the constants above, so
        // both ports receive the same 16 kHz mono frame layout.
        mRtcEngine?.setRecordingAudioFrameParameters(VIDEO_RATE, VIDEO_CHANNEL, 2, VIDEO_SAMPLES)
        mRtcEngine?.setPlaybackAudioFrameParameters(VIDEO_RATE, VIDEO_CHANNEL, 2, VIDEO_SAMPLES)
        mRtcEngine?.registerAudioFrameObserver(mAudioFrameObserver)
        mRtcEngine?.setAINSMode(true, 0)
        mRtcEngine?.setAudioProfile(Constants.AUDIO_PROFILE_SPEECH_STANDARD)

        // This only configures the ports with languages and callbacks, since streaming begins when
        // onUserJoined calls start.
        mOneSelfPort.setLanguage(mSourceLan.languageId, mTransLan.languageId, productId)
        mOneSelfPort.setCallback(mOneSelfAsrCallback)
        mPersonPort.setLanguage(mTransLan.languageId, mSourceLan.languageId, productId)
        mPersonPort.setCallback(mPersonAsrCallback)
    }

    /**
     * Joins as a broadcaster in a communication channel with microphone audio only and no camera
     * or video subscription. Success arrives asynchronously through onJoinChannelSuccess.
     */
    fun joinChannel(token: String, channel: String, uid: Int) {
        val option = ChannelMediaOptions()
        option.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        option.channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION
        option.publishMicrophoneTrack = true
        option.publishCameraTrack = false
        option.autoSubscribeAudio = true
        option.autoSubscribeVideo = false
        mRtcEngine?.joinChannel(token, channel, uid, option)
    }

    fun setMicroPhoneEnable(isEnable: Boolean) {
        // Stops local capture and mutes the recording signal together, and it pauses the
        // microphone port so no recognition runs while muted.
        mRtcEngine?.enableLocalAudio(isEnable)
        mRtcEngine?.muteRecordingSignal(!isEnable)
        if (isEnable) {
            mOneSelfPort.resume()
        } else {
            mOneSelfPort.pause()
        }
    }

    fun setVoiceEnable(isEnable: Boolean) {
        // For example, isEnable false produces {"che.audio.mute_playout_signal":true}, which
        // silences remote playout.
        val message = "{\"che.audio.mute_playout_signal\":" + (if (isEnable) "false" else "true") + "}"
        LogUtils.d(TAG, "message = $message")
        mRtcEngine?.setParameters(message)
    }

    fun onDestroy() {
        // Leaves the channel and unregisters the observer before destroying the engine. It then
        // resets the user and stream ids so a later session creates a fresh data stream and waits
        // for a new remote user.
        mRtcEngine?.stopPreview()
        mRtcEngine?.leaveChannel()
        mRtcEngine?.registerAudioFrameObserver(null)
        mRtcEngine = null
        RtcEngine.destroy()
        mLiveCallback = null
        mUserId = 0
        mRemoteUserId = 0
        streamId = 0
        mOneSelfPort.destroy()
        mPersonPort.destroy()
        isWorking = false
    }

    /**
     * Only one callback is held, so a new registration replaces the previous one, and onDestroy
     * clears it.
     */
    fun registerLiveVideoCallback(callback: ILiveVideoCallback) {
        mLiveCallback = callback
    }

    /**
     * Returns true only when every byte is zero, and also for an empty array because 0 >= 0. For
     * example, [0, 0, 1] gives 2 >= 3, which is false.
     */
    private fun isAudioDataValid(audioData: ByteArray): Boolean {
        var zeroCount = 0
        for (b in audioData) {
            if (b.toInt() == 0) {
                zeroCount++
            }
        }
        return zeroCount >= audioData.size
    }

    /**
     * Drops the message while no remote user is tracked. The data stream is created lazily on the
     * first send as reliable and ordered, and the id is then reused.
     */
    private fun sendMessageData(position: Int, message: String, isLeft: Boolean, isTrans: Boolean) {
        if (mRemoteUserId == 0) {
            return
        }
        if (streamId == 0) {
            val mRtcEngine = mRtcEngine
            streamId = if (mRtcEngine != null) {
                mRtcEngine.createDataStream(true, true)
            } else {
                0
            }
        }

        // For example, own recognised text "hi" at position 3 becomes
        // {"isLeft":false,"text":"hi","position":3}, while a translation uses the key "tranText"
        // instead.
        val json = JSONObject().apply {
            put("isLeft", isLeft)
            if (!isTrans) {
                put("text", message)
            } else {
                put("tranText", message)
            }
            put("position", position)
        }
        val sendStatus = mRtcEngine?.sendStreamMessage(streamId, json.toString().toByteArray(Charsets.UTF_8))
        LogUtils.d(TAG, "sendStatus streamId = $streamId ; json = $json ; status = $sendStatus")
    }

    /**
     * Evaluated on every read. It returns 53 when the last stored device's productId is HEADSET,
     * and 34 for any other device or when none is stored.
     */
    private val productId: Int
        get() {
            val bluetoothModel = DeviceDao.getLastDevice() ?: return 34
            when (bluetoothModel.productId) {
                ProductId.HEADSET -> return 53
            }
            return 34
        }
}
