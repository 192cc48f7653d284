// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.components;

/** A text drawn in the chart's bottom right corner while enabled. */
public class Description extends ComponentBase {

    private String mText = "";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
