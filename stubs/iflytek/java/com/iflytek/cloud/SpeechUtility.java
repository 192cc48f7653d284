/*
 * Stand-in for iFlytek's MSC speech SDK (stubs/iflytek): the vendor's jar is on no public
 * registry and its cloud can't be had. Only the members the app calls: SpeechUtility,
 * SpeechSynthesizer, InitListener, SynthesizerListener and SpeechError.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /** Keeps the app's parameters ("appid=..."); there is no vendor service to sign in to. */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }

    public String getParameter(String key) {
        for (String pair : params.split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].trim().equals(key)) {
                return kv[1].trim();
            }
        }
        return null;
    }
}
