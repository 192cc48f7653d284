// Stand-in for the aigestudio WheelPicker widget (not served): written from this project's calls only.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the selected item sits in the middle row, visibleItemCount rows show,
 * and a vertical drag turns the wheel one row per item height; on release the middle item is
 * selected and reported.
 */
public class WheelPicker extends View {

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> mData = new ArrayList<>();
    private int mSelected;
    private int mVisibleItemCount = 7;
    private int mItemTextSize;
    private int mItemTextColor = Color.GRAY;
    private int mSelectedItemTextColor = Color.BLACK;
    private int mItemSpace;
    private boolean mCyclic;
    private boolean mCurved;
    private boolean mIndicator;
    private float mDownY;
    private int mDownSelected;
    private OnWheelChangeListener mWheelChangeListener;
    private OnItemSelectedListener mItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemTextSize = (int) (16 * density);
        mItemSpace = (int) (12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        requestLayout();
        invalidate();
    }

    public List<?> getData() {
        return mData;
    }

    /**
     * An index outside the data is clamped to it.
     */
    public void setSelectedItemPosition(int position) {
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    /** The wheel is drawn at once; there is no scroll to animate. */
    public void setSelectedItemPosition(int position, boolean animated) {
        setSelectedItemPosition(position);
    }

    public int getSelectedItemPosition() {
        return mSelected;
    }

    public int getCurrentItemPosition() {
        return mSelected;
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public int getVisibleItemCount() {
        return mVisibleItemCount;
    }

    public void setItemTextSize(int size) {
        mItemTextSize = size;
        requestLayout();
    }

    public int getItemTextSize() {
        return mItemTextSize;
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    public int getItemTextColor() {
        return mItemTextColor;
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public int getSelectedItemTextColor() {
        return mSelectedItemTextColor;
    }

    public void setItemSpace(int space) {
        mItemSpace = space;
        requestLayout();
    }

    public int getItemSpace() {
        return mItemSpace;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    /**
     * Curved is only stored and never read, so the rows are always drawn flat, whereas the library
     * draws the wheel bent when this is set.
     */
    public void setCurved(boolean curved) {
        mCurved = curved;
    }

    public boolean isCurved() {
        return mCurved;
    }

    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mWheelChangeListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    private int itemHeight() {
        return mItemTextSize + mItemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mItemTextSize);
        float width = 0;
        for (Object o : mData) {
            width = Math.max(width, mPaint.measureText(String.valueOf(o)));
        }
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight() * mVisibleItemCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mData.size();
        if (size == 0) {
            return;
        }
        mPaint.setTextSize(mItemTextSize);
        float centerY = getHeight() / 2f;
        float baseline = centerY - (mPaint.descent() + mPaint.ascent()) / 2f;
        int half = mVisibleItemCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = mSelected + offset;
            if (mCyclic) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            mPaint.setColor(offset == 0 ? mSelectedItemTextColor : mItemTextColor);
            canvas.drawText(String.valueOf(mData.get(index)), getWidth() / 2f, baseline + offset * itemHeight(), mPaint);
        }
        if (mIndicator) {
            // The indicator lines take the selected text colour, whereas the library gives the
            // indicator its own colour and size setters.
            mPaint.setColor(mSelectedItemTextColor);
            float h = itemHeight() / 2f;
            canvas.drawLine(0, centerY - h, getWidth(), centerY - h, mPaint);
            canvas.drawLine(0, centerY + h, getWidth(), centerY + h, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = mData.size();
        if (size == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownSelected = mSelected;
                if (mWheelChangeListener != null) {
                    mWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                // The selection follows the finger one row per item height, with no fling or
                // inertia; the library keeps scrolling after a fast release and then snaps to a
                // row.
                int index = mDownSelected - Math.round(dy / itemHeight());
                mSelected = mCyclic ? ((index % size) + size) % size : Math.max(0, Math.min(index, size - 1));
                if (mWheelChangeListener != null) {
                    mWheelChangeListener.onWheelScrolled((int) dy);
                }
                invalidate();
                return true;
            // The state goes straight from dragging to idle, since nothing scrolls on after
            // release; the library passes through a scrolling state while the wheel settles.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onItemSelected();
                if (mWheelChangeListener != null) {
                    mWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    protected void onItemSelected() {
        if (mWheelChangeListener != null) {
            mWheelChangeListener.onWheelSelected(mSelected);
        }
        if (mItemSelectedListener != null) {
            mItemSelectedListener.onItemSelected(this, mData.get(mSelected), mSelected);
        }
    }
}
