/*
 * A NestedScrollView that reports no upward scrollability while a linked calendar is in week view
 * and no finger is on the view. onTouchEvent records the finger's x position and resets it to 0 on
 * up or cancel. canScrollVertically reads that value together with the calendar state.
 */
package com.bravalia.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bravalia.commonui.calendar.CustomerCalendar;
import com.necer.enumeration.CalendarState;

public class CanVerticallyScrollView extends NestedScrollView {
    /**
     * 0 stands for no finger down, and a touch exactly at x = 0 reads the same way.
     */
    private float downX;

    /**
     * Must be called before any upward canScrollVertically check, which reads calendar without a
     * null check.
     */
    public void setCalendar(CustomerCalendar calendar) {
        this.calendar = calendar;
    }

    private CustomerCalendar calendar;

    public CanVerticallyScrollView(@NonNull Context context) {
        super(context);
    }

    public CanVerticallyScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CanVerticallyScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                downX = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                downX = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        boolean canScrollVertically = super.canScrollVertically(direction);
        //周视图下，手指未按住时不允许向上滚动
        if (direction == -1) {
            CalendarState calendarState = calendar.getCalendarState();
            if (calendarState == CalendarState.WEEK) {
                if (downX == 0) {
                    return false;
                }
            }
        }
        return canScrollVertically;
    }
}
