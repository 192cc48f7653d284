// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.formatter;

/** Turns a value into the text of an axis label or a bar value; whole numbers lose the ".0". */
public class ValueFormatter {

    public String getFormattedValue(float value) {
        if (value == Math.rint(value) && !Float.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
