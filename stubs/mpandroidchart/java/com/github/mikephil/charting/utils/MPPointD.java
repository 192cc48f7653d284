// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.utils;

/** A point in pixels, as returned by Transformer.getPixelForValues. */
public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
