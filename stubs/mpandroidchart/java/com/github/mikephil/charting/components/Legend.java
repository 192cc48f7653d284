// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.components;

/** The legend; the project always turns it off, so this stand-in never draws one. */
public class Legend extends ComponentBase {
}
