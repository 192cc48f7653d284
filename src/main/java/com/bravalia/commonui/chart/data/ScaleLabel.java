package com.bravalia.commonui.chart.data;

/**
 * A scale line at value, labelled with the value: whole numbers without decimals, others with
 * one.
 */
public class ScaleLabel {

    private final float value;

    public ScaleLabel(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        if (value == (int) value) {
            return String.valueOf((int) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
