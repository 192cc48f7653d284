/*
 * Adds evenly spaced gaps around the items of a single-row or single-column RecyclerView list,
 * chosen by type (VERTICAL_TYPE or HORIZONTAL_TYPE). Each item gets half the spacing on both sides
 * of the main axis, so two neighbouring halves make one full gap. The item at position 0 and the
 * item at position mSpanCount - 1 get a full gap on their outer edge. Half of lineSpacing goes on
 * both sides of the cross axis.
 */
package com.bravalia.commonui.temp

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * <pre>
 * desc   : 线性布局添加间隔
 * </pre>
 */
class LinearLayoutSpacingItemDecoration(
    // 指定展示列数
    private val mSpanCount: Int,
    // 展示方向
    val type: Int,
    // 行间距
    private val rowSpacing: Int = 0,
    // 列间距（若为垂直布局，则表示左右间距；若为水平布局，则表示上下间距）
    private val lineSpacing: Int = 0
    ) : RecyclerView.ItemDecoration() {

    /**
     * Integer division truncates odd values: rowSpacing 9 gives 4, so the outer edge becomes 8 and
     * the gap between items becomes 8, not 9.
     */
    private val mRowSpacing = rowSpacing / 2
    private val mLineSpacing = lineSpacing / 2

    /**
     * Worked example, vertical with rowSpacing 20, lineSpacing 10 and mSpanCount 3: position 0
     * gets top 20 and bottom 10, position 1 gets 10 and 10, position 2 gets 10 and 20, and every
     * item gets left and right 5. A NO_POSITION (-1) result falls into the middle-item branches.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // 获取对应item的位置
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        // Any type other than 1 or 2 matches no branch, so this decoration sets no offsets.
        when(type) {
            VERTICAL_TYPE -> {
                // 当前view是第一个，上间距加倍
                if (childAdapterPosition == 0) {
                    // Doubling the half value restores the full outer gap, because the first item
                    // has no neighbour above to contribute the other half.
                    outRect.top = mRowSpacing * 2
                } else {
                    // 中间几个间距一致，设置上间距
                    outRect.top = mRowSpacing
                }

                // 当前view是最后一个，下间距加倍
                if (childAdapterPosition == mSpanCount - 1) {
                    outRect.bottom = mRowSpacing * 2
                } else {
                    // 中间几个间距一致，设置下间距
                    outRect.bottom = mRowSpacing
                }

                // 设置左右间距
                outRect.left = mLineSpacing
                outRect.right = mLineSpacing
            }
            HORIZONTAL_TYPE -> {
                // 处理左右间距
                if (childAdapterPosition == 0) {
                    // In horizontal mode the row spacing runs along the x axis: position 0 gets
                    // the full gap on the left, and the item at mSpanCount - 1 gets it on the
                    // right.
                    outRect.left = mRowSpacing * 2
                } else {
                    outRect.left = mRowSpacing
                }

                if (childAdapterPosition == mSpanCount - 1) {
                    outRect.right = mRowSpacing * 2
                } else {
                    outRect.right = mRowSpacing
                }

                // 处理上下间距
                outRect.top = mLineSpacing
                outRect.bottom = mLineSpacing
            }
        }
    }

    companion object {
        /**
         * These values are compared against type in getItemOffsets.
         */
        const val VERTICAL_TYPE = 1;
        const val HORIZONTAL_TYPE = 2;
    }
}
