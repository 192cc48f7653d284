package com.bravalia.fit.view.home.card

import android.content.Context
import android.graphics.drawable.Drawable
import com.bravalia.commponent.module.data.HealthData
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * Fills the small line charts of the home cards from stored health data. Points are placed by
 * their order in time, one per record.
 */
object LineChartUtils {

    /**
     * A card chart shows only its lines: no description, legend, touch or zoom; with hideAxis the
     * axes, their labels and grid are hidden too.
     */
    fun initLineChart(context: Context, chart: LineChart, hideAxis: Boolean) {
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setNoDataText("")
        chart.xAxis.isEnabled = !hideAxis
        chart.axisLeft.isEnabled = !hideAxis
        chart.axisRight.isEnabled = false
    }

    /**
     * One line of the last [count] records, filled below with [fill]; [useFloat] reads valueF
     * instead of value, [drawCircles] marks each point (a single point is seen only so), [smooth]
     * draws a cubic curve.
     */
    fun showNormalData(
        list: List<HealthData>, chart: LineChart, useFloat: Boolean, color: Int, fill: Drawable?,
        drawCircles: Boolean, smooth: Boolean, count: Int
    ) {
        val records = lastOf(list, count)
        val set = lineOf(records.mapIndexed { i, data ->
            Entry(i.toFloat(), if (useFloat) data.valueF else data.value.toFloat())
        }, color, drawCircles, smooth)
        if (fill != null) {
            set.setDrawFilled(true)
            set.fillDrawable = fill
        }
        show(chart, LineData(set))
    }

    /** The same line with every point marked. */
    fun showPointChart(
        list: List<HealthData>, chart: LineChart, useFloat: Boolean, color: Int, fill: Drawable?,
        drawCircles: Boolean, smooth: Boolean, count: Int
    ) {
        showNormalData(list, chart, useFloat, color, fill, true, smooth, count)
    }

    /** Two lines, systolic and diastolic, of the records in the given order. */
    fun showBloodData(
        list: List<HealthData>, chart: LineChart, systolicColor: Int, diastolicColor: Int,
        drawCircles: Boolean, smooth: Boolean
    ) {
        val systolic = list.mapIndexed { i, data -> Entry(i.toFloat(), data.getValue("value_systolic").toFloat()) }
        val diastolic = list.mapIndexed { i, data -> Entry(i.toFloat(), data.getValue("value_diastolic").toFloat()) }
        show(
            chart, LineData(
                lineOf(systolic, systolicColor, drawCircles, smooth),
                lineOf(diastolic, diastolicColor, drawCircles, smooth)
            )
        )
    }

    /** Heart rate of the last [count] records in time order, filled below with [fill]. */
    fun showHeartData(list: List<HealthData>, chart: LineChart, color: Int, fill: Drawable?, count: Int) {
        showNormalData(list, chart, false, color, fill, list.size <= 1, true, count)
    }

    private fun lastOf(list: List<HealthData>, count: Int): List<HealthData> =
        list.sortedBy { it.time }.takeLast(count.coerceAtLeast(0))

    private fun lineOf(entries: List<Entry>, color: Int, drawCircles: Boolean, smooth: Boolean): LineDataSet {
        val set = LineDataSet(entries, "")
        set.color = color
        set.lineWidth = 2f
        set.setDrawCircles(drawCircles)
        set.setCircleColor(color)
        set.setDrawValues(false)
        if (smooth) set.mode = LineDataSet.Mode.CUBIC_BEZIER
        return set
    }

    private fun show(chart: LineChart, data: LineData) {
        chart.data = data
        chart.invalidate()
    }
}
