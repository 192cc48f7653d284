/*
 * Drives the indicator bar and line charts, BaseBarChart's cylinder drawing and ChartUtils' heart
 * grouping on a Robolectric activity. laidOut attaches a view to the activity and sizes it
 * exactly. A chart's posted selection reaches the listener only after that and after the main
 * looper is idled. Drawing is observed through a Canvas subclass that records the paint colour of
 * each rounded rect.
 */
package com.bravalia.commonui

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.View
import com.bravalia.commonui.chart.BaseBarChart
import com.bravalia.commonui.chart.ChartUtils
import com.bravalia.commonui.chart.IndicatorBarChart
import com.bravalia.commonui.chart.IndicatorLineChart
import com.bravalia.commonui.chart.data.BarChartData
import com.bravalia.commonui.chart.data.LineChartData
import com.bravalia.commonui.chart.data.RangeColor
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChartsTest {

    /**
     * Each test instance builds its own activity, giving each chart a window to attach to.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The charts post their selection, which a view runs only once attached to a window.
     */
    private fun <T : View> T.laidOut(width: Int, height: Int): T {
        activity.setContentView(this)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        // An explicit measure and layout give the chart its size without waiting for a layout
        // pass.
        layout(0, 0, width, height)
        return this
    }

    @Test
    fun weekBarChartSpansSevenDaysAndSelectsTheBarUnderTheIndicator() {
        val time = 1_700_000_000L
        val chart = IndicatorBarChart(activity).laidOut(700, 400)
        var selected: Pair<Int, BarEntry?>? = null
        chart.setSelectListener { index, entry -> selected = index to entry }
        // With this type and time, the axis spans 0.5 to 7.5, one slot centred on each of days 1
        // to 7.
        chart.setType(1, time)
        chart.setData(BarChartData(time, listOf(BarEntry(3f, 50f))))
        assertEquals(0.5f, chart.xAxis.axisMinimum)
        assertEquals(7.5f, chart.xAxis.axisMaximum)
        // Slot placeholders for Monday to Sunday, then the real bars.
        assertEquals(7, chart.barData.getDataSetByIndex(0).entryCount)
        // Selecting index 3 reports the bar at x 3 with y 50, once the looper runs the posted
        // selection.
        chart.selectIndex(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, selected!!.first)
        assertEquals(50f, selected!!.second!!.y)
    }

    @Test
    fun cylinderBarsTakeTheColourOfTheirValueBandOverAPlainBackgroundRow() {
        val chart = BaseBarChart(activity)
        // Cylinder bars are drawn as rounded rects, which the recording Canvas catches.
        chart.setBarType(BaseBarChart.BAR_TYPE_CYLINDER)
        chart.setCount(2)
        chart.setValueRange(0f, 100f)
        // With bands of 0 to 50 green and 50 to 100 red, the bar at 20 is green and the bar at 80
        // red.
        chart.addRangeColor(RangeColor(0f, 50f, Color.GREEN, 0))
        chart.addRangeColor(RangeColor(50f, 100f, Color.RED, 0))
        // The first data set keeps its own LTGRAY colour and gets no band colouring.
        val background = BarDataSet(mutableListOf(BarEntry(0f, 30f), BarEntry(1f, 30f)), "")
        background.color = Color.LTGRAY
        val data = BarData()
        data.addDataSet(background)
        data.addDataSet(BarDataSet(mutableListOf(BarEntry(0f, 20f), BarEntry(1f, 80f)), ""))
        chart.data = data
        chart.laidOut(400, 200)
        val colours = mutableListOf<Int>()
        chart.draw(object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                colours.add(paint.color)
            }
        })
        // Both background bars are drawn before the valued bars.
        assertEquals(listOf(Color.LTGRAY, Color.LTGRAY, Color.GREEN, Color.RED), colours)
    }

    @Test
    fun dayLineChartReportsTheNearestReadingOrNone() {
        val chart = IndicatorLineChart(activity).laidOut(1440, 400)
        val picks = mutableListOf<Pair<Int, Entry?>>()
        chart.selectListener = { index, entry -> picks.add(index to entry) }
        chart.setData(LineChartData(1_700_000_000L, listOf(Entry(600f, 70f), Entry(620f, 90f))))
        // 618 snaps to the nearest reading at 620. 1000, far from any reading, reports its own
        // index with no entry.
        chart.selectIndex(618)
        chart.selectIndex(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(620, picks[picks.size - 2].first)
        assertEquals(90f, picks[picks.size - 2].second!!.y)
        assertEquals(1000, picks.last().first)
        assertNull(picks.last().second)
    }

    @Test
    fun heartReadingsSplitWhereMoreThanAnHourIsMissing() {
        // The gap from 30 to 100 is 70, over 60, so a new group starts at 100; 0 and 30 stay
        // together, as do 100 and 120.
        val groups = ChartUtils.heartListGrouping(listOf(Entry(0f, 1f), Entry(30f, 1f), Entry(100f, 1f), Entry(120f, 1f)))
        assertEquals(listOf(listOf(0f, 30f), listOf(100f, 120f)), groups.map { g -> g.map { it.x } })
    }
}
