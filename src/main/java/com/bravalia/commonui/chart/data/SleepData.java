/*
 * Holds one night of sleep segments, set once in the constructor.
 */
package com.bravalia.commonui.chart.data;

import java.io.Serializable;
import java.util.List;

/**
 * A night's segments in order, from startTime to endTime (Unix seconds).
 */
public class SleepData implements Serializable {

    private final long startTime;
    private final long endTime;
    private final List<SleepTypeData> dataList;

    public SleepData(long startTime, long endTime, List<SleepTypeData> dataList) {
        this.startTime = startTime;
        this.endTime = endTime;
        // The given list is stored as is, so later changes to it show through getDataList.
        this.dataList = dataList;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<SleepTypeData> getDataList() {
        return dataList;
    }
}
