/*
 * Stand-in for iFlytek's MSC SDK (stubs/iflytek): see SpeechUtility. The synthesizer has no voice
 * service behind it: it reads the text out in time, one character every 1000 / speed * 6 ms
 * (parameter "speed", 0-100), reporting begin, progress and completion on the main thread as
 * the SDK does. Without createUtility first, creating it reports init code 21001.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Runnable step;
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        int code = SpeechUtility.getUtility() == null ? 21001 : 0;
        if (listener != null) {
            synthesizer.handler.post(() -> listener.onInit(code));
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (text == null || text.isEmpty()) {
            handler.post(() -> listener.onCompleted(new SpeechError(20009, "empty text")));
            return 20009;
        }
        int speed = 50;
        try {
            speed = Math.max(1, Math.min(100, Integer.parseInt(parameters.getOrDefault("speed", "50"))));
        } catch (NumberFormatException ignored) {
        }
        long perChar = 6000L / speed;
        speaking = true;
        listener.onSpeakBegin();
        int[] spoken = {0};
        step = new Runnable() {
            @Override
            public void run() {
                spoken[0]++;
                listener.onSpeakProgress(spoken[0] * 100 / text.length(), spoken[0] - 1, spoken[0]);
                if (spoken[0] < text.length()) {
                    handler.postDelayed(this, perChar);
                } else {
                    speaking = false;
                    step = null;
                    listener.onCompleted(null);
                }
            }
        };
        handler.postDelayed(step, perChar);
        return 0;
    }

    public void stopSpeaking() {
        if (step != null) {
            handler.removeCallbacks(step);
            step = null;
        }
        speaking = false;
    }
}
