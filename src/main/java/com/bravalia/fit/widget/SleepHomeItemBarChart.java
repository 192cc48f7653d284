/*
 * Draws a fixed-height horizontal bar split into three sleep segments, each as wide as its stage's
 * share of the total duration in the list given to setList. onDraw sums "value_duration" over the
 * entries and splits it by "value_sleep_type": 1 goes to the middle segment, 2 to the left one,
 * and any other type only to the total. The right segment takes whatever width is left after two
 * padding gaps. Each segment is a thin solid strip ending at a quarter of the height, above a fill
 * that fades to white toward the bottom. setList stores the data and starts a 500 ms animator
 * whose updates call invalidate, so the view redraws many times after new data arrives.
 */
package com.bravalia.fit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bravalia.commonui.utils.UIHelper;
import com.bravalia.commponent.module.data.HealthData;
import com.bravalia.fit.R;

import java.util.List;

/**
 * 首页Item 睡眠趋势 消息柱状图
 */
public class SleepHomeItemBarChart extends View {

    /**
     * Gap in pixels between neighbouring segments; both gaps together (2 × 10 = 20 px) are taken
     * off the width before it is shared out.
     */
    private final int padding = 10;

    /**
     * Thickness in pixels of the solid strip above each fill, from height / 4 - 4 to height / 4.
     */
    private final int lineHeight = 4;

    /**
     * Each stage pairs a strip paint with a fixed colour and a fill paint whose gradient shader is
     * replaced on every draw, because the gradient's coordinates depend on the current width and
     * ratios.
     */
    private Paint mPaintDeepLine;
    private Paint mPaintDeep;

    private Paint mPaintShallowLine;
    private Paint mPaintShallow;

    private Paint mPaintSoberLine;
    private Paint mPaintSober;


    private List<HealthData> mList;

    public SleepHomeItemBarChart(Context context) {
        super(context);
        initData();
    }

