/*
 * Stand-in for Huawei's HMS Scan Kit camera view. There is no camera here: the view shows an empty
 * frame, keeps the torch state it is switched to and, with no camera frames, reports no result.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    public interface OnLightVisibleCallBack {
        void onVisibleChanged(boolean visible);
    }

    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    private boolean lightOn;

    private RemoteView(Activity activity) {
        super(activity);
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        // Without a camera there is never too little light, so the torch button is not offered.
    }

    public void setOnResultCallback(OnResultCallback callback) {
        // No camera frames arrive, so there is nothing to report.
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}
