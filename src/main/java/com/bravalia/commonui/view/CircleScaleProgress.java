/*
 * Draws a dial of rounded tick marks rotated around the view's centre: a track over the whole
 * sweep, then coloured ticks in proportion to value / max. Attributes read once at construction
 * set sizes, colours and timing. onSizeChanged places the single tick rectangle and the gradient,
 * and onDraw repeats that rectangle at each rotation. setValue never sets mValue directly; it
 * animates mPercent from its current value, and each frame recomputes mValue and redraws.
 */
package com.bravalia.commonui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.bravalia.commonui.R;

/**
 * 仿刻度拨盘的View控件
 */
public class CircleScaleProgress extends View {
    private static final String TAG = CircleScaleProgress.class.getSimpleName();
    /**
     * 默认动画时间
     */
    public static final int DEFAULT_ANIM_TIME = 1000;
    /**
     * 默认拨盘起始最大值
     */
    public static final int DEFAULT_MAX_VALUE = 100;
    /**
     * 默认拨盘起始值
     */
    public static final int DEFAULT_VALUE = 60;
    /**
     * 默认角度
     */
    public static final int DEFAULT_SWEEP_ANGLE = 245;
    private Context mContext;
    private Paint mDialPaint;//拨盘画笔
    private Paint mArcPaint;//圆弧画笔
    private Paint mBgArcPaint;//背景圆弧画笔
    private boolean antiAlias;//是否抗锯齿
    private float mMaxValue;//设置拨盘对应的最大的值
    private float mValue;//拨盘进度值
    private int mDialIntervalDegree;//刻度的间隙角度
    private float mSweepAngle;//刻度扫过的总角度
    private long mAnimTime;//动画时间
    private int mDialColor;//刻度的颜色
    private float mDialWidth;//刻度宽度
    private int mBgArcColor;//圆弧的颜色
    private int[] mGradientColors = new int[]{
            Color.GREEN,
            Color.GREEN,
    };//渐变色数组
    private Point mCenterPoint;//圆心点
    /**
     * Fraction of mMaxValue currently shown; it is 0 before the first animation frame.
     */
    private float mPercent;//百分比
    private RectF mRectF;//矩形
    private ValueAnimator mAnimator;

