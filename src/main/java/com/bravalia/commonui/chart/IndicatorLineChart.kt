/*
 * Shows one or more lines over a period whose x slots come from the type and time, with a vertical
 * indicator the user drags. setType and setData set the time, the x range and the labels, then
 * rebuild the line data. addData appends lines without clearing them. Touch and selectIndex move
 * mIndicatorX, a pixel position in view coordinates. checkAttach then snaps it onto a point or
 * slot centre, stores mSelectedEntry and calls selectListener. onDraw paints labels, scale lines,
 * range fills and the indicator beneath the library's lines, and optional dots above them.
 */
package com.bravalia.commonui.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.bravalia.commonui.R
import com.bravalia.commonui.chart.data.LineChartData
import com.bravalia.commonui.chart.data.RangeFill
import com.bravalia.commonui.chart.data.ScaleLabel
import com.bravalia.commonui.chart.data.XAxisLabel
import com.bravalia.commonui.utils.UIHelper
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Line chart with a draggable vertical indicator, the line sibling of IndicatorBarChart: the
 * same period types, x labels, scale lines and range fills. The indicator snaps to the slot under
 * it and reports that slot's index with the nearest point, or null when no point is near. Without
 * setType it spans the minutes of a day (type 6).
 */
class IndicatorLineChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : BaseLineChart(context, attrs, defStyleAttr) {

    fun interface OnSelectListener {
        fun onSelect(index: Int, entry: Entry?)
    }

    /**
     * Called by every checkAttach run with the slot index and the snapped point or null, so a drag
     * or a data change can report the same index repeatedly.
     */
    var selectListener: ((Int, Entry?) -> Unit)? = null

