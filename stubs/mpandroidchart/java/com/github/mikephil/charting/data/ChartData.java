// Stand-in for MPAndroidChart (not served): written from this project's calls only.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets a chart shows, with their joint x and y ranges. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        calcMinMax();
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        calcMinMax();
    }

    /** Empty sets are skipped; with no entries at all every bound is 0. */
    public void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
        }
        // The fallback to 0 exists only here; MPAndroidChart leaves the bounds at plus or minus
        // Float.MAX_VALUE when no set has entries.
        if (mXMin == Float.MAX_VALUE) {
            mXMin = mXMax = mYMin = mYMax = 0f;
        }
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /**
     * A null set is added here and then fails in calcMinMax, while MPAndroidChart returns at once
     * on null.
     */
    public void addDataSet(T set) {
        mDataSets.add(set);
        calcMinMax();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : mDataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
