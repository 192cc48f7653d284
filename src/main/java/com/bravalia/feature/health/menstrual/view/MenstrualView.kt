/*
 * Draws a calendar strip of three rows and seven columns covering 21 days, starting weekNumber
 * days before today (the current week's Sunday), and marks each day by its menstrual type and by
 * whether it falls after the recorded period. onSizeChanged spreads the columns across the width.
 * onDraw paints grey background dots and rails, then, once setData has supplied an entity,
 * drawDate asks MenstrualUtils for each day's type and passes each row of seven to drawLineData.
 * That row pass first joins runs of same-type days with a tinted line, then draws one marker per
 * day, with a larger labelled marker for today. All paints are shared fields whose colors are
 * reassigned just before each draw.
 */
package com.bravalia.feature.health.menstrual.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bravalia.common.storage.model.MenstrualEntity
import com.bravalia.common.utils.DateUtil
import com.bravalia.commonui.utils.DrawTextUtils
import com.bravalia.commonui.utils.UIHelper
import com.bravalia.commponent.module.health.MenstrualType
import com.bravalia.commponent.module.health.MenstrualUtils
import java.util.Calendar

class MenstrualView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    style: Int = -1
) :
    View(context, attrs, style) {

    /**
     * Paints are reused for every day, and drawToday and drawNormal overwrite their colors before
     * each marker, so each draw must come after the color assignment for its own day.
     */
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)           //背景点画笔
    private val forecastPaint = Paint(Paint.ANTI_ALIAS_FLAG)     //预计生理期线条条画笔
    private val forecastBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)   //预计生理期背景画笔
    private val dataPaint = Paint(Paint.ANTI_ALIAS_FLAG)         //实际数据画笔
    private val dataLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)     //实际数据线条画笔
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)         //文字画笔

    private val dotRadius = UIHelper.dp2px(5f)            //点半径
    private val dotBaseLine = UIHelper.dp2px(14f)         //第一行基础线
    private val lineInterval = UIHelper.dp2px(20f)        //行间距
    private val dp4 = UIHelper.dp2px(4f)                  //4
    private val dp5 = UIHelper.dp2px(5f)                  //5
    private val dp7 = UIHelper.dp2px(7f)                  //7
    private val dp8 = UIHelper.dp2px(8f)                  //8
    private val dp9 = UIHelper.dp2px(9f)                  //9
    private val dp14 = UIHelper.dp2px(14f)              //14

    /**
     * Gap between neighbouring dot columns, set in onSizeChanged; it stays 0 until the view has a
     * size.
     */
    private var dotInterval = 0                               //点间距
    private var mViewWidth = 0
    private var mViewHeight = 0
    /**
     * Days since Sunday as returned by getWeek (Sunday 0 through Saturday 6); it is read once at
     * construction, so it does not advance if the view outlives the day.
     */
    private val weekNumber: Int                                    //周几， 1是周1

    /**
     * Null until setData; while it is null only the background dots are drawn.
     */
    private var entity: MenstrualEntity? = null

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        bgPaint.color = Color.parseColor("#F1F3F5")
        bgPaint.strokeWidth = UIHelper.dp2px(2f).toFloat()

        dataLinePaint.strokeWidth = UIHelper.dp2px(2f).toFloat()

        textPaint.color = Color.WHITE
        textPaint.textSize = UIHelper.dp2px(8f).toFloat()

        forecastPaint.style = Paint.Style.STROKE
        forecastPaint.color = Color.parseColor("#FD5B7A")
        // Alternating 2 px dash and 2 px gap, used for the outline of forecast period days.
        forecastPaint.pathEffect = DashPathEffect(floatArrayOf(2f, 2f), 0f)
        forecastPaint.strokeWidth = UIHelper.dp2px(1f).toFloat()

        forecastBgPaint.style = Paint.Style.FILL
        forecastBgPaint.color = Color.WHITE
        weekNumber = getWeek()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewWidth = w
        mViewHeight = h
        // Seven columns of dp14 width leave six gaps that share the remaining width; e.g. w = 360
        // px with dp14 = 42 px gives (360 - 294) / 6 = 11 px.
        dotInterval = (w - dp14 * 7) / 6                        //点间距
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //绘制背景点
        val line1 = dotBaseLine
        // The background goes down first so that the data lines and markers painted by drawDate
        // cover it.
        drawLineDot(canvas, line1)

        val line2 = dotBaseLine + lineInterval
        drawLineDot(canvas, line2)

        val line3 = dotBaseLine + lineInterval * 2
        drawLineDot(canvas, line3)

        //绘制日期
        drawDate(canvas)
    }


    /**
     * [baseLine] 基准线
     */
    private fun drawLineDot(canvas: Canvas, baseLine: Int) {
        var lineStart = 0
        var lineEnd = 0

        // Column centers follow dp8 + (dp14 + dotInterval) * i, the same formula that drawLineData
        // and drawDataLine use, so markers sit on these dots; with dp8 = 24 px and the numbers
        // above, column 6 lands at 24 + 53 * 6 = 342 px. The rail runs from the column 0 center to
        // the column 6 center.
        for (i in 0 until 8) {
            val centerX = dp8 + (dp14 +dotInterval) * i
            if (i == 0) {
                lineStart = centerX
            }

            if (i == 6) {
                lineEnd = centerX
            }
            canvas.drawCircle(centerX.toFloat(), baseLine.toFloat(), dotRadius.toFloat(), bgPaint)
        }

        canvas.drawLine(
            lineStart.toFloat(),
            baseLine.toFloat(),
            lineEnd.toFloat(),
            baseLine.toFloat(),
            bgPaint
        )
    }

    //绘制日期
    private fun drawDate(canvas: Canvas) {
        // With no data, only the background from onDraw is left.
        if (entity == null) {
            return
        }

        val types = ArrayList<MenstrualType>()

        // Stepping back weekNumber days puts the first cell on Sunday, so each row spans Sunday to
        // Saturday.
        val startTime = DateUtil.addDay(System.currentTimeMillis(), -weekNumber)
        // MenstrualUtils works in seconds, so the time goes in divided by 1000 and the result is
        // scaled back to milliseconds for DateUtil.
        val time = MenstrualUtils.getTime(startTime / 1000) * 1000
        // Consecutive days at indexes 0 to 20, one MenstrualType each; their time values are later
        // compared against second-based times in drawLineData.
        for (index in 0..20) {
            val newTime = DateUtil.addDay(time, index)
            val type = MenstrualUtils.calculationType(newTime / 1000, entity!!)
            types.add(type)
        }

        // The rows take days 0–6, 7–13 and 14–20 at baselines one lineInterval apart, matching the
        // background rows.
        drawLineData(canvas, dotBaseLine, types.subList(0, 7))
        drawLineData(canvas, dotBaseLine + lineInterval, types.subList(7, 14))
        drawLineData(canvas, dotBaseLine + lineInterval * 2, types.subList(14, 21))
    }

    private fun drawLineData(canvas: Canvas, baseLine: Int, list: MutableList<MenstrualType>) {
        // Connector lines are drawn before the markers, so each marker covers the line end at its
        // center.
        drawDataLine(canvas, baseLine, list)
        // entity.startTime is in seconds; adding severalDay - 1 days gives the last recorded day,
        // e.g. start day D with severalDay 5 ends on D + 4, and any day after that counts as a
        // forecast.
        val lastTime =
            DateUtil.addDay(entity!!.startTime * 1000, entity!!.severalDay - 1) / 1000   //最后一天时间

        for (index in 0 until 7) {                       //0~6
            val centerX = dp8 + (dp14 + dotInterval) * index
            val type = list[index]
            bgPaint.style = Paint.Style.FILL

            val isForecast = type.time > lastTime
            // Today is matched by calendar day rather than exact time, and it gets the larger
            // labelled marker.
            if (DateUtil.isSameDay(type.time, System.currentTimeMillis() / 1000)) {
                drawToday(canvas, centerX, baseLine, type.type, isForecast)
            } else {
                drawNormal(canvas, centerX, baseLine, type.type, isForecast)
            }
        }
    }

    /**
     * Scans the row left to right, collects runs of two or more adjacent days with the same type
     * other than 3 as (type, (beginX, endX)), then draws one line per run. beginX and endX use 0
     * to mean "not set", which works because every center is at least dp8. Example: types
     * 3,1,1,1,3,2,2 give a type-1 run from column 1 to column 3, closed when type 3 appears at
     * column 4, and a type-2 run from column 5 to column 6, closed at i = 6. A lone day never sets
     * endX, so it gets no line.
     */
    private fun drawDataLine(canvas: Canvas, baseLine: Int, list: MutableList<MenstrualType>) {
        var lineType = 3
        var beginX = 0
        var endX = 0
        val dats = ArrayList<Pair<Int, Pair<Int, Int>>>()

        for (i in 0 until 7) {
            val centerX = dp8 + (dp14 + dotInterval) * i
            val type = list[i]

            if (beginX == 0) {
                if (type.type != 3){
                    beginX = centerX
                    lineType = type.type
                }
            } else {
                // A type-3 day ends the current run, which is kept only if it reached a second
                // day.
                if (type.type == 3) {
                    if (beginX != 0 && endX != 0) {
                        dats.add(Pair(lineType, Pair(beginX, endX)))
                    }
                    beginX = 0
                    endX = 0
                    continue
                }

                if (type.type == lineType) {
                    // At the last column the run is closed here, because the loop ends with no
                    // later day to close it.
                    if(i == 6){
                        dats.add(Pair(type.type, Pair(beginX, centerX)))
                    }else{
                        lineType = type.type
                    }
                    endX = centerX
                    continue
                } else {
                    // A different type ends the previous run, and a new one starts at this column.
                    if (beginX != 0 && endX != 0) {
                        dats.add(Pair(lineType, Pair(beginX, endX)))
                    }
                    lineType = type.type
                    beginX = centerX
                    endX = 0
                }
            }

        }


        // map is used only to iterate; type-1 runs get one tint and every other type gets the
        // other.
        dats.map {
            val type = it.first
            val beginX = it.second.first
            val endX = it.second.second

            if (type == 1) {
                dataLinePaint.color = Color.parseColor("#FFF2F5")
            } else {
                dataLinePaint.color = Color.parseColor("#D6EAFF")
            }
            canvas.drawLine(
                beginX.toFloat(),
                baseLine.toFloat(),
                endX.toFloat(),
                baseLine.toFloat(),
                dataLinePaint
            )
        }
    }

    /**
     * Today's marker is a pill dp7 either side of center horizontally and dp9 vertically, with the
     * single-character label centered on it. For a forecast day a white pill is painted first;
     * type 1 then gets the dashed forecastPaint outline, while other types get a filled dataPaint
     * pill over the white one. For type 1, the text color depends on isForecast.
     */
    private fun drawToday(canvas: Canvas, left: Int, baseLine: Int, type: Int, isForecast: Boolean) {
        when (type) {
            1 -> {
                if (isForecast) {
                    textPaint.color = Color.parseColor("#FD5B7A")
                } else {
                    textPaint.color = Color.WHITE
                }
                dataPaint.color = Color.parseColor("#FE9EB1")
                forecastPaint.color = Color.parseColor("#FE9EB1")
            }

            2 -> {
                textPaint.color = Color.WHITE
                dataPaint.color = Color.parseColor("#70B6FE")
                forecastPaint.color = Color.parseColor("#70B6FE")
            }

            else -> {
                textPaint.color = Color.parseColor("#666666")
                dataPaint.color = Color.parseColor("#F1F3F5")
            }
        }

        if (isForecast) {
            canvas.drawRoundRect(
                (left - dp7).toFloat(),
                (baseLine - dp9).toFloat(),
                (left + dp7).toFloat(),
                (baseLine + dp9).toFloat(),
                dp7.toFloat(),
                dp7.toFloat(),
                forecastBgPaint
            )
        }

        canvas.drawRoundRect(
            (left - dp7).toFloat(), (baseLine - dp9).toFloat(),
            (left + dp7).toFloat(), (baseLine + dp9).toFloat(),
            dp7.toFloat(), dp7.toFloat(),
            if (isForecast && type == 1) forecastPaint else dataPaint
        )
        // Shifting left by half the text width and down by the text-center offset centers the
        // glyph on (left, baseLine).
        val textCenterHeight = DrawTextUtils.getTextCenterHeight(textPaint)
        canvas.drawText(
            "今",
            left - DrawTextUtils.getTextWidth("今", textPaint) / 2,
            baseLine + textCenterHeight,
            textPaint
        )
    }

    /**
     * Uses the same layering as drawToday at dp4 by dp5 with no label. Type 3 draws nothing, and
     * for any type outside 1 to 3 the paints keep the colors left by the previous marker.
     */
    private fun drawNormal(canvas: Canvas, left: Int, baseLine: Int, type: Int, isForecast: Boolean) {
        when (type) {
            3 -> {
                return
            }

            1 -> {
                val parseColor = Color.parseColor("#FE9EB1")
                forecastPaint.color = parseColor
                dataPaint.color = parseColor
            }

            2 -> {
                val parseColor = Color.parseColor("#70B6FE")
                forecastPaint.color = parseColor
                dataPaint.color = parseColor
            }
        }

        if (isForecast) {
            canvas.drawRoundRect(
                (left - dp4).toFloat(),
                (baseLine - dp5).toFloat(),
                (left + dp4).toFloat(),
                (baseLine + dp5).toFloat(),
                dp4.toFloat(),
                dp4.toFloat(),
                forecastBgPaint
            )
        }

        canvas.drawRoundRect(
            (left - dp4).toFloat(), (baseLine - dp5).toFloat(),
            (left + dp4).toFloat(), (baseLine + dp5).toFloat(),
            dp4.toFloat(), dp4.toFloat(),
            if (isForecast && type == 1) forecastPaint else dataPaint
        )
    }

    /**
     * Replaces the entity and requests a redraw; the 21 days are recomputed from it in the next
     * onDraw.
     */
    fun setData(menstrualEntity: MenstrualEntity) {
        this.entity = menstrualEntity
        invalidate()
    }

    /**
     * @return 周几 -1
     */
    private fun getWeek(): Int {
        // Maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) in the default time zone to
        // 0 through 6, that is, days since Sunday.
        val instance = Calendar.getInstance()
        val dayOfWeek = instance[Calendar.DAY_OF_WEEK]
        return when (dayOfWeek) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            6 -> 5
            else -> 6
        }
    }
}
