// Stand-in for Android-PickerView's wheel (not served): written from this project's calls only.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A wheel of the adapter's items with the current one in the middle between two divider lines.
 * Dragging turns it a row per row height; on release the middle item becomes current and is
 * reported. Outer rows fade when alpha gradient is on.
 */
public class WheelView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> mAdapter;
    private int mCurrentItem;
    private int mItemsVisibleCount = 7;
    private float mTextSize;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorCenter = Color.BLACK;
    private int mTextColorOut = Color.GRAY;
    private int mDividerColor = Color.LTGRAY;
    private boolean mCyclic = true;
    private boolean mAlphaGradient;
    private String mLabel;
    private float mDownY;
    private int mDownItem;
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = 20 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, count() - 1));
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public void setCurrentItem(int item) {
        mCurrentItem = item;
        invalidate();
    }

    public int getCurrentItem() {
        int n = count();
        if (n == 0) {
            return 0;
        }
        return mCyclic ? ((mCurrentItem % n) + n) % n : Math.max(0, Math.min(mCurrentItem, n - 1));
    }

    public void setItemsVisibleCount(int count) {
        mItemsVisibleCount = Math.max(1, count);
        requestLayout();
    }

    /** The size is given in sp. */
    public void setTextSize(float size) {
        mTextSize = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
    }

    /** A label drawn after the current item. */
    public void setLabel(String label) {
        mLabel = label;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float rowHeight() {
        return mTextSize * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize);
        float width = 0;
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, mPaint.measureText(String.valueOf(mAdapter.getItem(i))));
        }
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * mItemsVisibleCount), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float centerY = getHeight() / 2f;
        float half = rowHeight() / 2f;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mPaint);
        if (n == 0) {
            return;
        }
        mPaint.setTextSize(mTextSize);
        float baseline = centerY - (mPaint.descent() + mPaint.ascent()) / 2f;
        int current = getCurrentItem();
        int side = mItemsVisibleCount / 2;
        // Rows are drawn flat, one row height apart, with no curve. The library's wheel draws them
        // bent round a turning drum.
        for (int offset = -side; offset <= side; offset++) {
            int index = current + offset;
            if (mCyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            mPaint.setColor(offset == 0 ? mTextColorCenter : mTextColorOut);
            if (mAlphaGradient && offset != 0) {
                mPaint.setAlpha(255 * (side + 1 - Math.abs(offset)) / (side + 1));
            }
            String text = String.valueOf(mAdapter.getItem(index));
            if (offset == 0 && mLabel != null) {
                text += mLabel;
            }
            canvas.drawText(text, getWidth() / 2f, baseline + offset * rowHeight(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownItem = getCurrentItem();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The wheel moves only in whole rows while the finger moves and stops when it
                // lifts. The library's wheel scrolls smoothly, keeps turning after a fling and
                // then settles on a row.
                int item = mDownItem - Math.round((event.getY() - mDownY) / rowHeight());
                mCurrentItem = mCyclic ? item : Math.max(0, Math.min(item, n - 1));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentItem = getCurrentItem();
                if (mListener != null) {
                    // The item is reported at once on ACTION_UP or ACTION_CANCEL. The library
                    // reports it once the wheel has settled.
                    mListener.onItemSelected(mCurrentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
