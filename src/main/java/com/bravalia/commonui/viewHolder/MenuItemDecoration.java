/*
 * Adds a fixed gap to the right of every item, including the last one, and no offset on any other
 * side.
 */
package com.bravalia.commonui.viewHolder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView间距设置
 */
public class MenuItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The gap in pixels, which RecyclerView adds beside each item.
     */
    private final int space;

    public MenuItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //设置右侧间距
        outRect.left = 0;
        // All four sides are set, so nothing is left over from earlier use of the Rect.
        outRect.right = space;
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
