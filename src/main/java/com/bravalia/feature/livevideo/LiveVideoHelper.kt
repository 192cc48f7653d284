/*
 * Runs a two-person video call on the Agora RTC engine and streams both sides' speech into two
 * speech-recognition-and-translation ports. Microphone frames feed mOneSelfPort, which translates
 * source to target language, and playback frames feed mPersonPort, which translates the other way.
 * Each non-empty recognition or translation result goes to the registered ILiveVideoCallback and
 * is also sent to the remote peer as JSON over an RTC data stream. Call init() before
 * initializeChannel(), since the ports take their languages from mSourceLan and mTransLan. Only
 * the first remote user to join is tracked, and the ports start when that user joins and stop when
 * that user goes offline.
 */
package com.bravalia.feature.livevideo

import android.content.Context
import android.text.TextUtils
import android.view.SurfaceView
import com.bravalia.common.ProductId
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.common.network.entity.ai.AiLanguage
import com.bravalia.common.storage.DeviceDao
import com.bravalia.commponent.ServiceManager
import com.bravalia.module.ai.port.ASRStreamPortV2New
import com.bravalia.module.ai.port.AiPortFactory
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.audio.AudioParams
import io.agora.rtc2.video.VideoCanvas
import java.nio.ByteBuffer
import org.json.JSONObject

object LiveVideoHelper {
    private const val TAG = "LiveVideoHelper"
    private const val VIDEO_RATE = 16000
    /**
     * 2048 samples per callback at 16000 Hz mono means each raw audio frame covers 128 ms.
     */
    private const val VIDEO_SAMPLES = 2048  //采样点个数
    private const val VIDEO_CHANNEL = 1

    /**
     * Null until initializeChannel() succeeds and again after onDestroy(), so every engine call
     * uses a safe call and silently does nothing in those states.
     */
    private var mRtcEngine: RtcEngine? = null
    private var mLiveCallback: ILiveVideoCallback? = null
    /**
     * 0 means no data stream has been created yet; sendMessageData creates one on first use.
     */
    private var streamId = 0
    private var mUserId = 0
    /**
     * The single tracked peer, where 0 means none. Results are only sent to the peer while this is
     * non-zero.
     */
    private var mRemoteUserId = 0

    var isWorking = false

    var mSourceLan: AiLanguage = AiLanguage()
    var mTransLan: AiLanguage = AiLanguage()

    /**
     * The local speaker's port receives microphone frames, and the peer's port receives playback
     * frames.
     */
    private val mOneSelfPort: ASRStreamPortV2New = AiPortFactory.createAsrStream2(true)
    private val mPersonPort: ASRStreamPortV2New = AiPortFactory.createAsrStream2(true)

    /**
     * Reads both languages from the AI service under the "comm" key. It must run before
     * initializeChannel(), or the ports are configured with the default AiLanguage values.
     */
    fun init() {
        mSourceLan = ServiceManager.getAiService().getSourceAiLanguage("comm")
        mTransLan = ServiceManager.getAiService().getTransAiLanguage("comm")
        isWorking = true
    }

    /**
     * If RtcEngine.create throws, the error is only logged and mRtcEngine stays null, so the
     * remaining engine setup is skipped. The ports are still configured either way.
     */
    fun initializeChannel() {
        val context: Context = BaseApplication.getContext()
        try {
            val config = RtcEngineConfig()
            config.mContext = context
            config.mAppId = "YOUR_AGORA_APP_ID"
            config.mEventHandler = mRtcEventHandler
            config.mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT)
            mRtcEngine = RtcEngine.create(config)
        } catch (e: Exception) {
            LogUtils.e(TAG, "create rtcEngine error = ${e.message}")
        }

