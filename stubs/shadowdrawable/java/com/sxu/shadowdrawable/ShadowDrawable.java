/*
 * Stand-in for the ShadowDrawable widget library (not served by the registry): gives a view a
 * rounded background of the given colour, edged by a line of the shadow's colour as wide as the
 * shadow's radius, with only the member the app calls.
 */
package com.sxu.shadowdrawable;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShadowDrawable {
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor,
                                         int shadowRadius, int offsetX, int offsetY) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(shapeRadius);
        drawable.setStroke(shadowRadius, shadowColor);
        view.setBackground(drawable);
    }
}
