/*
 * Plots each sample's heart value as a float, in list order, on the shared chart under the
 * heart-rate title string.
 */
package com.bravalia.feature.sport.view

import android.content.Context
import com.bravalia.commponent.module.sport.SportHeartEntity
import com.bravalia.commponent.module.sport.SportOtherEntity
import com.bravalia.feature.sport.R

/** Heart rate over the workout, in beats a minute. */
class HeartChartView(context: Context) :
    SportChartView(context, context.getString(R.string.sport_xinlv), 0xFFE53935.toInt()) {
    fun setData(other: SportOtherEntity, list: List<SportHeartEntity>) = show(list.map { it.heart.toFloat() })
}
