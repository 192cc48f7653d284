/*
 * Stand-in for Agora RTC's engine (io.agora.rtc2, not served; see stubs/agora/README.md). Channels
 * live on this machine: every engine that joins a channel name meets the others in it. A joined
 * member records from the microphone (android.media.AudioRecord, in the frame format the app set),
 * hands each frame to its observer as a recording frame and to the other members' observers as
 * playback, each only where that observer's getObservedAudioFramePosition asks for it; data-stream
 * messages go to the other members; joins, leaves and mutes are reported to each side's event
 * handler on the engine's own event thread. The first engine created is the
 * app's; more engines stand for other phones in the same room.
 */
package io.agora.rtc2;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import io.agora.rtc2.video.VideoCanvas;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final AtomicInteger NEXT_UID = new AtomicInteger(1000);
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final ExecutorService events = Executors.newSingleThreadExecutor();
    private IAudioFrameObserver observer;
    private String channel;
    private int uid;
    private int rate = 16000;
    private int channels = 1;
    private int samplesPerCall = 1024;
    private boolean localAudio = true;
    private boolean recordingMuted;
    private boolean playoutMuted;
    private boolean video;
    private int nextStreamId = 1;
    private volatile Thread capture;

    private RtcEngine(RtcEngineConfig config) {
        handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        RtcEngine engine = new RtcEngine(config);
        if (instance == null) {
            instance = engine;
        }
        return engine;
    }

    /** Releases the app's engine: it leaves its channel and stops its event thread. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance.events.shutdown();
            instance = null;
        }
    }

    /**
     * Gives only "no error" or "error N", unlike Agora, which returns a readable description of
     * the code.
     */
    public static String getErrorDescription(int error) {
        return error == 0 ? "no error" : "error " + error;
    }

    private void post(Runnable event) {
        if (handler != null && !events.isShutdown()) {
            events.execute(event);
        }
    }

    private List<RtcEngine> others() {
        synchronized (CHANNELS) {
            List<RtcEngine> members = channel == null ? null : CHANNELS.get(channel);
            List<RtcEngine> list = new ArrayList<>();
            if (members != null) {
                for (RtcEngine m : members) {
                    if (m != this) {
                        list.add(m);
                    }
                }
            }
            return list;
        }
    }

    public int joinChannel(String token, String channelId, int userId, ChannelMediaOptions options) {
        if (channel != null) {
            return -17;
        }
        uid = userId != 0 ? userId : NEXT_UID.incrementAndGet();
        channel = channelId;
        synchronized (CHANNELS) {
            List<RtcEngine> members = CHANNELS.get(channelId);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelId, members);
            }
            members.add(this);
        }
        final String ch = channelId;
        post(() -> handler.onJoinChannelSuccess(ch, uid, 0));
        for (RtcEngine other : others()) {
            final int otherUid = other.uid;
            post(() -> handler.onUserJoined(otherUid, 0));
            if (other.video) {
                post(() -> handler.onRemoteVideoStateChanged(otherUid, Constants.REMOTE_VIDEO_STATE_STARTING, 0, 0));
            }
            other.post(() -> other.handler.onUserJoined(uid, 0));
            if (video) {
                other.post(() -> other.handler.onRemoteVideoStateChanged(uid, Constants.REMOTE_VIDEO_STATE_STARTING, 0, 0));
            }
        }
        if (options == null || !Boolean.FALSE.equals(options.publishMicrophoneTrack)) {
            startCapture();
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        stopCapture();
        List<RtcEngine> others = others();
        synchronized (CHANNELS) {
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
        }
        channel = null;
        for (RtcEngine other : others) {
            final int gone = uid;
            other.post(() -> other.handler.onUserOffline(gone, 0));
        }
        post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    private void startCapture() {
        if (capture != null || !localAudio || channel == null) {
            return;
        }
        Thread thread = new Thread(this::captureLoop, "agora-capture-" + uid);
        capture = thread;
        thread.setDaemon(true);
        thread.start();
    }

    private void stopCapture() {
        Thread thread = capture;
        capture = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /** Reads the microphone one frame at a time, at the pace of the audio itself. */
    private void captureLoop() {
        int bytes = samplesPerCall * channels * 2;
        AudioRecord record = null;
        try {
            int channelMask = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channelMask,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bytes, AudioRecord.getMinBufferSize(rate, channelMask, AudioFormat.ENCODING_PCM_16BIT)));
            record.startRecording();
            long frameMs = samplesPerCall * 1000L / rate;
            while (capture == Thread.currentThread()) {
                byte[] frame = new byte[bytes];
                int read = 0;
                while (read < bytes && capture == Thread.currentThread()) {
                    int n = record.read(frame, read, bytes - read);
                    if (n <= 0) {
                        break;
                    }
                    read += n;
                }
                if (recordingMuted) {
                    frame = new byte[bytes];
                }
                deliver(frame);
                Thread.sleep(frameMs);
            }
        } catch (InterruptedException ignored) {
            // left the channel
        } catch (RuntimeException e) {
            post(() -> handler.onError(-1));
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }

    private void deliver(byte[] frame) {
        long now = System.currentTimeMillis();
        IAudioFrameObserver own = observer;
        if (own != null && (own.getObservedAudioFramePosition() & Constants.POSITION_RECORD) != 0) {
            own.onRecordAudioFrame(channel, 0, samplesPerCall, 2, channels, rate, ByteBuffer.wrap(frame.clone()), now, 0);
        }
        for (RtcEngine other : others()) {
            IAudioFrameObserver theirs = other.observer;
            if (theirs != null && !other.playoutMuted
                    && (theirs.getObservedAudioFramePosition() & Constants.POSITION_PLAYBACK) != 0) {
                theirs.onPlaybackAudioFrame(other.channel, 0, other.samplesPerCall, 2, other.channels,
                        other.rate, ByteBuffer.wrap(frame.clone()), now, 0);
            }
        }
    }

    public int enableVideo() {
        video = true;
        return 0;
    }

    public int disableVideo() {
        video = false;
        return 0;
    }

    /**
     * Starts no camera preview and just returns 0, unlike Agora, where this begins the local video
     * preview.
     */
    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return video ? 0 : -7;
    }

    /** Video frames are not drawn here: the canvas is taken as given. */
    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        this.rate = sampleRate;
        this.channels = channel;
        this.samplesPerCall = samplesPerCall;
        return 0;
    }

    /**
     * Every argument is ignored here, unlike Agora, which sets the playback frame format; playback
     * frames instead take the receiver's rate, channels and samplesPerCall from
     * setRecordingAudioFrameParameters.
     */
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return 0;
    }

    public boolean registerAudioFrameObserver(IAudioFrameObserver observer) {
        this.observer = observer;
        return true;
    }

    /**
     * Applies no noise suppression and ignores both arguments, unlike Agora, which turns AI noise
     * suppression on or off.
     */
    public int setAINSMode(boolean enabled, int mode) {
        return 0;
    }

    /**
     * The profile is ignored, unlike Agora, where it sets the audio sample rate and encoding.
     */
    public int setAudioProfile(int profile) {
        return 0;
    }

    /** Turns capture on or off; the other members see it as a mute. */
    public int enableLocalAudio(boolean enabled) {
        localAudio = enabled;
        if (enabled) {
            startCapture();
        } else {
            stopCapture();
        }
        for (RtcEngine other : others()) {
            other.post(() -> other.handler.onUserMuteAudio(uid, !enabled));
        }
        return 0;
    }

    public int muteRecordingSignal(boolean muted) {
        recordingMuted = muted;
        return 0;
    }

    /** Reads "che.audio.mute_playout_signal": while true, no playback frames are handed on. */
    public int setParameters(String parameters) {
        try {
            JSONObject json = new JSONObject(parameters);
            if (json.has("che.audio.mute_playout_signal")) {
                playoutMuted = json.getBoolean("che.audio.mute_playout_signal");
            }
            return 0;
        } catch (Exception e) {
            return -2;
        }
    }

    /**
     * reliable and ordered are ignored and ids just count up from 1 per engine; in
     * sendStreamMessage every message goes straight to each other member.
     */
    public int createDataStream(boolean reliable, boolean ordered) {
        return nextStreamId++;
    }

    /**
     * Messages of any length are passed on, unlike Agora, which limits each data-stream message to
     * 1 KB.
     */
    public int sendStreamMessage(int streamId, byte[] message) {
        if (channel == null) {
            return -5;
        }
        for (RtcEngine other : others()) {
            final int from = uid;
            final byte[] data = message.clone();
            other.post(() -> other.handler.onStreamMessage(from, streamId, data));
        }
        return 0;
    }
}
