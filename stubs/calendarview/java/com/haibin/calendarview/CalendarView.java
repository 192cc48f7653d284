// Stand-in for haibin's CalendarView (not served): written from this project's calls only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid, weeks from Sunday, of the shown month within the range. Days with a scheme get a
 * dot in the scheme colour, the selected day a filled circle. A tap on a day in range selects it;
 * one out of range is reported as such. Months change through scrollToPre, scrollToNext and
 * scrollToCalendar.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private int mYear;
    private int mMonth;
    private Calendar mSelected;
    private Calendar mMin = day(1900, 1, 1);
    private Calendar mMax = day(2099, 12, 31);
    private int mSchemeColor = Color.rgb(36, 209, 189);
    private int mSchemeTextColor = Color.DKGRAY;
    private int mSelectedColor = Color.rgb(36, 209, 189);
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mYear = now.get(java.util.Calendar.YEAR);
        mMonth = now.get(java.util.Calendar.MONTH) + 1;
        mSelected = day(mYear, mMonth, now.get(java.util.Calendar.DAY_OF_MONTH));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static int key(Calendar c) {
        return c.getYear() * 10000 + c.getMonth() * 100 + c.getDay();
    }

    private boolean inRange(Calendar c) {
        return key(c) >= key(mMin) && key(c) <= key(mMax);
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = day(minYear, minMonth, minDay);
        mMax = day(maxYear, maxMonth, maxDay);
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    /** Colours of the scheme dot, of a marked day's number and of the selection. */
    public void setSchemeColor(int schemeColor, int schemeTextColor, int schemeLunarTextColor) {
        // schemeLunarTextColor is ignored, since this stub draws no lunar text; the library
        // colours a marked day's lunar text with it.
        mSchemeColor = schemeColor;
        mSchemeTextColor = schemeTextColor;
        invalidate();
    }

    /**
     * An empty body in this stub, so month swiping never turns on, whatever is passed; in the
     * haibin library this flag switches swiping between months on or off.
     */
    public void setMonthViewScrollable(boolean scrollable) {
    }

    /**
     * Empty here, as this stub has no year view at all; in the library this flag allows or blocks
     * swiping in its year view.
     */
    public void setYearViewScrollable(boolean scrollable) {
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        mSchemes.putAll(schemes);
        invalidate();
    }

    public void addSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.putAll(schemes);
        invalidate();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public int getCurYear() {
        return mYear;
    }

    public int getCurMonth() {
        return mMonth;
    }

    private void showMonth(int year, int month) {
        if (year == mYear && month == mMonth) {
            return;
        }
        mYear = year;
        mMonth = month;
        invalidate();
        if (mMonthListener != null) {
            mMonthListener.onMonthChange(year, month);
        }
    }

    /** Shows the month before, unless it lies wholly before the range. */
    public void scrollToPre() {
        int year = mMonth == 1 ? mYear - 1 : mYear;
        int month = mMonth == 1 ? 12 : mMonth - 1;
        if (year * 100 + month >= mMin.getYear() * 100 + mMin.getMonth()) {
            showMonth(year, month);
        }
    }

    /** Shows the month after, unless it lies wholly after the range. */
    public void scrollToNext() {
        int year = mMonth == 12 ? mYear + 1 : mYear;
        int month = mMonth == 12 ? 1 : mMonth + 1;
        if (year * 100 + month <= mMax.getYear() * 100 + mMax.getMonth()) {
            showMonth(year, month);
        }
    }

    /** Shows the day's month and selects the day, reported as not clicked. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // smoothScroll is ignored, so the month always changes at once; the library animates the
        // scroll when it is true.
        Calendar c = day(year, month, day);
        if (!inRange(c)) {
            return;
        }
        showMonth(year, month);
        select(c, false);
    }

    private void select(Calendar c, boolean isClick) {
        Calendar scheme = mSchemes.get(c.toString());
        if (scheme != null) {
            c.setScheme(scheme.getScheme());
        }
        mSelected = c;
        invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(c, isClick);
        }
    }

    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 6f;
        int first = firstColumn();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = first + d - 1;
            float cx = (cell % 7 + 0.5f) * cellW;
            float cy = (cell / 7 + 0.5f) * cellH;
            Calendar c = day(mYear, mMonth, d);
            boolean selected = mSelected != null && key(mSelected) == key(c);
            if (selected) {
                mPaint.setColor(mSelectedColor);
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, mPaint);
            }
            Calendar scheme = mSchemes.get(c.toString());
            if (scheme != null) {
                mPaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : mSchemeColor);
                canvas.drawCircle(cx, cy + cellH * 0.3f, cellH * 0.06f, mPaint);
            }
            mPaint.setColor(selected ? Color.WHITE : !inRange(c) ? Color.LTGRAY
                    : scheme != null ? mSchemeTextColor : Color.BLACK);
            canvas.drawText(String.valueOf(d), cx, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int cell = (int) (event.getY() / (getHeight() / 6f)) * 7 + (int) (event.getX() / (getWidth() / 7f));
        int d = cell - firstColumn() + 1;
        if (d < 1 || d > daysInMonth()) {
            return true;
        }
        Calendar c = day(mYear, mMonth, d);
        if (!inRange(c)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(c);
            }
            return true;
        }
        select(c, true);
        return true;
    }
}
