// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Holds the x and y phases (0..1) that the renderers multiply into the data while animating. */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        start(durationMillis, easing, true);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        start(durationMillis, easing, false);
    }

    /**
     * Here each of the two animators calls the listener, while MPAndroidChart attaches it only to
     * the longer-running one.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        start(durationMillisX, Easing.Linear, true);
        start(durationMillisY, Easing.Linear, false);
    }

    private void start(int duration, Easing.EasingFunction easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            if (x) {
                mPhaseX = (float) a.getAnimatedValue();
            } else {
                mPhaseY = (float) a.getAnimatedValue();
            }
            if (mListener != null) {
                mListener.onAnimationUpdate(a);
            }
        });
        animator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
