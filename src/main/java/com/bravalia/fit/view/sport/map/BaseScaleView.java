/*
 * Draws a chart frame: an x axis with tick slots and labels for day, week, month, year or
 * caller-supplied ranges, dashed horizontal grid lines for y values, and an optional draggable
 * indicator with a knob in a band below the labels. initView must run before the view draws,
 * because drawAxis reads type, mXaxis, mYaxis and mScaleX. onMeasure derives the geometry fields.
 * Each drawAxis pass refills mScaleX with slot pixel positions, which touch snapping and
 * setIndex(int) then read. Subclasses paint their content in drawMainView, between the axis and
 * the indicator.
 */
package com.bravalia.fit.view.sport.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravalia.common.log.LogUtils;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.utils.CommonUtil;
import com.bravalia.commonui.utils.UIHelper;
import com.bravalia.fit.R;

import java.util.Arrays;
import java.util.Calendar;

public class BaseScaleView extends View {

    /**
     * The values initView and drawAxis switch on; a string switch compares by equals, so any other
     * value matches no case.
     */
    public static final String TYPE_DAY = "day";
    public static final String TYPE_WEEK = "week";
    public static final String TYPE_MONTH = "month";
    public static final String TYPE_YEAR = "year";
    public static final String TYPE_OTHER = "other";

    // 刻度高度
    public int scaleHeight = 0;
    // 柱状图宽度
    public int barWidth = 30;
    /**
     * Set only after the first onDraw; until then refresh does nothing, so early setters just
     * store state.
     */
    public boolean isDraw = false;
    /**
     * Also decides whether the indicator band is counted in the measured height and whether touch
     * events are handled here.
     */
    public boolean isDrawIndicator = true;

    /**
     * Taken from CommonUtil.getMax_Min in initView, index 0 as max and 1 as min; in TYPE_OTHER, a
     * minX of 0 means values start at slot 0, otherwise at slot 1.
     */
    public float maxX;
    public float minX;
    public float maxY;
    public float minY;
    public String type;
    //x轴
    public float[] mXaxis;
    //y轴
    public float[] mYaxis;
    //x轴刻度数据
    public float[] mScaleX;

    // 画笔
    public Paint mPaintLine;
    public Paint mPaintText;
    public Paint mPaintIndicator;
    public Paint mPaintBigRound;
    public Paint mPaintSmallRound;
    public Paint mPaintCurve;
    public Paint mPaintDotted;
    //坐标轴
    public float x1;
    public float x2;
    //图表
    public float chartWidth;
    public float chartHeight;
    /**
     * lineY is the x-axis baseline and the bottom of the plot area; textY is the vertical middle
     * of the label band below it.
     */
    public float lineY;
    /**
     * Dashed grid lines run from the left edge to the right padding, wider than the axis itself.
     */
    public float chartX1;
    public float chartX2;
    public float textY;
    //游标
    public float mIndicatorX;
    public int mIndicatorIndex;
    public int mIndicatorHeight;
    //宽高
    public float mWidth;
    public float mHeight;
    public int mXaxisPaddingLeft;
    public int mXaxisPaddingRight;
    public int mYaxisPaddingTop;
    public int mTextHeight;

    //监听器
    public OnBaseScaleViewCallBack callBack;
    /**
     * Y position at ACTION_DOWN, used to measure vertical drift during a drag.
     */
    public float lastDownY;

    /**
     * Nine labels matching the day-mode mXaxis values 0, 3, ..., 24, picked in order by drawAxis.
     */
    public String[] timeStr = new String[]{"00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00", "24:00"};
    /**
     * Seven labels, Monday first, indexed by slot position in week mode.
     */
    public String[] weekStr = new String[]{StringUtils.getString(R.string.monday), StringUtils.getString(R.string.tuesday), StringUtils.getString(R.string.wednesday), StringUtils.getString(R.string.thursday), StringUtils.getString(R.string.friday), StringUtils.getString(R.string.saturday), StringUtils.getString(R.string.sunday)};

