// Stand-in for the aigestudio WheelPicker widget (not served): written from this project's calls only.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year, month and day wheels side by side, each followed by its label. The day wheel always
 * holds the days of the chosen month; the date is reported whenever a wheel settles.
 */
public class WheelDatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    private final WheelPicker mYearPicker;
    private final WheelPicker mMonthPicker;
    private final WheelPicker mDayPicker;
    private final TextView mTextViewYear;
    private final TextView mTextViewMonth;
    private final TextView mTextViewDay;
    /**
     * By default the year wheel runs from 1900 to the current year, and as built it starts on 1
     * January 1900, because refreshYears finds no data yet and falls back to mYearStart; the
     * library's year wheel spans 1000 to 3000 and its wheels start on today's date.
     */
    private int mYearStart = 1900;
    private int mYearEnd = Calendar.getInstance().get(Calendar.YEAR);
    private OnDateSelectedListener mListener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mYearPicker = new WheelPicker(context);
        mMonthPicker = new WheelPicker(context);
        mDayPicker = new WheelPicker(context);
        mTextViewYear = new TextView(context);
        mTextViewMonth = new TextView(context);
        mTextViewDay = new TextView(context);
        addView(mYearPicker);
        addView(mTextViewYear);
        addView(mMonthPicker);
        addView(mTextViewMonth);
        addView(mDayPicker);
        addView(mTextViewDay);
        WheelPicker.OnWheelChangeListener listener = new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                refreshDays();
                if (mListener != null) {
                    mListener.onDateSelected(WheelDatePicker.this, getCurrentDate());
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        };
        mYearPicker.setOnWheelChangeListener(listener);
        mMonthPicker.setOnWheelChangeListener(listener);
        mDayPicker.setOnWheelChangeListener(listener);
        refreshYears();
        List<Integer> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m);
        }
        mMonthPicker.setData(months);
        refreshDays();
    }

    private void refreshYears() {
        int selected = getCurrentYear();
        List<Integer> years = new ArrayList<>();
        for (int y = mYearStart; y <= mYearEnd; y++) {
            years.add(y);
        }
        mYearPicker.setData(years);
        mYearPicker.setSelectedItemPosition(selected - mYearStart);
    }

    private void refreshDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = getSelectedDay();
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= count; d++) {
            days.add(d);
        }
        mDayPicker.setData(days);
        mDayPicker.setSelectedItemPosition(Math.min(day, count) - 1);
    }

    public void setYearStart(int start) {
        mYearStart = start;
        refreshYears();
    }

    public void setYearEnd(int end) {
        mYearEnd = end;
        refreshYears();
    }

    public int getCurrentYear() {
        List<?> data = mYearPicker.getData();
        return data.isEmpty() ? mYearStart : (Integer) data.get(mYearPicker.getCurrentItemPosition());
    }

    public int getCurrentMonth() {
        return mMonthPicker.getCurrentItemPosition() + 1;
    }

    /**
     * Month is 1 to 12.
     */
    public void setYearAndMonth(int year, int month) {
        mYearPicker.setSelectedItemPosition(year - mYearStart);
        mMonthPicker.setSelectedItemPosition(month - 1);
        refreshDays();
    }

    public void setSelectedDay(int day) {
        mDayPicker.setSelectedItemPosition(day - 1);
    }

    public int getSelectedDay() {
        return mDayPicker.getCurrentItemPosition() + 1;
    }

    public Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, getSelectedDay());
        return c.getTime();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /**
     * This returns a plain WheelPicker, whereas the library returns its year-specific wheel type,
     * which has its own year setters.
     */
    public WheelPicker getWheelYearPicker() {
        return mYearPicker;
    }

    public WheelPicker getWheelMonthPicker() {
        return mMonthPicker;
    }

    public WheelPicker getWheelDayPicker() {
        return mDayPicker;
    }

    public TextView getTextViewYear() {
        return mTextViewYear;
    }

    public TextView getTextViewMonth() {
        return mTextViewMonth;
    }

    public TextView getTextViewDay() {
        return mTextViewDay;
    }

    public void setItemTextSize(int size) {
        for (WheelPicker p : pickers()) {
            p.setItemTextSize(size);
        }
    }

    public int getItemTextSize() {
        return mYearPicker.getItemTextSize();
    }

    public void setItemTextColor(int color) {
        for (WheelPicker p : pickers()) {
            p.setItemTextColor(color);
        }
    }

    public int getItemTextColor() {
        return mYearPicker.getItemTextColor();
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelPicker p : pickers()) {
            p.setSelectedItemTextColor(color);
        }
    }

    public int getSelectedItemTextColor() {
        return mYearPicker.getSelectedItemTextColor();
    }

    public void setVisibleItemCount(int count) {
        for (WheelPicker p : pickers()) {
            p.setVisibleItemCount(count);
        }
    }

    public int getVisibleItemCount() {
        return mYearPicker.getVisibleItemCount();
    }

    public void setItemSpace(int space) {
        for (WheelPicker p : pickers()) {
            p.setItemSpace(space);
        }
    }

    public int getItemSpace() {
        return mYearPicker.getItemSpace();
    }

    public void setCurved(boolean curved) {
        for (WheelPicker p : pickers()) {
            p.setCurved(curved);
        }
    }

    public boolean isCurved() {
        return mYearPicker.isCurved();
    }

    private WheelPicker[] pickers() {
        return new WheelPicker[]{mYearPicker, mMonthPicker, mDayPicker};
    }
}
