/*
 * Turns each cadence sample into one plotted value and hands the series to the shared sport chart,
 * titled from a string resource and drawn in one fixed colour.
 */
package com.bravalia.feature.sport.view

import android.content.Context
import com.bravalia.commponent.module.sport.SportOtherEntity
import com.bravalia.commponent.module.sport.SportStepFrequencyEntity
import com.bravalia.feature.sport.R

/** Cadence over the workout, in steps a minute. */
class StepFrequencyChartView(context: Context) :
    SportChartView(context, context.getString(R.string.sport_buping), 0xFFFF7300.toInt()) {
    /**
     * Values keep the list's order, one point per SportStepFrequencyEntity.
     */
    fun setData(other: SportOtherEntity, list: List<SportStepFrequencyEntity>) =
        show(list.map { it.stepFrequency.toFloat() })
}