    /**
     * Its onTouch result is passed to requestDisallowInterceptTouchEvent, which decides whether
     * the parent may take over the gesture.
     */
    private val mDetector = MyGestureDetector()
    private val mDrawHelp = IndicatorDrawHelp(context)
    /**
     * Touch x is clamped to the view width minus this, so the indicator cannot reach the right
     * margin where scale values are drawn.
     */
    private val mPaddingEnd = UIHelper.dp2px(30).toFloat()
    /**
     * How far a label near the indicator is lifted above the others.
     */
    private val mLabelOffset = UIHelper.dp2px(6).toFloat()
    private val mPaintText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = UIHelper.dp2px(10).toFloat()
    }
    /**
     * Paint for the x label closest to the indicator, set bold and in a darker colour.
     */
    private val mPaintHighlight = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_333331)
        textSize = UIHelper.dp2px(10).toFloat()
        isFakeBoldText = true
    }
    private val mScaleLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_line)
        strokeWidth = UIHelper.dp2px(1).toFloat()
    }
    private val mScaleTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_999999)
        textSize = UIHelper.dp2px(10).toFloat()
    }
    /**
     * Shared by every range fill; drawRangeFills resets its colour and dash for each fill before
     * drawing.
     */
    private val mPaintRangeFill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = UIHelper.dp2px(10).toFloat()
    }
    private val mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Matches the default minute labels, but the x axis range is set only once setData or setType
     * runs refreshLabelsAndRange.
     */
    private var mType = 6
    /**
     * Unix seconds; only the month type uses it, through the day count and the month labels.
     */
    private var mTime = System.currentTimeMillis() / 1000L
    private var mLabels: Array<XAxisLabel> = XAxisLabel.DAY_LABELS_MINUTE
    private var mScales: List<ScaleLabel> = emptyList()
    /**
     * When true, onDraw prints every scale value with Float.toString, so 50 shows as 50.0.
     */
    private var isShowScaleDecimal = false
    private val mRangeFills = mutableListOf<RangeFill>()
    /**
     * 0 until the first touch or selectIndex; checkAttach replaces it with the snapped position.
     */
    private var mIndicatorX = 0f
    private var isSmooth = false
    private var isSelectMutable = false
    private var isDrawCircle = false
    private var mCircleStyle = 1
    private var mSelectedEntry: Entry? = null

    init {
        setExtraTopOffset(10f)
        // The 60 bottom offset leaves room for the x labels, drawn 30dp above the view bottom; the
        // right offset holds the scale values drawn right of the content.
        setExtraBottomOffset(60f)
        setExtraLeftOffset(12f)
        setExtraRightOffset(30f)
    }

    fun setSelectListener(listener: OnSelectListener) {
        // Wraps the Java-style listener into the lambda that checkAttach invokes.
        selectListener = { index, entry -> listener.onSelect(index, entry) }
    }

    fun setIndicatorColor(color: Int) {
        mDrawHelp.setIndicatorColor(color)
    }

    fun setSmooth(smooth: Boolean) {
        isSmooth = smooth
    }

    /**
     * True lets the indicator pick points of every line; false only of the first.
     */
    fun setSelectMutable(mutable: Boolean) {
        isSelectMutable = mutable
    }

    fun setIsDrawCircle(drawCircle: Boolean) {
        isDrawCircle = drawCircle
    }

    /**
     * 1 draws filled dots on the points, 2 rings.
     */
    fun setDrawCircleStyle(style: Int) {
        mCircleStyle = style
    }

    fun setCustomLabel(scales: FloatArray) {
        setCustomLabel(scales, false)
    }

    fun setCustomLabel(scales: FloatArray, decimal: Boolean) {
        mScales = scales.map { ScaleLabel(it) }
        isShowScaleDecimal = decimal
    }

    fun setCustomLabel(vararg scales: ScaleLabel) {
        mScales = scales.toList()
        // Decimals are turned on for all labels if any value has a fraction, e.g. 2.5 makes 2
        // print as 2.0.
        isShowScaleDecimal = scales.any { it.value != it.value.toInt().toFloat() }
    }

    @JvmName("setCustomLabelArray")
    fun setCustomLabel(scales: Array<ScaleLabel>) {
        setCustomLabel(*scales)
    }

    fun addRangFill(rangeFill: RangeFill) {
        // Fills accumulate until clearRangeFill and are drawn in insertion order, each over the
        // ones before.
        mRangeFills.add(rangeFill)
    }

    fun clearRangeFill() {
        mRangeFills.clear()
    }

    fun getSelectedEntry(): Entry? = mSelectedEntry

    /**
     * Types as in IndicatorBarChart: 0 and 7 hours, 1 week days, 2 month days, 3 months, 4 half
     * hours, 5 five minutes, 6 minutes. Clears the lines.
     */
    fun setType(type: Int, time: Long) {
        mType = type
        // Passing an empty list clears every line and rebuilds the range and labels for the new
        // type.
        setData(LineChartData(time, emptyList()))
    }

    /**
     * Replaces every line by the data's points, drawn in the line colour over the fill.
     */
    fun setData(data: LineChartData) {
        mTime = data.time
        // The range and labels must be refreshed before the line data is rebuilt and before
        // checkAttach maps pixels to the new x range.
        refreshLabelsAndRange()
        // Clearing also drops lines added through addData.
        mLineData.dataSets.clear()
        val entries = data.data
        // With null or no entries the chart is left with no data sets, but the range, labels and
        // indicator are still refreshed.
        if (!entries.isNullOrEmpty()) {
            mLineDataSet = createSet(entries, mLineColor).apply {
                if (mFillDrawable != null) {
                    setDrawFilled(true)
                    setFillDrawable(mFillDrawable)
                }
            }
            mLineData.addDataSet(mLineDataSet)
        }
        // Hands the rebuilt line data to the inherited setData overload so the chart draws the new
        // sets.
        setData(mLineData)
        // Runs before invalidate so the indicator position and selected point are current when
        // drawn; the listener fires here as well.
        checkAttach()
        invalidate()
    }

    /**
     * Adds one more line, without fill.
     */
    fun addData(entries: List<Entry>?, color: Int) {
        // Null or empty entries add nothing but still re-snap the indicator and report.
        if (!entries.isNullOrEmpty()) {
            mLineData.addDataSet(createSet(entries, color))
        }
        setData(mLineData)
        checkAttach()
        invalidate()
    }

    /**
     * The mode is taken from isSmooth when the set is built, so setSmooth affects only lines
     * created afterwards.
     */
    private fun createSet(entries: List<Entry>, color: Int) = LineDataSet(entries.toMutableList(), "").apply {
        mode = if (isSmooth) LineDataSet.Mode.HORIZONTAL_BEZIER else LineDataSet.Mode.LINEAR
        setDrawCircles(false)
        setDrawValues(false)
        lineWidth = 1.5f
        this.color = color
    }

    fun selectIndex(index: Int) {
        // Posted so the transformer has the laid-out size.
        post {
            // The index is an x value, e.g. in type 6 index 720 puts the indicator at the 12:00
            // minute.
            mIndicatorX = pixelX(index.toFloat())
            checkAttach()
            invalidate()
        }
    }

    private fun refreshLabelsAndRange() {
        val days = ChartUtils.getDayCount(mTime)
        // Slot types centre each slot on a whole number with half a slot of margin, e.g. week
        // 0.5..7.5 holds days 1..7; minutes span 0..1439 exactly; types 0, 7 and unknown use hours
        // -0.5..23.5.
        val (min, maxX) = when (mType) {
            1 -> 0.5f to 7.5f
            2 -> 0.5f to days + 0.5f
            3 -> 0.5f to 12.5f
            4 -> -0.5f to 48.5f
            5 -> -0.5f to 288.5f
            6 -> 0f to 1439f
            else -> -0.5f to 23.5f
        }
        xAxis.axisMinimum = min
        xAxis.axisMaximum = maxX
        mLabels = when (mType) {
            1 -> XAxisLabel.WEEK_LABELS
            2 -> XAxisLabel.getMonthLabels(mTime)
            3 -> XAxisLabel.YEAR_LABELS
            4 -> XAxisLabel.DAY_LABELS_HALF_HOUR
            5 -> XAxisLabel.DAY_LABELS_5_MINUTE
            6 -> XAxisLabel.DAY_LABELS_MINUTE
            else -> XAxisLabel.DAY_LABELS
        }
    }

    /**
     * Maps an x value to a pixel on the left-axis transformer; the y value passed is ignored.
     */
    private fun pixelX(value: Float) =
        getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(value, 0f).x.toFloat()

    private fun pixelY(value: Float) =
        getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0f, value).y.toFloat()

    /**
     * Snaps the indicator to the slot under it and reports it. A point counts as near when it is
     * within half a slot or 8dp of the indicator, whichever is wider; the indicator then moves onto
     * it.
     */
    private fun checkAttach() {
        val content = mViewPortHandler.contentRect
        // Before layout the content has no width, so nothing is mapped or reported.
        if (content.width() <= 0f) return
        val minX = xAxis.axisMinimum
        val maxX = xAxis.axisMaximum
        // Linear pixel-to-value map, e.g. content from 0 to 1000px on 0..1439 with the indicator
        // at 500 gives 719.5.
        val value = minX + (mIndicatorX - content.left) / content.width() * (maxX - minX)
        val first = kotlin.math.ceil(minX.toDouble()).toInt()
        val last = kotlin.math.floor(maxX.toDouble()).toInt()
        // That 719.5 rounds to 720; the week range 0.5..7.5 clamps to 1..7. Using max(first, last)
        // keeps coerceIn valid when the range holds no whole number.
        var index = value.roundToInt().coerceIn(first, max(first, last))
        // Half a slot in pixels, but at least 8dp. In the minute type a slot is under 1px on a
        // 1000px chart, so the 8dp wins.
        val reach = max(abs(pixelX(1f) - pixelX(0f)) / 2f, UIHelper.dp2px(8).toFloat())
        // Only the first line is searched unless setSelectMutable(true).
        val sets = mLineData.dataSets.let { if (isSelectMutable) it else it.take(1) }
        var nearest: Entry? = null
        var distance = Float.MAX_VALUE
        for (set in sets) {
            for (i in 0 until set.entryCount) {
                val e = set.getEntryForIndex(i)
                val d = abs(pixelX(e.x) - mIndicatorX)
                // The strict comparison keeps the earlier point on ties, so earlier lines win.
                if (d <= reach && d < distance) {
                    nearest = e
                    distance = d
                }
            }
        }
        if (nearest != null) {
            index = nearest.x.roundToInt()
        }
        mSelectedEntry = nearest
        // The indicator jumps onto the point, or onto the slot centre when no point is within
        // reach.
        mIndicatorX = pixelX(nearest?.x ?: index.toFloat())
        selectListener?.invoke(index, nearest)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        requestDisallowInterceptTouchEvent(mDetector.onTouch(event))
        // The clamp uses view coordinates, not the content rect, so the indicator can sit left of
        // the plotted area.
        mIndicatorX = event.x.coerceIn(0f, width - mPaddingEnd)
        // On ACTION_DOWN the indicator follows the finger unsnapped; later events snap and report.
        if (event.action != MotionEvent.ACTION_DOWN) {
            checkAttach()
        }
        invalidate()
        return true
    }

    /**
     * Scale lines, fills and the indicator are drawn before super, so the lines appear on top of
     * them; dots come last.
     */
    override fun onDraw(canvas: Canvas) {
        val content = mViewPortHandler.contentRect
        drawXLabels(canvas)
        for (scale in mScales) {
            val y = pixelY(scale.value)
            canvas.drawLine(content.left, y, content.right, y, mScaleLinePaint)
            val text = if (isShowScaleDecimal) scale.value.toString() else scale.value.toInt().toString()
            // The 10px added to the baseline places the value roughly centred on its scale line.
            canvas.drawText(text, content.right + UIHelper.dp2px(2), y + 10, mScaleTextPaint)
        }
        drawRangeFills(canvas)
        mDrawHelp.drawIndicatorLine(canvas, content.top, content.bottom, mIndicatorX)
        mDrawHelp.drawIndicatorCircle(canvas, height.toFloat(), width.toFloat(), mIndicatorX)
        super.onDraw(canvas)
        if (isDrawCircle) drawCircles(canvas)
    }

    private fun drawXLabels(canvas: Canvas) {
        var textWidth = 0f
        // The widest label sets one width for all, so every label is centred and clamped alike.
        for (label in mLabels) textWidth = max(textWidth, mPaintText.measureText(label.formatLabel))
        val textY = height - UIHelper.dp2px(30).toFloat()
        for (label in mLabels) {
            // The label start is kept between 2dp and the width minus the widest label, so edge
            // labels stay inside the view.
            val x = (pixelX(label.value) - textWidth / 2).coerceIn(UIHelper.dp2px(2).toFloat(), max(0f, width - textWidth))
            // A label counts as near when its centre is within half the label width plus 5dp of
            // the indicator.
            val near = abs(x + textWidth / 2 - mIndicatorX) <= textWidth / 2 + UIHelper.dp2px(5)
            canvas.drawText(label.formatLabel, x, textY - if (near) mLabelOffset else 0f,
                if (near) mPaintHighlight else mPaintText)
        }
    }

    private fun drawRangeFills(canvas: Canvas) {
        val content = mViewPortHandler.contentRect
        for (fill in mRangeFills) {
            val maxY = pixelY(fill.max)
            val minY = pixelY(fill.min)
            // lineStyle 1 dashes the max line with 15px on and 5px off; other styles draw it
            // solid.
            mPaintRangeFill.pathEffect = if (fill.lineStyle == 1) DashPathEffect(floatArrayOf(15f, 5f), 0f) else null
            mPaintRangeFill.color = fill.lineColor
            canvas.drawLine(content.left, maxY, content.right, maxY, mPaintRangeFill)
            if (!TextUtils.isEmpty(fill.rangText)) {
                mPaintRangeFill.color = fill.rangTextColor
                // Text given by the fill goes above the line near the right end; otherwise the max
                // value goes right of the content like a scale value.
                canvas.drawText(fill.rangText, content.right - UIHelper.dp2px(50), maxY - 15, mPaintRangeFill)
            } else {
                val text = if (fill.isInteger) fill.max.toInt().toString() else fill.max.toString()
                canvas.drawText(text, content.right + UIHelper.dp2px(2), maxY + 10, mPaintRangeFill)
            }
            mPaintRangeFill.color = fill.fillColor
            // The band spans from the max pixel down to the min pixel, drawn over its own line.
            canvas.drawRect(content.left, maxY, content.right, minY, mPaintRangeFill)
        }
    }

    private fun drawCircles(canvas: Canvas) {
        val radius = UIHelper.dp2px(3).toFloat()
        for (set in mLineData.dataSets) {
            for (i in 0 until set.entryCount) {
                val e = set.getEntryForIndex(i)
                val x = pixelX(e.x)
                val y = pixelY(e.y)
                mCirclePaint.style = Paint.Style.FILL
                // Style 2 fills white and adds a 1dp ring in the line colour; any other style
                // fills a 3dp dot in the line colour. Dots are drawn for every line.
                mCirclePaint.color = if (mCircleStyle == 2) Color.WHITE else set.color
                canvas.drawCircle(x, y, radius, mCirclePaint)
                if (mCircleStyle == 2) {
                    mCirclePaint.style = Paint.Style.STROKE
                    mCirclePaint.strokeWidth = UIHelper.dp2px(1).toFloat()
                    mCirclePaint.color = set.color
                    canvas.drawCircle(x, y, radius, mCirclePaint)
                }
            }
        }
    }
}
