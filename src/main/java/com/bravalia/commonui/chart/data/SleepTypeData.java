package com.bravalia.commonui.chart.data;

import java.io.Serializable;

/**
 * One sleep segment: type 1 light, 2 deep, other values awake; duration in minutes; sleepTime,
 * its start, in Unix seconds.
 */
public class SleepTypeData implements Serializable {

    private final int type;
    private final int duration;
    private final long sleepTime;

    public SleepTypeData(int type, int duration, long sleepTime) {
        this.type = type;
        this.duration = duration;
        this.sleepTime = sleepTime;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public long getSleepTime() {
        return sleepTime;
    }
}
