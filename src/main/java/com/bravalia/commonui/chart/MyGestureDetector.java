package com.bravalia.commonui.chart;

import android.view.MotionEvent;

public class MyGestureDetector {

    private float preX;
    private float preY;

    public boolean onTouch(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            preX = x;
            preY = y;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX = x - preX;
            float deltaY = y - preY;
            // Only a downward move counts as vertical here: deltaY must exceed 10 px and also
            // exceed the magnitude of deltaX.
            if (deltaY > 10 && deltaY > Math.abs(deltaX)) {
                preX = x;
                preY = y;
                return false;
            } else {
                // The reference point moves on every event, so each delta compares consecutive
                // events.
                preX = x;
                preY = y;
            }

        }
        return true;
    }
}
