/*
 * Gives each grid cell left, right, top and bottom offsets so that every column ends up the same
 * width and neighbouring cells sit spacing apart. With isIncludeEdge the outer sides also get
 * spacing; without it they get none. RecyclerView calls getItemOffsets for each child during
 * layout, and the column is worked out from the item's position alone.
 */
package com.bravalia.commonui.viewHolder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//Grid布局分割线
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {
    //列数
    private final int spanCount;
    //分割线宽度
    private final int spacing;
    //边缘是否需要间隔
    private final boolean isIncludeEdge;

    /**
     * spanCount must be non-zero, because the column is found with index % spanCount.
     */
    public GridLayoutItemDecoration(int spanCount, int spacing, boolean isIncludeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.isIncludeEdge = isIncludeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call clears outRect; every later step only sets the sides it needs.
        super.getItemOffsets(outRect, view, parent, state);
        //当前子view索引
        int index = parent.getChildAdapterPosition(view);
        // When the adapter position is not known, the layout position is used instead so a column
        // can still be found.
        if (index == RecyclerView.NO_POSITION) {
            index = parent.getChildLayoutPosition(view);
        }
        //当前子view所在列
        int column = index % spanCount;
        // With spanCount 3 and spacing 30, left/right come out as 30/10, 20/20 and 10/30. Adjacent
        // cells add up to 30, and each column gives up 40 in total.
        if (isIncludeEdge) {
            //左右间距按列均分，两侧边缘也留出间隔
            outRect.left = spacing - column * spacing / spanCount;
            // Multiplying before dividing keeps integer rounding small. Column 1 of 3 with spacing
            // 30 gives 2*30/3 = 20.
            outRect.right = (column + 1) * spacing / spanCount;
            //第一行顶部留出间隔
            if (index < spanCount) {
                outRect.top = spacing;
            }
            // Every row gets bottom spacing, so the top offset is only needed on the first row.
            outRect.bottom = spacing;
        } else {
            //左右间距按列均分，两侧边缘不留间隔
            outRect.left = column * spacing / spanCount;
            // With spanCount 3 and spacing 30, left/right come out as 0/20, 10/10 and 20/0. The
            // outer sides stay flush and each column gives up 20.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            //第一行以外的行顶部留出间隔
            if (index >= spanCount) {
                // Only rows after the first get a top gap, so no space sits above the grid.
                outRect.top = spacing;
            }
        }
    }
}
