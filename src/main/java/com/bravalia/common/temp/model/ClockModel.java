/*
 * Mutable alarm record that is Serializable, so it can travel in an Intent or Bundle extra; every
 * field is set by the single constructor.
 */
package com.bravalia.common.temp.model;

/**
 * 手表闹钟：repeat为8位重复位串，remindFlags为提醒方式，invalidAlarm表示该位置没有闹钟
 */
public class ClockModel implements java.io.Serializable {

    private boolean isOpen;
    /**
     * No range check is made here; hour and min hold whatever the caller passes.
     */
    private int hour;
    private int min;
    private String tip;
    private String repeat;
    private int remindFlags;
    /**
     * No setter exists for this flag or for tip, so both stay as constructed; the other fields can
     * change.
     */
    private boolean invalidAlarm;

    public ClockModel(boolean isOpen, int hour, int min, String tip, String repeat, int remindFlags, boolean invalidAlarm) {
        this.isOpen = isOpen;
        this.hour = hour;
        this.min = min;
        this.tip = tip;
        this.repeat = repeat;
        this.remindFlags = remindFlags;
        this.invalidAlarm = invalidAlarm;
    }

    /**
     * The field is named isOpen, so the accessors are isOpen and setOpen.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getTip() {
        return tip;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public int getRemindFlags() {
        return remindFlags;
    }

    public void setRemindFlags(int remindFlags) {
        this.remindFlags = remindFlags;
    }

    public boolean isInvalidAlarm() {
        return invalidAlarm;
    }
}
