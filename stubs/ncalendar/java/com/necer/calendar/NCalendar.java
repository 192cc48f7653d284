// Stand-in for NCalendar (not served): written from this project's calls only.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.necer.enumeration.CalendarState;

/** A calendar that would fold between a month and a week; this stand-in always shows the month. */
public class NCalendar extends FrameLayout {

    private final CalendarState mState = CalendarState.MONTH;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarState getCalendarState() {
        return mState;
    }
}
