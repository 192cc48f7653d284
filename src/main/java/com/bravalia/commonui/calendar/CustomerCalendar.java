package com.bravalia.commonui.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.calendar.NCalendar;

/**
 * The app's folding calendar, as CanVerticallyScrollView reads its month or week state.
 */
public class CustomerCalendar extends NCalendar {

    public CustomerCalendar(Context context) {
        super(context);
    }

    public CustomerCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
