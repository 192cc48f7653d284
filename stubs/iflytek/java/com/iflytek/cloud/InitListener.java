/* Stand-in for iFlytek's MSC SDK (stubs/iflytek): see SpeechUtility. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
