/*
 * Draws a sleep timeline as a custom view. Each entry of a SleepData becomes a bar on one of three
 * rows: awake at the top, shallow in the middle and deep at the bottom. A bar's width is its
 * duration's share of the data's start-to-end span, and gradient lines join neighbouring bars.
 * setData stores the data, derives totalMinute and the labels, and places the indicator.
 * onSizeChanged derives row positions and label spacing, so geometry is right only after both have
 * run. Each onDraw rebuilds mList with bar X ranges, and touches move a clamped indicator that is
 * tested against mList to notify the OnSelectListener.
 */
package com.bravalia.commonui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.bravalia.common.utils.NumberUtils;
import com.bravalia.commonui.R;
import com.bravalia.commonui.chart.data.SleepData;
import com.bravalia.commonui.chart.data.SleepTypeData;
import com.bravalia.commonui.utils.DrawTextUtils;
import com.bravalia.commonui.utils.UIHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepChart extends ViewGroup {

    private SleepData mData;
    /**
     * Span of the data in whole minutes, set by setData; getSleepWidth divides by it.
     */
    private int totalMinute;
    /**
     * Indicator X in view pixels; touches keep it at least drawPadding from both edges, and
     * getTextYOffset reads it to raise nearby labels.
     */
    private float mIndicatorX;
    private OnSelectListener mSelectListener;
    /**
     * Entry last passed to the listener; it is compared by identity, so moving within one bar
     * reports it only once.
     */
    private SleepTypeData mSelectData;
    /**
     * Consulted on every touch to decide whether the parent may intercept the gesture.
     */
    private final MyGestureDetector mDetector = new MyGestureDetector();
    private final IndicatorDrawHelp mDrawHelp = new IndicatorDrawHelp(getContext());

    private final SleepPath sleepPath = new SleepPath(this);
    // 睡眠颜色
    private final int mAwakeColor = Color.parseColor("#FC8281");
    private final int mShallowColor = Color.parseColor("#C54BE4");
    private final int mDeepColor = Color.parseColor("#892BE2");
    // 睡眠左右点信息
    private List<SleepDrawRecord> mList = new ArrayList<>();
    /**
     * When false, touches get the default handling, no indicator is drawn and labels are never
     * raised; a change shows on the next draw.
     */
    private boolean isDrawIndicator = true;
    // 空数据时的时间标签
    private final String[] emptyDataLabel = new String[]{"20:00", "02:00", "08:00", "14:00", "20:00"};
    /**
     * Width of the first placeholder label, measured in onSizeChanged and used as the slot width
     * for all five placeholders.
     */
    private float labelWidth;
    /**
     * Gap between the five placeholder slots spread across the full view width.
     */
    private float labelSpace;
    // 时间 文字、label偏移量
    private float labelOffset = UIHelper.dp2px(6);
    // View 宽高
    private int mViewWidth;
    private int mViewHeight;
    // 文字距离左右间距
    private float drawTextPadding;

    // 绘制方块区域左右间距
    protected float drawPadding;
    // 睡眠矩形的高度
    protected float sleepRectHeight;
    // 绘制底部Y轴
    protected float sleepDrawBottom;
    // 浅睡 绘制位置Y起点，绘制高度为 sleepRectHeight
    protected float sleepShallowY;
    // 矩形四个角的圆角Radius
    protected float sleepDrawRadius;
    // 连接线条宽度
    private float mConnectLineWidth;
    // 睡眠矩形的边框宽度
    private float mDataPaintWidth;

    private final Paint mPaintText;
    private final Paint mPaintDeep;
    private final Paint mPaintShallow;
    private final Paint mPaintAwake;
    private final Paint mPaintConnect;

    private String startDayText;
    private String startTimeText;
    private String endDayText;
    private String endTimeText;


    public SleepChart(Context context) {
        this(context, null);
    }

    public SleepChart(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SleepChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Setting a background also clears the ViewGroup's skip-draw state, which lets onDraw run.
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_131413));

        drawTextPadding = UIHelper.dp2px(12);

        drawPadding = UIHelper.dp2px(24);
        sleepRectHeight = UIHelper.dp2px(16);
        sleepDrawRadius = UIHelper.dp2px(2);
        mConnectLineWidth = UIHelper.dp2px(1);
        mDataPaintWidth = UIHelper.dp2px(1);


        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setTextSize(UIHelper.dp2px(10));

        mPaintDeep = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDeep.setColor(mDeepColor);
        // The corner effect rounds path corners by sleepDrawRadius; the three bar paints differ
        // only in colour.
        mPaintDeep.setPathEffect(new CornerPathEffect(sleepDrawRadius));
        mPaintDeep.setStrokeWidth(mDataPaintWidth);

        mPaintShallow = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintShallow.setColor(mShallowColor);
        mPaintShallow.setPathEffect(new CornerPathEffect(sleepDrawRadius));
        mPaintShallow.setStrokeWidth(mDataPaintWidth);

        mPaintAwake = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintAwake.setColor(mAwakeColor);
        mPaintAwake.setPathEffect(new CornerPathEffect(sleepDrawRadius));
        mPaintAwake.setStrokeWidth(mDataPaintWidth);

        mPaintConnect = new Paint(Paint.ANTI_ALIAS_FLAG);
        // No colour is set here because each connector replaces the shader with a gradient just
        // before drawing.
        mPaintConnect.setStrokeWidth(mConnectLineWidth);

        // 设置默认显示起始时间
        Calendar calendar = Calendar.getInstance();
        // Default labels run from 20:00 today to 08:00 tomorrow; milliseconds are divided by 1000
        // because formatDay and formatTime take seconds.
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        startDayText = formatDay(calendar.getTimeInMillis() / 1000);
        startTimeText = formatTime(calendar.getTimeInMillis() / 1000);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        endDayText = formatDay(calendar.getTimeInMillis() / 1000);
        endTimeText = formatTime(calendar.getTimeInMillis() / 1000);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Rows: awake spans 0 to sleepRectHeight, deep ends at sleepDrawBottom, and shallow is
        // centred at half of sleepDrawBottom. If h is 600, dp2px(56) is 168 and sleepRectHeight is
        // 48, then sleepDrawBottom is 432 and sleepShallowY is 216 − 24 = 192.
        mViewWidth = w;
        mViewHeight = h;
        sleepDrawBottom = mViewHeight - UIHelper.dp2px(56);
        sleepShallowY = sleepDrawBottom / 2 - sleepRectHeight / 2;

        labelWidth = DrawTextUtils.getTextWidth(emptyDataLabel[0], mPaintText);
        // Five slots leave four gaps: a 1080 px view with 100 px labels gives (1080 − 500) / 4 =
        // 145.
        labelSpace = (mViewWidth - 5 * labelWidth) / 4f;
        // setData before the first layout leaves the indicator at −drawPadding, so once the width
        // is known it moves to the right end.
        if (mData != null && mIndicatorX < drawPadding) {
            mIndicatorX = mViewWidth - drawPadding;
        }
    }

    /**
     * Nothing is laid out here; the chart is painted entirely on the canvas.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 该布局不接受 子View 布局
    }


    /**
     * 根据手势判断是否禁止父布局拦截触摸事件，并移动指示器
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawIndicator) {
            return super.onTouchEvent(event);
        }
        // The detector's answer goes to requestDisallowInterceptTouchEvent; when it returns true,
        // the parent is asked not to intercept.
        boolean intercept = mDetector.onTouch(event);
        requestDisallowInterceptTouchEvent(intercept);

        mIndicatorX = event.getX();
        if (mIndicatorX < drawPadding) {
            mIndicatorX = drawPadding;
        } else if (mIndicatorX > mViewWidth - drawPadding) {
            mIndicatorX = mViewWidth - drawPadding;
        }
        // ACTION_DOWN only moves the indicator; other actions also check the selection against the
        // bar ranges from the last draw.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            checkSelected();
        }
        invalidate();
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Bars are drawn first so the labels, indicator line and circle paint over them.
        super.onDraw(canvas);

        // 绘制睡眠方块长度
        drawSleep(canvas);

        // 绘制起始、终止时间
        if (mData == null || CollectionUtils.isEmpty(mData.getDataList())) {
            drawEmptyLabel(canvas);
        } else {
            drawText(canvas);
        }

        // 绘制指示器线条
        if (isDrawIndicator) {
            mDrawHelp.drawIndicatorLine(canvas, 10, mViewHeight - UIHelper.dp2px(46), mIndicatorX);
        }

        // 绘制节点圆圈
        if (isDrawIndicator) {
            mDrawHelp.drawIndicatorCircle(canvas, mViewHeight, mViewWidth, mIndicatorX);
        }
    }


    private void drawSleep(Canvas canvas) {

        if (mData == null || mData.getDataList() == null) {
            return;
        }
        List<SleepTypeData> dataList = mData.getDataList();
        // mList is rebuilt on every draw, so hit testing matches the bars last painted.
        mList.clear();

        // Widths are in raw pixels, so the 14 minimum does not scale with screen density.
        List<SleepTypeData> beyond14SleepDataList = new ArrayList<>();
        float allDis = 0;
        float averageDis;
        float sleepWidth;
        // Bars narrower than 14px are widened to 14, and the total added width is taken evenly
        // from the wider bars, never below 14, so the row mostly keeps its length. E.g. raw widths 4, 100 and 200 add
        // 10px, so averageDis is 5 and the wide bars become 95 and 195.
        for (SleepTypeData item : dataList) {
            // 获取线的长度
            sleepWidth = getSleepWidth(item.getDuration());
            if (sleepWidth < 14) {
                allDis += 14 - sleepWidth;
                continue;
            }
            beyond14SleepDataList.add(item);
        }
        if (beyond14SleepDataList.size() > 0) {
            averageDis = allDis / beyond14SleepDataList.size();
        } else {
            averageDis = 0;
        }

        // 绘制起始坐标
        float start = drawPadding;
        // 睡眠方块长度
        for (int i = 0; i < dataList.size(); i++) {
            // 睡眠日志
            SleepTypeData sleepDataBean = dataList.get(i);
            sleepWidth = getSleepWidth(sleepDataBean.getDuration());
            // 最少绘制14px
            float dis = (sleepWidth < 14) ? 14 : Math.max(14, sleepWidth - averageDis);
            if (i != 0) {
                dis += mDataPaintWidth;
            }
            // Type 1 is shallow, 2 is deep, and every other value is drawn as awake.
            if (sleepDataBean.getType() == 1) {
                drawSleepShallow(canvas, i, dataList, start, dis);
            } else if (sleepDataBean.getType() == 2) {
                drawSleepDeep(canvas, i, dataList, start, dis);
            } else {
                drawSleepAwake(canvas, i, dataList, start, dis);
            }
            // Neighbouring records overlap by the stroke width; checkSelected takes the first
            // match, so a point in the overlap selects the earlier bar.
            mList.add(new SleepDrawRecord(start, start + dis, sleepDataBean));
            start = start + dis - mDataPaintWidth;
        }
    }

    /**
     * −1 means no neighbour; callers compare it against real type values.
     */
    private int preDataType(int index, List<SleepTypeData> dataList) {
        if (index == 0) {
            return -1;
        }
        return dataList.get(index - 1).getType();
    }

    private int afterDataType(int index, List<SleepTypeData> dataList) {
        if (index == dataList.size() - 1) {
            return -1;
        }
        return dataList.get(index + 1).getType();
    }

    /**
     * 绘制清醒状态
     *
     * @param start     开始绘制的X坐标
     * @param dis       距离开始绘制坐标的位置
     */
    private void drawSleepAwake(Canvas canvas, int index, List<SleepTypeData> dataList,
                                float start, float dis) {

        // Awake bars sit on the top row, so the path starts at y 0.
        Path path = sleepPath.getConvexPath(start, dis, 0);
        canvas.drawPath(path, mPaintAwake);

        // 最后一个数据，不需要绘制连接线
        int after = afterDataType(index, dataList);
        if (after == -1) {
            return;
        }

        // The connector sits at the bar's right edge, inset by half the line width.
        float x = start + dis - mConnectLineWidth / 2;
        float y2 = sleepRectHeight;
        LinearGradient linearGradient;

        // If the next type is 1, the line ends at the top of the shallow row; any other type ends
        // it at the top of the deep row.
        if (after == 1) {
            // 清醒--浅睡
            y2 = sleepShallowY;
            // The gradient spans the line's own end points, so the colour shifts from this bar's
            // colour to the next bar's along it.
            linearGradient = new LinearGradient(0f, sleepRectHeight,
                    0f, y2, mAwakeColor, mShallowColor, Shader.TileMode.CLAMP);
        } else {
            // 清醒--深睡
            y2 = sleepDrawBottom - sleepRectHeight;
            linearGradient = new LinearGradient(0f, sleepRectHeight,
                    0f, y2, mAwakeColor, mDeepColor, Shader.TileMode.CLAMP);
        }
        mPaintConnect.setShader(linearGradient);
        canvas.drawLine(x, sleepRectHeight, x, y2, mPaintConnect);
    }

    /**
     * 绘制浅睡状态
     *
     * @param start      开始绘制的X坐标
     * @param dis        距离开始绘制坐标的位置
     */
    private void drawSleepShallow(Canvas canvas, int index, List<SleepTypeData> dataList,
                                  float start, float dis) {

        // A shallow bar's shape follows its neighbours. Beside awake (type 3), it uses
        // getConcavePath at the shallow row's bottom edge; otherwise it uses getConvexPath at the
        // top edge. The first and last entries consult only the neighbour they have.
        int pre = preDataType(index, dataList);
        int after = afterDataType(index, dataList);

        // 没有前一条数据
        if (pre == -1) {
            Path path;
            if (after == 3) {
                path = sleepPath.getConcavePath(start, dis, sleepShallowY + sleepRectHeight);
            } else {
                path = sleepPath.getConvexPath(start, dis, sleepShallowY);
            }
            canvas.drawPath(path, mPaintShallow);
            drawSleepShallowConnectLine(canvas, after, start, dis);
            return;
        }

        // 没有后一条数据
        if (after == -1) {
            Path path;
            if (pre == 3) {
                path = sleepPath.getConcavePath(start, dis, sleepShallowY + sleepRectHeight);
            } else {
                path = sleepPath.getConvexPath(start, dis, sleepShallowY);
            }
            canvas.drawPath(path, mPaintShallow);
            drawSleepShallowConnectLine(canvas, after, start, dis);
            return;
        }

        // 前后数据类型相同
        if (pre == after) {
            Path path;
            if (pre == 3) {
                path = sleepPath.getConcavePath(start, dis, sleepShallowY + sleepRectHeight);
            } else {
                path = sleepPath.getConvexPath(start, dis, sleepShallowY);
            }
            canvas.drawPath(path, mPaintShallow);
            drawSleepShallowConnectLine(canvas, after, start, dis);
            return;
        }

        // UD线
        Path path;
        // With differing neighbours, awake before and deep after takes getUpLowPath; every other
        // pair, such as deep before and awake after, takes getLowUpPath.
        if (pre == 3 && after == 2) {
            // 清醒到深睡
            path = sleepPath.getUpLowPath(start, dis, sleepShallowY);
        } else {
            // 其他前后类型不同的情况
            path = sleepPath.getLowUpPath(start, dis, sleepShallowY);
        }
        canvas.drawPath(path, mPaintShallow);
        drawSleepShallowConnectLine(canvas, after, start, dis);
    }

    /**
     * 绘制连接线
     */
    private void drawSleepShallowConnectLine(Canvas canvas, int after, float start, float dis) {
        // −1 marks the last entry, which needs no connector.
        if (after == -1) {
            return;
        }
        float x = start + dis - mConnectLineWidth / 2;
        float y2;
        float y1;
        LinearGradient linearGradient;

        // Next awake: the line goes from the top of the shallow row up to the awake row's bottom.
        // Otherwise it goes from the shallow row's bottom down to the deep row's top.
        if (after == 3) {
            // 浅睡到 清醒
            y1 = sleepShallowY;
            y2 = sleepRectHeight;
            linearGradient = new LinearGradient(0f, y1,
                    0f, y2, mShallowColor, mAwakeColor, Shader.TileMode.CLAMP);
        } else {
            // 浅睡到 深睡
            y1 = sleepShallowY + sleepRectHeight;
            y2 = sleepDrawBottom - sleepRectHeight;
            linearGradient = new LinearGradient(0f, y1,
                    0f, y2, mShallowColor, mDeepColor, Shader.TileMode.CLAMP);
        }
        mPaintConnect.setShader(linearGradient);
        canvas.drawLine(x, y1, x, y2, mPaintConnect);
    }

    /**
     * 绘制深睡状态
     *
     * @param start     开始绘制的X坐标
     * @param dis       距离开始绘制坐标的位置
     */
    private void drawSleepDeep(Canvas canvas, int index, List<SleepTypeData> dataList,
                               float start, float dis) {
        // 深睡绘制路径
        Path path = sleepPath.getConcavePath(start, dis, sleepDrawBottom);
        // Deep bars use getConcavePath at sleepDrawBottom, the bottom of the deep row.
        canvas.drawPath(path, mPaintDeep);

        // 最后数据不需要绘制连接线
        int afterType = afterDataType(index, dataList);
        if (afterType == -1) {
            return;
        }
        float x = start + dis - mConnectLineWidth / 2;
        float y2 = sleepRectHeight;
        // The line starts at the top of the deep row; y2 defaults to the awake row's bottom and
        // becomes the shallow row's bottom when the next type is 1.
        float y1 = sleepDrawBottom - sleepRectHeight;
        LinearGradient linearGradient;

        if (afterType == 1) {
            y2 = sleepShallowY + sleepRectHeight;
            linearGradient = new LinearGradient(0f, y1,
                    0f, y2, mDeepColor, mShallowColor, Shader.TileMode.CLAMP);
        } else {
            linearGradient = new LinearGradient(0f, y1,
                    0f, y2, mDeepColor, mAwakeColor, Shader.TileMode.CLAMP);
        }
        mPaintConnect.setShader(linearGradient);
        canvas.drawLine(x, y1, x, y2, mPaintConnect);
    }


    // 根据时间获取绘制长度 end - start
    private float getSleepWidth(int duration) {
        // The drawable width is shared out by minutes, so durations must use totalMinute's unit.
        // With a 1080 px view, 72 px padding and a 720 minute span, 60 minutes gives 60 × 936 /
        // 720 = 78 px, which then goes through NumberUtils.formatNumber with 2.
        float width = duration * (mViewWidth - drawPadding * 2) / (float) totalMinute;
        return NumberUtils.formatNumber(width, 2);
    }


    private void drawEmptyLabel(Canvas canvas) {
        float height;
        float posX;
        String content;
        float yOffset;
        // Placeholder layout: five time slots of labelWidth, with day texts above the first and
        // last slots.
        float labelHalfWidth = labelWidth / 2f;
        float labelY = mViewHeight - UIHelper.dp2px(30);
        float textHeight = DrawTextUtils.getTextHeight(mPaintText);

        // 绘制 start label
        posX = drawTextPadding;
        yOffset = getTextYOffset(drawTextPadding, labelWidth + drawTextPadding);
        height = labelY - yOffset;
        // A raised label also takes the title colour; otherwise it uses the grey colour.
        mPaintText.setColor(yOffset > 0 ? ContextCompat.getColor(getContext(), R.color.FontTitleColor) : ContextCompat.getColor(getContext(), R.color.color_999999));
        content = startDayText;
        // The day text is centred over the slot, one text height above the time baseline.
        canvas.drawText(content, posX + labelHalfWidth - DrawTextUtils.getTextWidth(content, mPaintText) / 2f, height - textHeight, mPaintText);

        // 绘制 end label
        posX = mViewWidth - drawTextPadding;
        yOffset = getTextYOffset(posX - labelWidth, posX);
        height = labelY - yOffset;
        // yOffset was measured on the rightmost slot; posX is then reset to that slot's left edge
        // for drawing.
        posX = mViewWidth - drawTextPadding - labelWidth;
        mPaintText.setColor(yOffset > 0 ? ContextCompat.getColor(getContext(), R.color.FontTitleColor) : ContextCompat.getColor(getContext(), R.color.color_999999));
        content = endDayText;
        canvas.drawText(content, posX + labelHalfWidth - DrawTextUtils.getTextWidth(content, mPaintText) / 2f, height - textHeight, mPaintText);

        // 绘制时间 label
        for (int i = 0; i < emptyDataLabel.length; i++) {
            // Slots step by labelSpace + labelWidth, so with the earlier numbers slot 2 starts at
            // 490. The first slot shifts right by drawTextPadding, and the last is pinned to the
            // right edge minus padding.
            posX = (labelSpace + labelWidth) * i;
            if (i == 0) {
                posX += drawTextPadding;
            }
            if (i == emptyDataLabel.length - 1) {
                posX = mViewWidth - labelWidth - drawTextPadding;
            }
            yOffset = getTextYOffset(posX, posX + labelWidth);
            height = labelY - yOffset;
            mPaintText.setColor(yOffset > 0 ? ContextCompat.getColor(getContext(), R.color.FontTitleColor) : ContextCompat.getColor(getContext(), R.color.color_999999));
            canvas.drawText(emptyDataLabel[i], posX, height, mPaintText);
        }
    }


    private void drawText(Canvas canvas) {
        float height;
        float posX;
        String content;
        float yOffset;
        float labelY = mViewHeight - UIHelper.dp2px(30);
        float textHeight = DrawTextUtils.getTextHeight(mPaintText);
        // With data, each side measures its own time text, because the prefixed texts differ in
        // width from the placeholders.
        float firstWidth = DrawTextUtils.getTextWidth(startTimeText, mPaintText);
        float lastWidth = DrawTextUtils.getTextWidth(endTimeText, mPaintText);

        if (isDrawIndicator) {
            yOffset = getTextYOffset(drawTextPadding, drawTextPadding + firstWidth);
        } else {
            yOffset = 0;
        }

        // 绘制startDate
        posX = drawTextPadding + firstWidth / 2f;
        height = labelY - yOffset;
        mPaintText.setColor(yOffset > 0 ? ContextCompat.getColor(getContext(), R.color.FontTitleColor) : ContextCompat.getColor(getContext(), R.color.color_999999));
        content = startDayText;
        canvas.drawText(content, posX - DrawTextUtils.getTextWidth(content, mPaintText) / 2f, height - textHeight, mPaintText);
        // 绘制 starTime
        canvas.drawText(startTimeText, drawTextPadding, height, mPaintText);

        posX = mViewWidth - drawTextPadding;
        yOffset = getTextYOffset(posX - lastWidth, posX);
        height = labelY - yOffset;

        // 绘制endDate
        posX = mViewWidth - drawTextPadding - lastWidth + lastWidth / 2f;
        mPaintText.setColor(yOffset > 0 ? ContextCompat.getColor(getContext(), R.color.FontTitleColor) : ContextCompat.getColor(getContext(), R.color.color_999999));
        content = endDayText;
        canvas.drawText(content, posX - DrawTextUtils.getTextWidth(content, mPaintText) / 2f, height - textHeight, mPaintText);
        // 绘制 endTime
        canvas.drawText(endTimeText, mViewWidth - drawTextPadding - lastWidth, height, mPaintText);
    }

    /**
     * Returns labelOffset when the indicator is within the span widened by 5dp on each side,
     * otherwise 0. A span of 36–136 has centre 86 and half-width 50; if 5dp is 15 px, an indicator
     * at 150 is 64 away, under 65, so the label rises.
     */
    private float getTextYOffset(float start, float end) {
        if (!isDrawIndicator) {
            return 0;
        }
        float point = (start + end) / 2f;
        float diff = (end - start) / 2f;
        if (Math.abs(point - mIndicatorX) > diff + UIHelper.dp2px(5)) {
            return 0;
        }
        return labelOffset;
    }

    private void checkSelected() {
        // Records are checked in draw order, and the first whose range holds the indicator
        // decides.
        for (SleepDrawRecord item : mList) {
            if (mIndicatorX >= item.mStartX && mIndicatorX <= item.mEndX) {
                // 选择数据相同，不再进行校验
                if (item.mData == mSelectData) {
                    return;
                }
                // mSelectData changes only when a listener is set, so a listener added later still
                // receives the current entry on the next move.
                if (mSelectListener != null) {
                    mSelectListener.onSelect(item.mData);
                    mSelectData = item.mData;
                }
                return;
            }
        }
    }


    /**
     * The data must be non-null; its times are read at once. Start and end are in seconds, as the
     * formatters multiply by 1000.
     */
    public void setData(SleepData mData) {
        this.mData = mData;
        initTimeStr(mData);
        // The cast applies to the difference before the division by 60, so the span is in whole
        // minutes with the remainder dropped.
        totalMinute = (int) (this.mData.getEndTime() - this.mData.getStartTime()) / 60;
        // The indicator starts at the right end of the bar area; before the first size change
        // mViewWidth is 0, so this is -drawPadding until onSizeChanged moves it.
        mIndicatorX = mViewWidth - drawPadding;
        invalidate();
    }

    public void setDrawIndicator(boolean isDrawIndicator) {
        this.isDrawIndicator = isDrawIndicator;
    }

    public SleepData getData() {
        return mData;
    }

    /**
     * Replaces the default labels with the data's own times; the time texts get a fixed word
     * prefix.
     */
    private void initTimeStr(SleepData mData) {
        startDayText = formatDay(mData.getStartTime());
        startTimeText = "入睡 " + formatTime(mData.getStartTime());
        endDayText = formatDay(mData.getEndTime());
        endTimeText = "醒来 " + formatTime(mData.getEndTime());
    }


    public interface OnSelectListener {
        void onSelect(SleepTypeData data);
    }

    /**
     * The X range of one drawn bar and the entry it shows, used for hit testing by checkSelected.
     */
    private static final class SleepDrawRecord {
        private final float mStartX;
        private final float mEndX;
        private final SleepTypeData mData;

        private SleepDrawRecord(float startX, float endX, SleepTypeData data) {
            mStartX = startX;
            mEndX = endX;
            mData = data;
        }
    }

    public void setSelectListener(OnSelectListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    public void setIndicatorColor(@ColorInt int color) {
        mDrawHelp.setIndicatorColor(color);
    }

    /**
     * The argument is in seconds despite its name and is multiplied by 1000 for Date. A new
     * formatter is built per call and uses the default locale and time zone.
     */
    private String formatDay(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(new Date(timeMillis * 1000));
    }

    /**
     * Same seconds handling as formatDay, giving 24-hour time.
     */
    private String formatTime(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(timeMillis * 1000));
    }
}
