package com.bravalia.commonui.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Call state checks for screens that record audio.
 */
public class Util {

    private Util() {
    }

    /**
     * True while a phone or VoIP call holds the audio, or while a call rings.
     */
    public static boolean isTelephonyCalling(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        int mode = am.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
                || mode == AudioManager.MODE_RINGTONE;
    }
}
