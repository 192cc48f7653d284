package com.bravalia.commonui.utils;

import android.graphics.Paint;

/**
 * Text measures for views that draw their own labels.
 */
public class DrawTextUtils {

    private DrawTextUtils() {
    }

    public static float getTextWidth(String text, Paint paint) {
        return paint.measureText(text);
    }

    /**
     * From the top of the tallest glyph to the bottom of the lowest.
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * The offset to add to a centre line to get the baseline of text centred on it.
     */
    public static float getTextCenterHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) / 2 - fm.descent;
    }
}