    public CircleScaleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mRectF = new RectF();
        mCenterPoint = new Point();
        initConfig(context, attrs);
        initPaint();
        // Starts from mPercent 0, so the dial animates up to the XML value when the view is
        // created.
        setValue(mValue);
    }

    /**
     * 初始化配置
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void initConfig(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DialProgress);
        antiAlias = ta.getBoolean(R.styleable.DialProgress_antiAlias, true);
        mMaxValue = ta.getFloat(R.styleable.DialProgress_maxValue, DEFAULT_MAX_VALUE);
        mValue = ta.getFloat(R.styleable.DialProgress_value, DEFAULT_VALUE);
        mDialIntervalDegree = ta.getInt(R.styleable.DialProgress_dialIntervalDegree, 20);
        mSweepAngle = ta.getFloat(R.styleable.DialProgress_sweepAngle,
                DEFAULT_SWEEP_ANGLE);//设置扫过的总角度
        mAnimTime = ta.getInt(R.styleable.DialProgress_animTime, DEFAULT_ANIM_TIME);
        mBgArcColor = ta.getColor(R.styleable.DialProgress_bgArcColor, Color.GRAY);
        mDialWidth = ta.getDimension(R.styleable.DialProgress_dialWidth, 18);//默认宽度18
        mDialColor = ta.getColor(R.styleable.DialProgress_dialColor, Color.WHITE);
        // Both gradient stops get the same colour, so the tick fill is uniform; the default 0 is
        // fully transparent.
        int mArcColors = ta.getColor(R.styleable.DialProgress_arcColors, 0);
        mGradientColors = new int[]{mArcColors, mArcColors};
        ta.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(antiAlias);
        mArcPaint.setStyle(Paint.Style.FILL);
        mArcPaint.setStrokeWidth(mDialWidth);

        mBgArcPaint = new Paint();
        mBgArcPaint.setStrokeWidth(mDialWidth);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setAntiAlias(true);
        mBgArcPaint.setStyle(Paint.Style.FILL);

        mDialPaint = new Paint();
        mDialPaint.setAntiAlias(antiAlias);
        mDialPaint.setColor(mDialColor);
        mDialPaint.setStrokeWidth(mDialWidth);
    }

    /**
     * 设置画笔的颜色 SweepGradient 渲染
     */
    private void updateArcPaint() {
        SweepGradient sweepGradient =
                new SweepGradient(mCenterPoint.x, mCenterPoint.y, mGradientColors, null);
        mArcPaint.setShader(sweepGradient);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);
        // The sweep gradient needs the centre, which is known only after measuring, so both the
        // centre and the shader are set here rather than in init.
        mCenterPoint.x = getMeasuredWidth() / 2;
        mCenterPoint.y = getMeasuredHeight() / 2;
        // One tick is mDialWidth wide, starts on the centre line and spans 60 px up from the
        // bottom edge; every tick is this rectangle rotated.
        mRectF.left = mCenterPoint.x;
        mRectF.top = getMeasuredHeight();
        mRectF.right = mRectF.left + mDialWidth;
        mRectF.bottom = mRectF.top - 60;
        updateArcPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas);
        drawDial(canvas);
    }

    /**
     * 绘制背景刻度
     */
    private void drawArc(Canvas canvas) {
        // The default 245 / 20 = 12.25 truncates to 12, so the loop runs i = 0..12. Because each
        // tick is rotated before it is drawn, the 13 ticks land at 70°, 90°, … 310° after the 50°
        // start offset.
        int count = (int) (mSweepAngle / mDialIntervalDegree);

        //先旋转到起始位置
        canvas.save();
        canvas.rotate(50F, mCenterPoint.x, mCenterPoint.y);
        for (int i = 0; i <= count; i++) {
            canvas.rotate(mDialIntervalDegree, mCenterPoint.x, mCenterPoint.y);
            canvas.drawRoundRect(mRectF, 20, 20, mBgArcPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制刻度
     */
    private void drawDial(Canvas canvas) {
        // Zero or negative values draw no coloured ticks.
        if (mValue <= 0) {
            return;
        }
        //按进度计算需要绘制的刻度数
        int count = (int) ((mSweepAngle / mDialIntervalDegree) / (mMaxValue / mValue));

        //先旋转到起始位置
        canvas.save();
        canvas.rotate(50F, mCenterPoint.x, mCenterPoint.y);
        for (int i = 0; i <= count; i++) {
            canvas.rotate(mDialIntervalDegree, mCenterPoint.x, mCenterPoint.y);
            canvas.drawRoundRect(mRectF, 20, 20, mArcPaint);
        }
        canvas.restore();
    }


    public float getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(float maxValue) {
        // Does not redraw or rescale the current value; call setValue afterwards to show the new
        // maximum.
        mMaxValue = maxValue;
    }

    public void setValue(float value) {
        // Values above the maximum are clamped; values below zero are not.
        value = value > mMaxValue ? mMaxValue : value;
        startAnimator(mPercent, value / mMaxValue, mAnimTime);
    }

    /**
     * 开始动画
     */
    private void startAnimator(float start, float end, long animTime) {
        LogUtils.i(TAG, "startAnimator", start + ">>", end);
        // Cancelling first keeps two animators from writing mPercent at once, and the new one
        // starts from wherever the old one stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener(animation -> {
            mPercent = (float) animation.getAnimatedValue();
            // mValue follows the animation, so drawDial reads the in-between value on each frame.
            mValue = mPercent * mMaxValue;
            invalidate();
        });
        mAnimator.start();
    }

    public void reset() {
        // Animates back down to 0 rather than clearing at once.
        setValue(0);
    }
}
