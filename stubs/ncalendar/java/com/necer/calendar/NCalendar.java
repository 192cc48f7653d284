// Stand-in for NCalendar (not served): written from this project's calls only.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.necer.enumeration.CalendarState;

/** A calendar that folds between a month and a week; it keeps and reports its state. */
public class NCalendar extends FrameLayout {

    private CalendarState mState = CalendarState.MONTH;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarState getCalendarState() {
        return mState;
    }

    public void toWeek() {
        mState = CalendarState.WEEK;
    }

    public void toMonth() {
        mState = CalendarState.MONTH;
    }
}
