/* Stand-in for Agora RTC (see stubs/agora/README.md): the channel events an engine reports. */
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    /**
     * This stub's RtcStats carries only totalDuration, while Agora's also carries call statistics
     * such as byte counts and user count.
     */
    public static class RtcStats {
        public int totalDuration;
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }
}
