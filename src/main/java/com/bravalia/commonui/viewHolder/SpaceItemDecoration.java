/*
 * Adds a gap below each item and no offset on the other sides. The gap is space when type is 0 and
 * twice space for any other type.
 */
package com.bravalia.commonui.viewHolder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    /**
     * Only 0 is checked. Every other value, negative ones included, picks the doubled gap.
     */
    private final int type;


    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //设置底部间距
        if (type == 0) {
            // All four sides are set in each branch, so values left in the Rect are overwritten.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = space;
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            // Doubling can pass the int range when space is larger than Integer.MAX_VALUE / 2.
            outRect.bottom = space * 2;
        }
    }
}
