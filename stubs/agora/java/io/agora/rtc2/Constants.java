/*
 * Stand-in for Agora RTC (io.agora.rtc2, not served; see stubs/agora/README.md): the constants
 * the app passes.
 */
package io.agora.rtc2;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int AUDIO_PROFILE_SPEECH_STANDARD = 1;
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int REMOTE_VIDEO_STATE_STARTING = 1;
    public static final int POSITION_PLAYBACK = 1;
    public static final int POSITION_RECORD = 1 << 1;

    public enum AudioScenario {
        DEFAULT, CHATROOM;

        public static int getValue(AudioScenario scenario) {
            return scenario == CHATROOM ? 5 : 0;
        }
    }
}
