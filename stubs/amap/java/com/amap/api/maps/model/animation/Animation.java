/*
 * Stand-in for the AMap map SDK (not served by any registry): a marker animation; the stand-in
 * shows its end state at once and reports the end to its listener.
 */
package com.amap.api.maps.model.animation;

public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public AnimationListener listener;

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
    }
}