    public SleepHomeItemBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }


    /**
     * Keeps the reference rather than a copy, so onDraw reads the list's contents as they are at
     * each redraw.
     */
    public void setList(List<HealthData> mList){
        this.mList = mList;
        setAnimator();
    }


    /**
     * Both constructors call this; the null checks reuse any existing paint. The animator is
     * created here, and setAnimator relies on it existing.
     */
    private void initData() {
        if (mPaintDeepLine == null) {
            mPaintDeepLine = new Paint();
            mPaintDeepLine.setStyle(Paint.Style.FILL);
            mPaintDeepLine.setColor(getResources().getColor(R.color.color_7334FF));
            mPaintDeepLine.setStrokeWidth(2);
        }

        if (mPaintDeep == null) {
            mPaintDeep = new Paint();
            mPaintDeep.setStyle(Paint.Style.FILL);
            mPaintDeep.setStrokeWidth(2);
        }

        if (mPaintShallowLine == null) {
            mPaintShallowLine = new Paint();
            mPaintShallowLine.setStyle(Paint.Style.FILL);
            mPaintShallowLine.setColor(getResources().getColor(R.color.color_DB00BF));
            mPaintShallowLine.setStrokeWidth(2);
        }

        if (mPaintShallow == null) {
            mPaintShallow = new Paint();
            mPaintShallow.setStyle(Paint.Style.FILL);
            mPaintShallow.setStrokeWidth(2);
        }

        if (mPaintSoberLine == null) {
            mPaintSoberLine = new Paint();
            mPaintSoberLine.setStyle(Paint.Style.FILL);
            mPaintSoberLine.setColor(getResources().getColor(R.color.color_FF8520));
            mPaintSoberLine.setStrokeWidth(2);
        }

        if (mPaintSober == null) {
            mPaintSober = new Paint();
            mPaintSober.setStyle(Paint.Style.FILL);
            mPaintSober.setStrokeWidth(2);
        }

        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Several frames can land on the same int, so invalidate runs only when the value
                // changes, giving at most about a hundred redraws per run.
                if(animatorProgress == (int) animation.getAnimatedValue()){
                    return;
                }
                animatorProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width follows the parent's measure spec through getDefaultSize, but height is always 50
        // dp converted by UIHelper.dp2px, whatever the spec asks for.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec), UIHelper.dp2px(50.0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Every entry adds to sum; types other than 1 and 2 add nothing else, so their time widens
        // the right segment.
        float deepDuration = 0;
        float shallowDuration = 0;
        float sum = 0;
        if(mList != null){
            for(HealthData data: mList){
                float duration = data.getValue("value_duration");
                sum += duration;
                int type = data.getValue("value_sleep_type");
                switch (type){
                    case 1:
                        shallowDuration += duration;
                        break;
                    case 2:
                        deepDuration += duration;
                        break;
                    default:
                        break;
                }
            }
        }

        // Example: width 320 leaves 300 px; with deep 120, shallow 240 and other 240 (sum 600),
        // deepRatio = 300 × 0.2 = 60 and shallowRatio = 300 × 0.4 = 120.
        float deepRatio = 0;
        if(deepDuration != 0 && sum != 0){
            deepRatio = (width - padding * 2) * (deepDuration / sum);
        }

        float shallowRatio = 0;
        if(shallowDuration != 0 && sum != 0){
            shallowRatio = (width - padding * 2) * (shallowDuration / sum);
        }

        // Continuing the example, 320 - 60 - 120 - 20 = 120. With an empty or null list both
        // ratios stay 0, and the right segment fills everything from x = 20 to the edge.
        float soberRatio = (width - deepRatio - shallowRatio -  padding * 2);
        /**
         * 深睡
         */
        RectF deepLineRect = new RectF(0, height / 4 - lineHeight,
                deepRatio,
                height / 4);


        canvas.drawRect(deepLineRect, mPaintDeepLine);

        RectF deepRect = new RectF(0, height / 4,
                deepRatio,
                height);


        // Vertical gradient down the segment's centre from its colour at height / 4 to white at
        // the bottom; CLAMP holds the end colours outside that range.
        mPaintDeep.setShader(new LinearGradient(deepRatio / 2.0f, height / 4, deepRatio / 2.0f, height,getResources().getColor(R.color.color_9D5DC4),getResources().getColor(R.color.white), Shader.TileMode.CLAMP));
        canvas.drawRect(deepRect, mPaintDeep);


        /**
         * 浅睡
         */
        RectF shallowLineRect = new RectF(deepRatio + padding, height / 4 - lineHeight,
                deepRatio + padding + shallowRatio,
                height / 4);
        // Starts one padding after the left segment, spanning x = 70 to 190 in the example.
        canvas.drawRect(shallowLineRect, mPaintShallowLine);

        RectF shallowRect = new RectF(deepRatio + padding, height / 4,
                deepRatio + padding + shallowRatio,
                height);

        // This gradient starts at half the height, so with CLAMP the upper half of the fill is
        // solid colour before the fade.
        mPaintShallow.setShader(new LinearGradient(deepRatio + padding + shallowRatio / 2.0f, height / 4 * 2,  deepRatio + padding + shallowRatio / 2.0f, height,getResources().getColor(R.color.color_FC00E5),getResources().getColor(R.color.white), Shader.TileMode.CLAMP));
        canvas.drawRect(shallowRect, mPaintShallow);

        /**
         * 清醒
         */
        RectF soberLineRect = new RectF(deepRatio + shallowRatio + padding * 2, height / 4 - lineHeight,
                width,
                height / 4);
        // Starts after both gaps (x = 200 in the example) and always runs to the full width.
        canvas.drawRect(soberLineRect, mPaintSoberLine);


        RectF soberRect = new RectF(deepRatio + shallowRatio + padding * 2, height / 4,
                width,
                height);

        // Fade starts at three quarters of the height, leaving most of this fill in solid colour.
        mPaintSober.setShader(new LinearGradient(deepRatio + shallowRatio + padding * 2 + soberRatio / 2.0f, height / 4 * 3,  deepRatio + shallowRatio + padding * 2  + soberRatio / 2.0f, height, getResources().getColor(R.color.color_FF9329),getResources().getColor(R.color.white), Shader.TileMode.CLAMP));
        canvas.drawRect(soberRect, mPaintSober);
    }


    private int animatorProgress = 0;
    private ValueAnimator animator;


    /**
     * Resets progress and the 0 to 100 range, then starts the animator.
     */
    public void setAnimator() {
        animatorProgress = 0;
        animator.setIntValues(0, 100);
        animator.start();
    }

}
