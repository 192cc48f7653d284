/*
 * Draws a 2dp vertical line in one fixed color, 26dp from the list's left edge, behind the
 * attached item views so that consecutive items look joined. onDraw walks the attached children in
 * order. The line's vertical extent depends on whether the child is a ConstraintLayout with id
 * cl01 and whether it is the last attached child.
 */
package com.bravalia.feature.course.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bravalia.feature.course.R;

/**
 * 绘制列表项之间的竖线
 */
public class RVItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final Context context;

    public RVItemDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(SizeUtils.dp2px(2f));
        mPaint.setColor(Color.parseColor("#FFF3ED"));
        this.context = context;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 26dp at density
        // 2.75 gives 71.5 + 0.5 = 72px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // getChildCount counts only the attached children, so "last" below means the last laid-out
        // view.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ConstraintLayout && child.getId() == R.id.cl01) {
                float startX = dip2px(context, 26);
                float endX = startX;
                float endY = child.getBottom();

                float startY = child.getTop();

                // The line starts at the child's top. For the last child it ends 13dp above the
                // bottom; otherwise it runs 8dp past the bottom into the gap below.
                if (i == count - 1) {
                    // 最后一项的竖线在底部上方结束
                    c.drawLine(startX, startY, endX, endY - dip2px(context, 13f), mPaint);
                } else {
                    c.drawLine(startX, startY, endX, endY + dip2px(context, 8f), mPaint);
                }
            } else if (i != count - 1) {
                float startX = dip2px(context, 26);
                float startY = child.getTop() + dip2px(context, 53f);
                float endX = startX;
                float endY = child.getBottom() + dip2px(context, 8f);
                c.drawLine(startX, startY, endX, endY, mPaint);
            }
        }
    }
}
