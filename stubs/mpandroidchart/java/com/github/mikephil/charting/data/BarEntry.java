// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.data;

/** A bar: a single y, or a stack of values whose y is their sum. */
public class BarEntry extends Entry {

    private float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        mYVals = vals;
    }

    /** The forms with an int x (an hour, a day or a month) that the health charts call. */
    public BarEntry(int x, float y) {
        this((float) x, y);
    }

    public BarEntry(int x, float[] vals) {
        this((float) x, vals);
    }

    public BarEntry(int x, float[] vals, Object data) {
        this((float) x, vals, data);
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public void setVals(float[] vals) {
        mYVals = vals;
        setY(sum(vals));
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    /** The smallest and largest value the bar reaches, 0 included. */
    float low() {
        if (mYVals == null) {
            return Math.min(0f, getY());
        }
        float neg = 0f;
        for (float v : mYVals) {
            if (v < 0) {
                neg += v;
            }
        }
        return neg;
    }

    float high() {
        if (mYVals == null) {
            return Math.max(0f, getY());
        }
        float pos = 0f;
        for (float v : mYVals) {
            if (v > 0) {
                pos += v;
            }
        }
        return pos;
    }
}