    // 抬起时游标吸附到最近的刻度
    private boolean limitIndicatorX = true;

    public BaseScaleView(Context context) {
        super(context);
        initData(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    /**
     * Called by both constructors, so paints and dp-based paddings exist before the first measure.
     */
    public void initData(Context context) {
        // 画笔
        mPaintLine = new Paint();
        mPaintLine.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        mPaintLine.setStyle(Paint.Style.FILL);
        mPaintLine.setStrokeWidth(3);
        mPaintDotted = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDotted.setColor(getResources().getColor(R.color.color_dddddd));
        mPaintDotted.setStrokeWidth(3);
        mPaintDotted.setTextSize(UIHelper.dp2px(14));
        // Dashes of 5 px drawn, 5 px skipped.
        mPaintDotted.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        mPaintText = new Paint();
        mPaintText.setTextSize(UIHelper.dp2px(10));
        mPaintText.setColor(getResources().getColor(R.color.textGray));

        mPaintIndicator = new Paint();
        mPaintIndicator.setStrokeWidth(3);

        mPaintBigRound = new Paint();
        mPaintBigRound.setColor(Color.WHITE);
        mPaintBigRound.setStyle(Paint.Style.FILL);
        // 设置阴影
        mPaintBigRound.setShadowLayer(20, -5, 5, getResources().getColor(R.color.color_1A000000));
        mPaintSmallRound = new Paint();
        mPaintSmallRound.setStyle(Paint.Style.FILL);

        mPaintCurve = new Paint();
        // 设置内部不填充
        mPaintCurve.setStyle(Paint.Style.STROKE);
        mPaintCurve.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        mPaintCurve.setStrokeWidth(3);
        mPaintCurve.setAntiAlias(true);
        // 设置直线拐角处拐角圆弧的传入半径值, 值越大圆弧部分越大
        CornerPathEffect effect = new CornerPathEffect(60);
        mPaintCurve.setPathEffect(effect);

        mXaxisPaddingLeft = UIHelper.dp2px(20);
        mXaxisPaddingRight = UIHelper.dp2px(20);
        mTextHeight = UIHelper.dp2px(30);
        mYaxisPaddingTop = UIHelper.dp2px(20);
        mIndicatorHeight = UIHelper.dp2px(40);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is fixed rather than taken from the spec: 200dp of chart plus top padding, 30dp
        // label band and, if shown, the 40dp indicator band; at density 3 that is 600+60+90+120 =
        // 870 px.
        int height = UIHelper.dp2px(200) + mYaxisPaddingTop + mTextHeight + (isDrawIndicator ? mIndicatorHeight : 0);
        // With a zero width the geometry keeps its previous values.
        if (width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;
            chartWidth = mWidth - mXaxisPaddingLeft - mXaxisPaddingRight;
            chartHeight = mHeight - mYaxisPaddingTop - mTextHeight - (isDrawIndicator ? mIndicatorHeight : 0);

            x1 = mXaxisPaddingLeft;
            x2 = mWidth - mXaxisPaddingRight;
            // Example at 870 px height: lineY = 870-90-120 = 660, which equals top padding plus
            // chartHeight (60+600); textY = 870-45-120 = 705.
            lineY = mHeight - mTextHeight - (isDrawIndicator ? mIndicatorHeight : 0);
            textY = mHeight - mTextHeight / 2 - (isDrawIndicator ? mIndicatorHeight : 0);
            chartX1 = 0;
            chartX2 = mWidth - mXaxisPaddingRight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The axis goes down first and the indicator last, so the indicator sits on top of
        // subclass content.
        drawAxis(canvas);
        drawMainView(canvas);
        drawIndicator(canvas);
        isDraw = true;
    }

    public void drawMainView(Canvas canvas) {

    }

    //画坐标轴 x轴 y轴
    public void drawAxis(Canvas canvas) {
        // x轴
        canvas.drawLine(x1, lineY, x2, lineY, mPaintLine);
        // x轴文字
        mPaintText.setTextAlign(Paint.Align.CENTER);
        int length = 0;
        switch (type) {
            case TYPE_DAY:
                // Day mode has 25 slots spread evenly from x1 to x2; a slot gets a label when its
                // index equals the next mXaxis value, e.g. chartWidth 960 gives 40 px spacing and
                // slot 3 at x1+120 labelled "03:00".
                float dayScaleWidth = chartWidth / (mScaleX.length - 1);
                length = mScaleX.length;
                int idx = 0;
                for (int i = 0; i < length; i++) {
                    mScaleX[i] = x1 + dayScaleWidth * i;
                    // 画刻度
                    canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                    if (idx < mXaxis.length && i == mXaxis[idx]) {
                        canvas.drawText(timeStr[idx], mScaleX[i], textY, mPaintText);
                        idx++;
                    }
                }
                break;


            case TYPE_WEEK:
                // Week mode splits the width into 8 gaps and uses positions 1..7, leaving one gap
                // at each end; chartWidth 800 puts Monday at x1+100 and Sunday at x1+700.
                float week = chartWidth / (mXaxis.length + 1);
                length = mXaxis.length;
                for (int i = 0; i < length; i++) {
                    mScaleX[i] = mXaxisPaddingLeft + week * (i + 1);
                    canvas.drawText(weekStr[i], mScaleX[i], textY, mPaintText);
                    canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                }
                break;
            case TYPE_MONTH:
                // Slot i stands for day i+1; labels appear on days 1, 5, ..., 25 and the last day,
                // e.g. 30 days gives spacing chartWidth/29.
                float dayScaleWidth2 = chartWidth / (mScaleX.length - 1);
                length = mScaleX.length;
                int idx2 = 0;
                for (int i = 0; i < length; i++) {
                    mScaleX[i] = x1 + dayScaleWidth2 * i;
                    // 画刻度
                    canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                    if (idx2 < mXaxis.length && (i + 1) == mXaxis[idx2]) {
                        canvas.drawText(String.valueOf((int) mXaxis[idx2]), mScaleX[i], textY, mPaintText);
                        idx2++;
                    }
                }
                break;
            case TYPE_YEAR:
                // Twelve months over 13 gaps, same end spacing as week mode.
                float yearScaleSpace = chartWidth / (mXaxis.length + 1);
                length = mXaxis.length;
                for (int i = 0; i < length; i++) {
                    mScaleX[i] = mXaxisPaddingLeft + (i + 1) * yearScaleSpace;
                    canvas.drawText(String.valueOf((int) mXaxis[i]), mScaleX[i], textY, mPaintText);
                    canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                }
                break;
            case TYPE_OTHER:
                // Slot i stands for value i when minX is 0, else value i+1; labels are matched in
                // mXaxis order and the index only advances on a match, so values must be ascending
                // to be reached.
                float otherScaleWidth = chartWidth / (mScaleX.length - 1);
                length = mScaleX.length;
                int idx4 = 0;
                for (int i = 0; i < length; i++) {
                    mScaleX[i] = x1 + otherScaleWidth * i;
                    // Past 60 slots, ticks are drawn only at labelled slots to avoid a solid bar
                    // of lines.
                    if (length <= 60) {
                        // 画刻度
                        canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                    }
                    if (idx4 < mXaxis.length && (minX == 0 ? i : i + 1) == mXaxis[idx4]) {
                        // 刻度过多时只在有文字的位置画刻度
                        if (length > 60) {
                            canvas.drawLine(mScaleX[i], lineY, mScaleX[i], lineY - scaleHeight, mPaintLine);
                        }
                        canvas.drawText(String.valueOf((int) mXaxis[idx4]), mScaleX[i], textY, mPaintText);
                        idx4++;
                    }
                }
                break;
        }
        // 画虚线 y轴
        mPaintText.setTextAlign(Paint.Align.LEFT);
        for (int i = 0, size = mYaxis.length; i < size; i++) {
            // Maps maxY to the top padding and minY to lineY; with maxY 100, minY 0, chartHeight
            // 600 and top padding 60, a value of 50 lands at y 360.
            float y = mYaxisPaddingTop + chartHeight * (maxY - mYaxis[i]) / (maxY - minY);
            canvas.drawLine(chartX1, y, chartX2, y, mPaintDotted);
            // Because chartX1 is 0, the label starts 25 px left of the axis end and sits 5 px
            // above its line.
            int x = (int) x2 - 25;
            // y轴数值在虚线右侧
            canvas.drawText(String.valueOf((int) mYaxis[i]), chartX1 + x, y - 5, mPaintText);
        }
    }

    public void drawIndicator(Canvas canvas) {
        if (!isDrawIndicator) return;

        // White at both ends of the gradient fades the vertical line out at the top and at the
        // baseline.
        int[] colors = new int[]{
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_F49773),
                getResources().getColor(R.color.color_EC7445),
                getResources().getColor(R.color.white)
        };
        LinearGradient gradient = new LinearGradient(0, 0, 0, lineY, colors, null, Shader.TileMode.CLAMP);
        mPaintIndicator.setShader(gradient);
        mPaintIndicator.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // 竖线
        canvas.drawLine(mIndicatorX, 0, mIndicatorX, lineY, mPaintIndicator);
        // 大圆
        float distance = mIndicatorX > 0 ? mIndicatorX : 30;
        // Centre of the indicator band below the labels.
        float cy = mHeight - mIndicatorHeight / 2;
        canvas.drawCircle(distance, cy, 30, mPaintBigRound);

        // 小圆
        canvas.drawCircle(distance, cy, 15, mPaintSmallRound);
        // 曲线
        Path mPath = new Path();
        // A flat line with a 60 px high, 120 px wide peak under the knob; mPaintCurve's
        // CornerPathEffect rounds the corners into a smooth bump.
        mPath.moveTo(0, cy);
        mPath.lineTo(distance - 60, cy);
        mPath.lineTo(distance, cy - 60);
        mPath.lineTo(distance + 60, cy);
        mPath.lineTo(chartX2, cy);
        canvas.drawPath(mPath, mPaintCurve);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an indicator the view does not consume touches.
        if (!isDrawIndicator) return super.onTouchEvent(event);

        int action = event.getAction();
        float x = event.getX();
        // Clamped to the axis ends, so dragging past either side pins the indicator there; this
        // runs for every action type.
        x = x < x1 ? x1 : (x > x2 ? x2 : x);
        mIndicatorX = x;

        if (action == MotionEvent.ACTION_DOWN) {
            // Keeps a scrolling parent from stealing the gesture while dragging.
            getParent().requestDisallowInterceptTouchEvent(true);
            lastDownY = event.getY();
            refresh();
            return true;
        }

        // 纵向滑动足够远时交还给父控件
        if (action == MotionEvent.ACTION_MOVE) {
            // Once the finger has moved 200 px vertically from the down point, the parent may
            // intercept again to scroll.
            float moveDistance = lastDownY - event.getY();
            moveDistance = moveDistance < 0 ? moveDistance * -1 : moveDistance;
            if (moveDistance >= 200) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            refresh();
            return true;
        }

        if (action == MotionEvent.ACTION_UP) {
            // Snapping moves the indicator onto the nearest slot; without it the index is reported
            // as 0 and x stays where the finger lifted.
            if (limitIndicatorX) {
                float[] indexAndPositionX = getIndicatorValue();
                mIndicatorIndex = (int) indexAndPositionX[0];
                mIndicatorX = indexAndPositionX[1];
            } else {
                mIndicatorIndex = 0;
            }
            getParent().requestDisallowInterceptTouchEvent(false);
            refresh();
            // Called after the redraw request with the final index and pixel position.
            if (callBack != null) {
                callBack.onSelect(mIndicatorIndex, mIndicatorX);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Linear scan for the slot closest to mIndicatorX; -1 marks "nothing yet" since distances are
     * never negative, and ties keep the earlier slot. Slots at 100, 140, 180 with the indicator at
     * 155 give distances 55, 15, 25, returning {1, 140}.
     */
    public float[] getIndicatorValue() {
        int minIdx = 0;
        float minValue = -1;
        float value;
        for (int i = 0; i < mScaleX.length; i++) {
            value = Math.abs(mScaleX[i] - mIndicatorX);
            if (minValue == -1 || value < minValue) {
                minIdx = i;
                minValue = value;
            }
        }
        return new float[]{minIdx, mScaleX[minIdx]};
    }

    // xValue: x轴的数据, 仅 TYPE_OTHER 使用
    // yValue: y轴的数据
    public void initView(String type, float[] xValue, float[] yValue) {
        // Sets the mode, fixed label values and barWidth (15 for day and month, 30 for week and
        // year, unchanged for other), stores the y values and derives both ranges; xValue is only
        // read in TYPE_OTHER.
        this.type = type;
        int xCount = 0;
        switch (type) {
            case TYPE_DAY:
                barWidth = 15;
                mXaxis = new float[]{0, 3, 6, 9, 12, 15, 18, 21, 24};
                xCount = 24 + 1;
                break;

            case TYPE_WEEK:
                barWidth = 30;
                mXaxis = new float[]{1, 2, 3, 4, 5, 6, 7};
                xCount = mXaxis.length;
                break;

            case TYPE_MONTH:
                barWidth = 15;
                // Day count of the current month from the device calendar, which also becomes the
                // last label.
                xCount = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                mXaxis = new float[]{1, 5, 10, 15, 20, 25, xCount};
                break;

            case TYPE_YEAR:
                barWidth = 30;
                mXaxis = new float[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
                xCount = mXaxis.length;
                break;

            case TYPE_OTHER:
                mXaxis = xValue;
                break;
        }

        float[] xMax_Min = CommonUtil.getMax_Min(true, mXaxis);
        maxX = xMax_Min[0];
        minX = xMax_Min[1];

        mYaxis = yValue;
        float[] yMax_Min = CommonUtil.getMax_Min(true, yValue);
        maxY = yMax_Min[0];
        minY = yMax_Min[1];

        // Slot counts per mode: day has 25 for hours 0..24. In TYPE_OTHER, xValue {0,10,20} gives
        // 21 slots (0..20), and {1,10,20} gives 20 slots (1..20).
        switch (this.type) {
            case TYPE_DAY:
                xCount = 25;
                break;
            case TYPE_WEEK:
                xCount = 7;
                break;
            case TYPE_MONTH:
                // 当月天数, 上面已取得
                break;
            case TYPE_YEAR:
                xCount = 12;
                break;
            case TYPE_OTHER:
                xCount = minX == 0 ? (int) maxX + 1 : (int) maxX;
                break;
        }
        // A fresh array of zeros; real positions appear only after the next drawAxis.
        mScaleX = new float[xCount];
    }

    /**
     * Moves the indicator to a raw pixel position without snapping or calling the callback.
     */
    public void setIndex(float positionX) {
        mIndicatorX = positionX;
        refresh();
    }

    /**
     * Looks up a slot position filled by the last draw; indices at or past the slot count are
     * ignored.
     */
    public void setIndex(int index) {
        if (mScaleX == null) return;
        if (index >= mScaleX.length) return;
        LogUtils.e("BaseScaleView", "mScaleX = " + Arrays.toString(mScaleX));
        mIndicatorX = mScaleX[index];
        refresh();
    }

    public void setCallBack(OnBaseScaleViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void setDrawIndicator(boolean drawIndicator) {
        isDrawIndicator = drawIndicator;
        refresh();
    }

    /**
     * Skips invalidation until the first draw has happened.
     */
    public void refresh() {
        if (!isDraw) return;
        invalidate();
    }

    /**
     * onSelect receives the snapped slot index and its pixel x after the finger lifts.
     */
    public interface OnBaseScaleViewCallBack {
        void onSelect(int index, float positionX);
    }


}
