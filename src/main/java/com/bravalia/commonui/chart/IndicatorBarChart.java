/*
 * A touch-driven bar chart with a vertical indicator line that snaps to the nearest bar slot and
 * reports the selection through a listener. `setType` chooses the slot layout, axis range, bar
 * width and x labels. `setData` rebuilds the data so that set 0 is always a transparent
 * placeholder with one zero-height entry per slot, and real data sets follow it. `onDraw` paints
 * labels, scale lines, range bands and the indicator before the bars. Touches move the indicator,
 * and `checkAttach` or `forceAttach` snap it to an entry.
 */
package com.bravalia.commonui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.bravalia.commonui.R;
import com.bravalia.commonui.chart.data.BarChartData;
import com.bravalia.commonui.chart.data.RangeFill;
import com.bravalia.commonui.chart.data.XAxisLabel;
import com.bravalia.commonui.utils.DrawTextUtils;
import com.bravalia.commonui.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class IndicatorBarChart extends BaseBarChart {

    /**
     * `item` is the selected entry's x value truncated to an int, passed together with the entry
     * itself.
     */
    public interface OnSelectListener {
        void onSelect(int item, BarEntry entry);
    }

    private final MyGestureDetector mDetector = new MyGestureDetector();
    /**
     * Created during field initialisation, so it reads the view's context before the constructor
     * body runs.
     */
    private final IndicatorDrawHelp mDrawHelp = new IndicatorDrawHelp(getContext());

    // padding
    private float mPaddingStart;
    private float mPaddingEnd;
    private float mScaleTextPadding;
    private float mIndicatorX;// 指示线x坐标
    private float mDrawStart;
    private float mDrawEnd;

    // label
    private final Paint mPaintText;
    private final Paint mPaintHighlight;
    private final Paint mScaleLinePaint;
    private final Paint mScaleTextPaint;
    private final Paint mPaintRangeFill;
    /**
     * Slot layout selector used by `createXScaleData`, `refreshXRange`, `refreshLabels` and
     * `refreshBarWidth`; values 0 and 7 share the hourly layout, and any value not matched falls
     * back to one slot per day of the month of `mTime`.
     */
    private int mType = 0;
    private XAxisLabel[] mLabels = XAxisLabel.DAY_LABELS;
    /**
     * Values at which horizontal scale lines are drawn; empty by default, so no scale lines appear
     * until `setCustomLabel` is called.
     */
    private float[] mScaleArr = new float[]{};
    private boolean isForceAttach = false;
    /**
     * Pixel distance from the indicator within which `forceAttach` accepts a real-data entry.
     */
    private float forceMax = 50;
    private boolean isShowScaleDecimal = false;
    private List<RangeFill> mRangeFills = new ArrayList<>();

    private OnSelectListener mSelectListener;
    private int mViewWidth;
    private int mViewHeight;
    private float textWidth;
    /**
     * How far a label near the indicator is lifted above its normal baseline.
     */
    private float labelOffset = UIHelper.dp2px(6);

    private BarChartData mBarChartData;
    private BarEntry mSelectedEntry;

    private int mBarColor; // 主色
    private int mHighlightColor;

    public IndicatorBarChart(Context context) {
        this(context, null);
    }

    public IndicatorBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IndicatorBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The large bottom offset keeps the bars clear of the x labels and the indicator band
        // drawn across the bottom of the view.
        setExtraTopOffset(10);
        setExtraBottomOffset(60);
        setExtraLeftOffset(12);
        setExtraRightOffset(30);

        mPaddingStart = UIHelper.dp2px(12);
        mPaddingEnd = UIHelper.dp2px(30);
        mScaleTextPadding = UIHelper.dp2px(2);

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(Color.parseColor("#999999"));
        mPaintText.setTextSize(UIHelper.dp2px(10));
        mPaintText.setStrokeWidth(1);

        mPaintHighlight = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintHighlight.setColor(ContextCompat.getColor(getContext(), R.color.color_333331));
        mPaintHighlight.setTextSize(UIHelper.dp2px(10));
        mPaintHighlight.setFakeBoldText(true);
        mPaintHighlight.setStrokeWidth(1);


        mScaleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_line));
        mScaleLinePaint.setStrokeWidth(UIHelper.dp2px(1));

        mScaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        mScaleTextPaint.setStrokeWidth(UIHelper.dp2px(1));
        mScaleTextPaint.setTextSize(UIHelper.dp2px(10));

        mPaintRangeFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRangeFill.setColor(Color.parseColor("#EEEEEE"));
        mPaintRangeFill.setStrokeWidth(UIHelper.dp2px(1));
        mPaintRangeFill.setStyle(Paint.Style.FILL);
        mPaintRangeFill.setTextSize(UIHelper.dp2px(10));

        // 添加x轴刻度占位数据
        mBarData.addDataSet(createXScaleData());

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        // Scale lines and range bands span from the start padding to the end padding; the space
        // past `mDrawEnd` holds their value text.
        mDrawStart = mPaddingStart;
        mDrawEnd = w - mPaddingEnd;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        drawXLabel(canvas);

        drawScale(canvas);

        drawRangeFill(canvas);

        RectF drawRect = mViewPortHandler.getContentRect();
        mDrawHelp.drawIndicatorLine(canvas, drawRect.top, drawRect.bottom, mIndicatorX);

        mDrawHelp.drawIndicatorCircle(canvas, mViewHeight, mViewWidth, mIndicatorX);

        // The chart's own drawing runs last, so bars are painted over the range fills and the
        // indicator line.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The parent may intercept only when the detector reports a downward vertical move, so the
        // page can scroll while horizontal drags stay with the chart.
        requestDisallowInterceptTouchEvent(mDetector.onTouch(event));
        float x = event.getX();

        mIndicatorX = x;
        // The indicator is clamped to [0, width - end padding], keeping it out of the right-hand
        // scale text column.
        if (x < 0) {
            mIndicatorX = 0;
        } else if (x > mViewWidth - mPaddingEnd) {
            mIndicatorX = mViewWidth - mPaddingEnd;
        }
        // A press only moves the indicator freely; snapping to an entry and notifying the listener
        // happen on move and up events.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            checkAttach();
        }
        invalidate();
        return true;
    }

    /**
     * 刻度线
     */
    private void drawScale(Canvas canvas) {
        for (float m : mScaleArr) {
            float y = getY(m);
            canvas.drawLine(mDrawStart, y, mDrawEnd, y, mScaleLinePaint);
            // With decimals off the value is truncated, so 12.7 is shown as "12"; the +10 px moves
            // the text below the line.
            canvas.drawText(isShowScaleDecimal ? m + "" : (int) m + "", mDrawEnd + mScaleTextPadding, y + 10, mScaleTextPaint);
        }
    }

    /**
     * 范围区域
     */
    private void drawRangeFill(Canvas canvas) {

        if (mRangeFills.isEmpty()) {
            return;
        }

        for (RangeFill m : mRangeFills) {

            // The line and the top of the fill sit at the exact max; only the integer label uses
            // the truncated value.
            int maxNumber = (int) m.getMax();

            float maxY = getY(m.getMax());
            float minY = getY(m.getMin());
            int lineColor = m.getLineColor();
            int fillColor = m.getFillColor();

            mPaintRangeFill.setColor(lineColor);

            int lineStyle = m.getLineStyle();
            // The paint is shared across every band, so its dash effect is reset each pass before
            // it is optionally set again.
            mPaintRangeFill.setPathEffect(null);
            // 1 为虚线
            if (lineStyle == 1) {
                // Dashes of 15 px drawn and 5 px gap, measured in pixels.
                float[] dashes = {15, 5};
                DashPathEffect dashEffect = new DashPathEffect(dashes, 0);
                mPaintRangeFill.setPathEffect(dashEffect);
            }
            canvas.drawLine(mDrawStart, maxY, mDrawEnd, maxY, mPaintRangeFill);

            if (!TextUtils.isEmpty(m.getRangText())) {
                mPaintRangeFill.setColor(m.getRangTextColor());
                canvas.drawText(m.getRangText(), mDrawEnd - mScaleTextPadding * 25, maxY - 15, mPaintRangeFill);
            } else {
                canvas.drawText(m.isInteger() ? maxNumber + "" : m.getMax() + "", mDrawEnd + mScaleTextPadding, maxY + 10, mPaintRangeFill);
            }
            mPaintRangeFill.setColor(fillColor);
            // The band fills between the max and min values, painted after the line and text with
            // the same paint now set to the fill color.
            canvas.drawRect(mDrawStart, maxY, mDrawEnd, minY, mPaintRangeFill);
        }


    }

    private float getY(float m) {
        // Only the y coordinate of the mapped point is used; the x value 1 passed in has no effect
        // on the result.
        return (float) getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(1, m).y;
    }


    /**
     * 创建x轴刻度数据
     */
    private BarDataSet createXScaleData() {
        List<BarEntry> dataSet = new ArrayList<>();
        int start = 1;
        int count;
        // Builds one zero-height entry per slot from start to count inclusive, for example type 0
        // gives x = 0..23 (24 slots), type 1 gives 1..7, and type 6 gives 0..1439.
        if (mType == 1) {
            count = 7;
        } else if (mType == 0 || mType == 7) {
            start = 0;
            count = 23;
        } else if (mType == 3) {
            start = 1;
            count = 12;
        } else if (mType == 4) {
            start = 0;
            count = 48;
        } else if (mType == 5) {
            start = 0;
            count = 288;
        } else if (mType == 6) {
            start = 0;
            count = 1439;
        } else {
            count = ChartUtils.getDayCount(mTime);
        }
        for (int i = start; i <= count; i++) {
            dataSet.add(new BarEntry(i, 0));
        }
        BarDataSet barDataSet = new BarDataSet(dataSet, "");
        barDataSet.setDrawIcons(false);
        // Color 0 is fully transparent, so these entries occupy slots for hit-testing without
        // drawing visible bars.
        barDataSet.setColor(0);
        return barDataSet;
    }

    private void drawXLabel(Canvas canvas) {
        measureTextWidth();
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        float textY = mViewHeight - UIHelper.dp2px(30);
        float minX = UIHelper.dp2px(2);
        // The rightmost label position leaves room for the right axis labels only when those
        // labels are enabled.
        float maxX = getAxisRight().isDrawLabelsEnabled() ? mViewWidth - mPaddingEnd - textWidth : mViewWidth - textWidth;

        for (int index = 0; index < mLabels.length; index++) {
            // Each label is centred on its axis value and then clamped so it stays inside the
            // view.
            float x = (float) transformer.getPixelForValues(mLabels[index].getValue(), 1).x - textWidth / 2;
            if (x < minX) {
                x = minX;
            }
            if (x > maxX) {
                x = maxX;
            }
            // A label whose centre lies near the indicator is raised by `labelOffset` and drawn in
            // the bold highlight paint.
            float yOffset = getTextYOffset(x);
            float y = textY - yOffset;
            canvas.drawText(mLabels[index].getFormatLabel(), x, y, yOffset != 0 ? mPaintHighlight : mPaintText);
            if (index == 0) {
                // The extra line above the first label sits one text height higher, and it is
                // highlighted together with that label.
                float yUp = y - DrawTextUtils.getTextHeight(mPaintText);
                // 在第一个标签上方绘制周起始日期或年份
                if (mType == 1) { //周
                    long time = ChartUtils.getWeekFirst(mTime);
                    canvas.drawText(ChartUtils.getDayFromTime(time), x, yUp, yOffset != 0 ? mPaintHighlight : mPaintText);
                } else if (mType == 3) { //年
                    canvas.drawText(ChartUtils.getYearFromTime(mTime) + "", x, yUp, yOffset != 0 ? mPaintHighlight : mPaintText);
                }
            }
        }
    }

    private void measureTextWidth() {
        for (XAxisLabel m : mLabels) {
            // The width is the maximum seen so far and it is never lowered, so after a type change
            // it can stay at the widest label of an earlier label set.
            textWidth = Math.max(textWidth, mPaintText.measureText(m.getFormatLabel()));
        }
    }

    private float getTextYOffset(float x) {
        // For example, with `textWidth` 20 and x 100 the label centre is 110; an indicator at 120
        // is 10 px away, which is within 10 + 5dp, so the label is lifted.
        if (Math.abs(x + textWidth / 2 - mIndicatorX) <= textWidth / 2 + UIHelper.dp2px(5)) {
            return labelOffset;
        } else {
            return 0;
        }
    }

    /**
     * Snaps the indicator to the placeholder slot whose pixel x is nearest the indicator, then to
     * the matching entry in set 1 if one exists, and notifies the listener.
     */
    private void checkAttach() {
        if (isForceAttach) {
            forceAttach();
            return;
        }
        BarData data = getData();
        if (data == null) return;
        List<IBarDataSet> dataSets = data.getDataSets();
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        // Set 0 is the placeholder set that `setData` always places first, so this search covers
        // every slot even where no real bar exists.
        IBarDataSet firstSet = dataSets.get(0);
        IBarDataSet secondSet = null;
        if (dataSets.size() > 1) secondSet = dataSets.get(1);

        BarEntry entry = null;
        float mIndex = Float.MAX_VALUE;
        for (int j = 0; j < firstSet.getEntryCount(); j++) {
            BarEntry ne = firstSet.getEntryForIndex(j);
            float x = (float) transformer.getPixelForValues(ne.getX(), ne.getY()).x;
            float difference = Math.abs(x - mIndicatorX);
            if (mIndex > difference) {
                entry = ne;
                mIndex = difference;
            }
        }
        mSelectedEntry = entry;
        if (mSelectedEntry == null) return;
        // Only set 1 is consulted; if it holds several entries at the same x, the last one found
        // is chosen.
        if (secondSet != null) {
            for (int i = 0; i < secondSet.getEntryCount(); i++) {
                BarEntry ne = secondSet.getEntryForIndex(i);
                if (ne.getX() == entry.getX()) {
                    mSelectedEntry = ne;
                }
            }
        }

        // The indicator moves onto the chosen entry's exact pixel x, which is what makes it snap.
        mIndicatorX = (float) transformer.getPixelForValues(mSelectedEntry.getX(), mSelectedEntry.getY()).x;
        if (mSelectListener != null) {
            mSelectListener.onSelect((int) mSelectedEntry.getX(), mSelectedEntry);
        }
    }

    /**
     * Prefers the nearest entry from any real data set (index 1 and up) that lies within
     * `forceMax` pixels of the indicator; otherwise it falls back to the nearest placeholder slot.
     */
    private void forceAttach() {
        List<IBarDataSet> dataSets = getData().getDataSets();
        Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
        BarEntry entry = null;
        float mIndex = Float.MAX_VALUE;

        if (dataSets.size() > 1) {
            float mIndexForce = Float.MAX_VALUE;
            BarEntry entryForce = null;
            for (int i = 1; i < dataSets.size(); i++) {
                IBarDataSet dataSet = dataSets.get(i);
                for (int j = 0; j < dataSet.getEntryCount(); j++) {
                    BarEntry ne = dataSet.getEntryForIndex(j);
                    float x = (float) transformer.getPixelForValues(ne.getX(), ne.getY()).x;
                    float difference = Math.abs(x - mIndicatorX);
                    // Entries farther than `forceMax` pixels are skipped, so a distant real bar
                    // never wins over the placeholder fallback.
                    if (difference > forceMax) {
                        continue;
                    }
                    if (mIndexForce > difference) {
                        entryForce = ne;
                        mIndexForce = difference;
                    }
                }
            }
            entry = entryForce;
        }

        // 附近没有数据点时，退回到刻度数据集中最近的点
        if (entry != null) {
            mSelectedEntry = entry;
            mIndicatorX = (float) transformer.getPixelForValues(mSelectedEntry.getX(), mSelectedEntry.getY()).x;
            if (mSelectListener != null) {
                mSelectListener.onSelect((int) mSelectedEntry.getX(), mSelectedEntry);
            }
            return;
        }

        // In this fallback path the indicator is not moved onto the slot; it stays where the touch
        // left it, while the selection and listener still use the nearest slot.
        IBarDataSet dataSet = dataSets.get(0);
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry ne = dataSet.getEntryForIndex(j);
            float x = (float) transformer.getPixelForValues(ne.getX(), ne.getY()).x;
            float difference = Math.abs(x - mIndicatorX);
            if (mIndex > difference) {
                entry = ne;
                mIndex = difference;
            }
        }
        mSelectedEntry = entry;
        if (mSelectListener != null) {
            mSelectListener.onSelect((int) mSelectedEntry.getX(), mSelectedEntry);
        }
    }

    @Override
    public void setData(BarChartData data) {
        mBarChartData = data;
        // `mTime` must be set before the labels and x range are refreshed, because the month
        // labels and the day count both derive from it.
        mTime = data.getTime();
        refreshLabels();
        refreshXRange();
        // Clearing and re-adding the placeholder keeps it at index 0, which both snapping methods
        // depend on.
        mBarData.getDataSets().clear();
        mBarData.addDataSet(createXScaleData());
        List<BarEntry> dataSet = data.getData();
        if (dataSet != null && dataSet.size() > 0) {
            mBarDataSet = new BarDataSet(dataSet, "");
            // The custom bar and highlight colors apply only after `setBarColor` has set a
            // non-zero color; otherwise the library default is kept.
            if (mBarColor != 0) {
                mBarDataSet.setColor(mBarColor);
                mBarDataSet.setHighLightColor(mHighlightColor);
            }
            mBarData.addDataSet(mBarDataSet);
        }
        // A non-empty color array replaces the single bar color, giving per-bar colors.
        if (data.getColors() != null && data.getColors().length > 0 && mBarDataSet != null) {
            mBarDataSet.setColors(data.getColors());
        }

        mBarData.setDrawValues(false);
        setData(mBarData);
        checkAttach();
        invalidate();
    }

    /**
     * Appends another data set after the existing ones; the given color is applied only when a
     * non-zero bar color has been set.
     */
    public void addData(List<BarEntry> dataSet, int color) {
        if (dataSet != null && dataSet.size() > 0) {
            BarDataSet dataSet1 = new BarDataSet(dataSet, "");
            if (mBarColor != 0) {
                dataSet1.setColor(color);
            }
            mBarData.addDataSet(dataSet1);
        }
        mBarData.setDrawValues(false);
        setData(mBarData);
        checkAttach();
        invalidate();
    }

    public void addData(List<BarEntry> dataSet, int color, int highlightColor) {
        if (dataSet != null && dataSet.size() > 0) {
            BarDataSet dataSet1 = new BarDataSet(dataSet, "");
            if (mBarColor != 0) {
                dataSet1.setColor(color);
                dataSet1.setHighLightColor(highlightColor);
            }
            mBarData.addDataSet(dataSet1);
        }
        mBarData.setDrawValues(false);
        setData(mBarData);
        checkAttach();
        invalidate();
    }

    public void setType(int type, long time) {
        mType = type;
        refreshXRange();
        refreshLabels();
        refreshBarWidth();
        // Resets the chart to an empty data set for the new type, which also rebuilds the
        // placeholder slots to match the new layout.
        setData(new BarChartData(time, null));
        invalidate();
    }

    private void refreshBarWidth() {
        // Bar width is a fraction of one slot, so a width of 0.2 uses a fifth of each slot.
        if (mType == 0) {
            mBarData.setBarWidth(0.2f);
        } else if (mType == 1) {
            mBarData.setBarWidth(0.2f);
        } else if (mType == 4) {
            mBarData.setBarWidth(0.2f);
        } else if (mType == 5) {
            mBarData.setBarWidth(0.1f);
        } else if (mType == 6) {
            mBarData.setBarWidth(0.5f);
        } else if (mType == 3) {
            mBarData.setBarWidth(0.4f);
        } else if (mType == 7) {
            mBarData.setBarWidth(0.4f);
        } else {
            mBarData.setBarWidth(0.6f);
        }
    }

    private void refreshLabels() {
        if (mType == 1) {
            mLabels = XAxisLabel.WEEK_LABELS;
        } else if (mType == 3) {
            mLabels = XAxisLabel.YEAR_LABELS;
        } else if (mType == 4) {
            mLabels = XAxisLabel.DAY_LABELS_HALF_HOUR;
        } else if (mType == 5) {
            mLabels = XAxisLabel.DAY_LABELS_5_MINUTE;
        } else if (mType == 6) {
            mLabels = XAxisLabel.DAY_LABELS_MINUTE;
        } else if (mType == 0 || mType == 7) {
            mLabels = XAxisLabel.DAY_LABELS;
        } else {
            mLabels = XAxisLabel.getMonthLabels(mTime);
        }
    }

    private void refreshXRange() {
        XAxis xAxis = getXAxis();
        // The axis extends half a slot past the first and last slot, for example 0.5 to 7.5 for
        // week slots 1..7, so the edge bars are not clipped.
        if (mType == 1) {
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(7.5f);
        } else if (mType == 3) {
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(12.5f);
        } else if (mType == 0 || mType == 7) {
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(23.5f);
        } else if (mType == 4) {
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(48.5f);
        } else if (mType == 5) {
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(288.5f);
        } else if (mType == 6) {
            // The per-minute layout uses a wider margin of 30 slots on each side, matching its
            // 1440 slots.
            xAxis.setAxisMinimum(-30f);
            xAxis.setAxisMaximum(1470f);
        } else {
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(0.5f + ChartUtils.getDayCount(mTime));
        }
    }


    public void setSelectListener(OnSelectListener selectListener) {
        mSelectListener = selectListener;
    }

    public void setIndicatorColor(int color) {
        mDrawHelp.setIndicatorColor(color);
    }

    public void selectIndex(int index) {
        // Deferred with `post`, so the index-to-pixel mapping is read on a later pass of the UI
        // thread rather than inside the caller.
        post(() -> {
            Transformer transformer = getTransformer(YAxis.AxisDependency.LEFT);
            mIndicatorX = (float) transformer.getPixelForValues(index, 1).x;
            checkAttach();
            invalidate();
        });

    }

    /**
     * 自定义刻度
     */
    public void setCustomLabel(float[] scales) {
        setCustomLabel(scales, false);
    }

    /**
     * 自定义刻度
     */
    public void setCustomLabel(float[] scarr, boolean decimal) {
        // Takes the array as given, without copying it; the change appears on the next redraw.
        mScaleArr = scarr;
        isShowScaleDecimal = decimal;
    }

    public void setBarColor(int barColor) {
        mBarColor = barColor;
    }

    public void setHighlightColor(int highlightColor) {
        mHighlightColor = highlightColor;
    }

    public BarEntry getSelectedEntry() {
        return mSelectedEntry;
    }

    public BarChartData getBarChartData() {
        return mBarChartData;
    }

    /**
     * 是否强制归属，触摸超过最大范围，会尽可能pick任意一个点
     *
     * @param forceAttach 是否强制归属
     *
     */
    public void setForceAttach(boolean forceAttach) {
        this.isForceAttach = forceAttach;
    }

    /**
     * Bands are drawn in insertion order, so a later band's fill paints over earlier ones where
     * they overlap.
     */
    public void addRangFill(RangeFill rangeFill) {
        mRangeFills.add(rangeFill);
    }

    public void clearRangeFill() {
        mRangeFills.clear();
    }
}
