package com.bravalia.commonui.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.viewpager2.widget.ViewPager2;

/**
 * View helpers: a pager that takes its current page's height, and rounded clipping.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Measures the page at the pager's width and, when its height differs, gives the pager that
     * height. A null page (not created yet) leaves the pager as it is.
     */
    public static void updatePagerHeightForChild(View view, ViewPager2 pager) {
        if (view == null) {
            return;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int height = view.getMeasuredHeight();
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            pager.setLayoutParams(lp);
        }
    }

    /**
     * Clips the view to a rectangle with 8dp corners.
     */
    public static void setViewRoundedCorner(View view) {
        final int radius = UIHelper.dp2px(8f);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
