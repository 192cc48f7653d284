// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /**
     * Non-stacked bars reach 0 in the y range here, while MPAndroidChart counts only their plain
     * y.
     */
    @Override
    protected float low(BarEntry e) {
        return e.low();
    }

    @Override
    protected float high(BarEntry e) {
        return e.high();
    }

    @Override
    public boolean isStacked() {
        for (BarEntry e : mEntries) {
            if (e.isStacked()) {
                return true;
            }
        }
        return false;
    }
}