        // Both the recording and the playback frame formats are set to the same 16 kHz mono,
        // 2048-sample shape, so both ports receive audio in one layout.
        mRtcEngine?.enableVideo()
        // op mode 2: read and write raw audio frames
        mRtcEngine?.setRecordingAudioFrameParameters(
            VIDEO_RATE,
            VIDEO_CHANNEL,
            2,
            VIDEO_SAMPLES
        )
        mRtcEngine?.setPlaybackAudioFrameParameters(
            VIDEO_RATE,
            VIDEO_CHANNEL,
            2,
            VIDEO_SAMPLES
        )

        // The observer must be registered here so that captured and played audio reaches the
        // ports. onDestroy() unregisters it by passing null.
        mRtcEngine?.registerAudioFrameObserver(mAudioFrameObserver)
        mRtcEngine?.setAINSMode(true, 0)
        mRtcEngine?.setAudioProfile(1)

        // The local port recognises the source language and translates into the target language.
        mOneSelfPort.setLanguage(
            mSourceLan.languageId,
            mTransLan.languageId,
            getProductId()
        )
        mOneSelfPort.setCallback(mOneSelfAsrCallback)

        // The peer's port uses the reverse pair, because the remote side speaks the target
        // language.
        mPersonPort.setLanguage(
            mTransLan.languageId,
            mSourceLan.languageId,
            getProductId()
        )
        mPersonPort.setCallback(mPersonAsrCallback)
    }

    /**
     * Joins as a broadcaster in communication profile, publishing camera and microphone and
     * auto-subscribing to the peer. Success is reported through onJoinChannelSuccess, which starts
     * the preview.
     */
    fun joinChannel(token: String, channel: String, uid: Int) {
        mUserId = uid
        val options = ChannelMediaOptions()
        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        options.channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION
        options.publishMicrophoneTrack = true
        options.publishCameraTrack = true
        options.autoSubscribeAudio = true
        options.autoSubscribeVideo = true
        options.publishMixedAudioTrack = false
        mRtcEngine?.joinChannel(token, channel, uid, options)
    }

    /**
     * Disabling both stops local capture and mutes the recording signal, and pausing the port
     * keeps silence from being streamed to recognition. Enabling reverses all three steps.
     */
    fun setMicroPhoneEnable(isEnable: Boolean) {
        mRtcEngine?.enableLocalAudio(isEnable)
        mRtcEngine?.muteRecordingSignal(!isEnable)
        if (isEnable) {
            mOneSelfPort.resume()
        } else {
            mOneSelfPort.pause()
        }
    }

    /**
     * Builds a raw engine parameter string. For example, isEnable=false produces
     * {"che.audio.mute_playout_signal":true}, which mutes what the user hears.
     */
    fun setVoiceEnable(isEnable: Boolean) {
        val message = "{\"che.audio.mute_playout_signal\":${
            (if (isEnable) {
                "false"
            } else {
                "true"
            })
        }}"
        LogUtils.d(TAG, "message = $message")
        mRtcEngine?.setParameters(message)
    }

    fun switchCamera() {
        mRtcEngine?.switchCamera()
    }

    fun addLocalVideoView(surfaceView: SurfaceView) {
        mRtcEngine?.setupLocalVideo(
            VideoCanvas(
                surfaceView, Constants.RENDER_MODE_HIDDEN, 0
            )
        )
    }

    /**
     * HIDDEN render mode fills the view and crops any overflow. The uid selects which remote
     * stream is drawn.
     */
    fun addRemoteView(uid: Int, surfaceView: SurfaceView) {
        mRtcEngine?.setupRemoteVideo(
            VideoCanvas(
                surfaceView, Constants.RENDER_MODE_HIDDEN, uid
            )
        )
    }

    /**
     * Passing a null view with the uid detaches rendering for that remote user.
     */
    fun removeRemoteView(uid: Int) {
        mRtcEngine?.setupRemoteVideo(
            VideoCanvas(
                null, Constants.RENDER_MODE_HIDDEN, uid
            )
        )
    }

    /**
     * The observer is detached before the engine is destroyed, so no frame callback reaches the
     * ports after they are destroyed below. All peer and stream state is reset to its 0 "none"
     * values.
     */
    fun onDestroy() {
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

    fun registerLiveVideoCallback(callback: ILiveVideoCallback) {
        mLiveCallback = callback
    }

    private val mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onError(err: Int) {
            super.onError(err)
            LogUtils.d(TAG, "onError = $err ; ${RtcEngine.getErrorDescription(err)}")
        }

        // The preview starts only after the join succeeds, rather than at initialization.
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            LogUtils.d(TAG, "onJoinChannelSuccess = $channel ; $uid ; $elapsed")
            mRtcEngine?.startPreview()
            mLiveCallback?.onJoinChannelSuccess()
        }

        // Only the first remote user is accepted. Any later join is logged and ignored until the
        // tracked user goes offline. Both ports start here, so recognition begins only once
        // someone is on the other end.
        override fun onUserJoined(uid: Int, elapsed: Int) {
            LogUtils.d(TAG, "onUserJoined = $uid ; $elapsed ; $mRemoteUserId")
            if (mRemoteUserId != 0) {
                return
            }
            mRemoteUserId = uid
            mLiveCallback?.onUserJoin(uid)
            mOneSelfPort.start(
                mSourceLan.languageId,
                mTransLan.languageId,
                getProductId(),
                true
            )
            mPersonPort.start(
                mTransLan.languageId,
                mSourceLan.languageId,
                getProductId(),
                true
            )
        }

        // Offline events for untracked users are ignored. For the tracked user, both ports stop
        // and the slot is freed for the next user who joins.
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            LogUtils.d(TAG, "onUserOffline = $uid ; $reason ; $mRemoteUserId")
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

        // Pauses recognition of the peer while their audio is muted, and resumes it when they
        // unmute.
        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            super.onUserMuteAudio(uid, muted)
            LogUtils.d(TAG, "onUserMuteAudio uid = $uid ; $muted ; $mRemoteUserId")
            if (uid == mRemoteUserId) {
                if (!muted) {
                    mPersonPort.resume()
                } else {
                    mPersonPort.pause()
                }
            }
        }

        override fun onAudioPublishStateChanged(
            channel: String,
            oldState: Int,
            newState: Int,
            elapseSinceLastState: Int
        ) {
            LogUtils.d(
                TAG,
                "onAudioPublishStateChanged = $channel ; $oldState ; $newState ; $elapseSinceLastState"
            )
        }

        override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray) {
            super.onStreamMessage(uid, streamId, data)
            LogUtils.d(TAG, "onStreamMessage uid = $uid ; streamId = $streamId ; data = ${String(data)}")
        }

        override fun onStreamMessageError(
            uid: Int,
            streamId: Int,
            error: Int,
            missed: Int,
            cached: Int
        ) {
            super.onStreamMessageError(uid, streamId, error, missed, cached)
            LogUtils.d(TAG, "onStreamMessageError uid = $uid ; streamId = $streamId ; error = $error ; ${
                RtcEngine.getErrorDescription(error)
            }")
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            LogUtils.d(TAG, "onRemoteVideoStateChanged uid = $uid ; state = $state ; reason = $reason")
            // The app is notified as the tracked peer's video begins starting, not on the first
            // decoded frame, which is only logged below.
            if (state == Constants.REMOTE_VIDEO_STATE_STARTING && uid == mRemoteUserId) {
                mLiveCallback?.onFirstRemoteVideo(uid)
            }
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            LogUtils.d(TAG, "onFirstRemoteVideoFrame uid = $uid ; width = $width ; height = $height")
        }
    }

    // Codes: 1 asr, 2 trans, 5 asr stream, 6 trans stream, -1 error, -2 energy less.
    // Final results are reported with type 1, streaming results with type 0.
    private val mOneSelfAsrCallback = object : BaseCallback<Pair<Int, String>>() {
        // Each branch skips empty text, so blank results neither reach the UI nor go to the peer.
        // isLeft=false marks these results as the local user's.
        override fun callback(what: Int, t: Pair<Int, String>) {
            when (what) {
                1 -> {
                    val second = t.second
                    LogUtils.i(TAG, "oneSelf asr sequence: ${t.first} ; result: $second")
                    if (!TextUtils.isEmpty(second)) {
                        mLiveCallback?.onOneSelfAsrResult(1, t.first, second)
                        // The same sequence number (t.first) goes to the peer as "position", so a
                        // streaming result and the final result for one utterance share a
                        // position.
                        sendMessageData(t.first, second, false, false)
                    }
                }
                2 -> {
                    val second = t.second
                    LogUtils.i(TAG, "oneSelf trans sequence: ${t.first} ; result: $second")
                    if (!TextUtils.isEmpty(second)) {
                        mLiveCallback?.onOneSelfTransResult(1, t.first, second)
                        sendMessageData(t.first, second, false, true)
                    }
                }
                5 -> {
                    val second = t.second
                    LogUtils.i(TAG, "oneSelf asr stream sequence: ${t.first} ; result: $second")
                    if (!TextUtils.isEmpty(second)) {
                        mLiveCallback?.onOneSelfAsrResult(0, t.first, second)
                        sendMessageData(t.first, second, false, false)
                    }
                }
                6 -> {
                    val second = t.second
                    LogUtils.i(TAG, "oneSelf trans stream sequence: ${t.first} ; result: $second")
                    if (!TextUtils.isEmpty(second)) {
                        mLiveCallback?.onOneSelfTransResult(0, t.first, second)
                        sendMessageData(t.first, second, false, true)
                    }
                }
                -1 -> {
                    LogUtils.i(TAG, "oneSelf error = ${t.first} ; ${t.second}")
                    mOneSelfPort.reStart()
                }
                -2 -> {
                    mLiveCallback?.onEnergyLess()
                }
                else -> {
                }
            }
        }
    }

    private val mPersonAsrCallback = object : BaseCallback<Pair<Int, String>>() {
        // Mirrors the local callback with isLeft=true, and has no -2 branch.
        override fun callback(what: Int, t: Pair<Int, String>) {
            when (what) {
                1 -> {
                    val second = t.second
                    LogUtils.i(TAG, "person asr sequence: ${t.first} ; result: $second")
                    if (!TextUtils.isEmpty(second)) {
                        mLiveCallback?.onPersonAsrResult(1, t.first, second)
                        sendMessageData(t.first, second, true, false)
                    }
                }
                2 -> {
                    val second = t.second
                    LogUtils.i(TAG, "person trans sequence: ${t.first} ; result: $second")
                    if (!TextUtils.isEmpty(second)) {
                        mLiveCallback?.onPersonTransResult(1, t.first, second)
                        sendMessageData(t.first, second, true, true)
                    }
                }
                5 -> {
                    val second = t.second
                    LogUtils.i(TAG, "person asr stream sequence: ${t.first} ; result: $second")
                    if (!TextUtils.isEmpty(second)) {
                        mLiveCallback?.onPersonAsrResult(0, t.first, second)
                        sendMessageData(t.first, second, true, false)
                    }
                }
                6 -> {
                    val second = t.second
                    LogUtils.i(TAG, "person trans stream sequence: ${t.first} ; result: $second")
                    if (!TextUtils.isEmpty(second)) {
                        mLiveCallback?.onPersonTransResult(0, t.first, second)
                        sendMessageData(t.first, second, true, true)
                    }
                }
                -1 -> {
                    LogUtils.i(TAG, "person error = ${t.first} ; ${t.second}")
                    mPersonPort.reStart()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Counts zero bytes across the whole buffer and compares the count with the buffer length.
     */
    private fun isAudioDataValid(audioData: ByteArray): Boolean {
        var zeroCount = 0
        for (data in audioData) {
            if (data == 0.toByte()) {
                zeroCount++
            }
        }
        return zeroCount >= audioData.size
    }

    private val mAudioFrameObserver: IAudioFrameObserver = object : IAudioFrameObserver {

        override fun onRecordAudioFrame(
            channelId: String,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer,
            renderTimeMs: Long,
            avsync_type: Int
        ): Boolean {
            // The copy consumes the buffer's remaining bytes, moving its position to the limit.
            // Frames are dropped instead of queued while the port reports that it is not valid.
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            if (mOneSelfPort.isValid()) {
                mOneSelfPort.sendData(data)
            }
            return true
        }

        override fun onPlaybackAudioFrame(
            channelId: String?,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer,
            renderTimeMs: Long,
            avsync_type: Int
        ): Boolean {
            // Same copy-and-forward step as for recording, but the audio played from the remote
            // side goes to the peer's port.
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            if (mPersonPort.isValid()) {
                mPersonPort.sendData(data)
            }
            return true
        }

        override fun onMixedAudioFrame(
            channelId: String?,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsync_type: Int
        ): Boolean {
            LogUtils.d(TAG, "onMixedAudioFrame = $channelId ; $type")
            return false
        }

        override fun onEarMonitoringAudioFrame(
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsync_type: Int
        ): Boolean {
            LogUtils.d(TAG, "onEarMonitoringAudioFrame = $type")
            return false
        }

        override fun onPlaybackAudioFrameBeforeMixing(
            channelId: String?,
            uid: Int,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsync_type: Int,
            rtpTimestamp: Int
        ): Boolean {
            LogUtils.d(TAG, "onPlaybackAudioFrameBeforeMixing = $uid")
            return true
        }

        override fun getObservedAudioFramePosition(): Int {
            // The bitmask asks for record and playback positions only, the two callbacks above
            // that feed the ports.
            return Constants.POSITION_RECORD or Constants.POSITION_PLAYBACK
        }

        override fun getRecordAudioParams(): AudioParams? {
            return null
        }

        override fun getPlaybackAudioParams(): AudioParams? {
            return null
        }

        override fun getMixedAudioParams(): AudioParams? {
            return null
        }

        override fun getEarMonitoringAudioParams(): AudioParams? {
            return null
        }

    }

    /**
     * Sends nothing while no peer is tracked. The data stream is created lazily, and if the engine
     * is null the id stays 0, so creation is tried again on the next send.
     */
    private fun sendMessageData(
        position: Int,
        message: String,
        isLeft: Boolean,
        isTrans: Boolean = false
    ) {
        if (mRemoteUserId == 0) {
            return
        }
        if (streamId == 0) {
            streamId = mRtcEngine?.createDataStream(true, true) ?: 0
        }
        val json = JSONObject()
        // The payload holds the text under "text" for recognition and under "tranText" for
        // translation. For example, a peer translation with sequence 3 sends
        // {"isLeft":true,"tranText":"...","position":3}.
        json.put("isLeft", isLeft)
        if (!isTrans) {
            json.put("text", message)
        } else {
            json.put("tranText", message)
        }
        json.put("position", position)
        LogUtils.d(TAG, "")
        val status = mRtcEngine?.sendStreamMessage(streamId, json.toString().toByteArray())
        LogUtils.d(
            TAG,
            "sendStatus streamId = $streamId ; json = $json ; status = $status"
        )
    }

    /**
     * Returns 53 only when the last stored device's productId is ProductId.HEADSET. Any other
     * product, or no stored device, gives 34.
     */
    private fun getProductId(): Int {
        val lastDevice = DeviceDao.getLastDevice() ?: return 34
        return when (lastDevice.productId) {
            ProductId.HEADSET -> 53
            else -> 34
        }
    }
}
