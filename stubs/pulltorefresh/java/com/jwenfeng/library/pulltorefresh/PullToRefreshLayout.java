// Stand-in for jwenfeng's PullToRefreshLayout (not served): written from this project's calls only.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one scrolling child. Pulling it down from its top by more than the trigger distance asks
 * the listener to refresh, pulling it up from its bottom asks it to load more; the child stays
 * moved until finishRefresh or finishLoadMore puts it back.
 */
public class PullToRefreshLayout extends FrameLayout {

    private final float mTrigger;
    private BaseRefreshListener mListener;
    private float mDownY;
    private boolean mBusy;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrigger = 60 * getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        mListener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = content();
        if (child == null || mBusy) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return (dy > 0 && !child.canScrollVertically(-1)) || (dy < 0 && !child.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = content();
        if (child == null || mBusy) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only the child moves, with no header or footer view above or below it. The
                // library shows its own refresh header and load-more footer while pulling and
                // loading.
                child.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(dy / 2) >= mTrigger && mListener != null) {
                    mBusy = true;
                    child.setTranslationY(Math.signum(dy) * mTrigger);
                    if (dy > 0) {
                        mListener.refresh();
                    } else {
                        mListener.loadMore();
                    }
                } else {
                    child.setTranslationY(0);
                }
                return true;
            default:
                return true;
        }
    }

    public void finishRefresh() {
        reset();
    }

    public void finishLoadMore() {
        reset();
    }

    private void reset() {
        mBusy = false;
        View child = content();
        if (child != null) {
            child.animate().translationY(0).setDuration(200).start();
        }
    }
}
