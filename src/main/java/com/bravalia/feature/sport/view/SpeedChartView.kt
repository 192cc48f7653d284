package com.bravalia.feature.sport.view

import android.content.Context
import com.bravalia.commponent.module.sport.SportOtherEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.feature.sport.R

/** Speed over the workout, in km/h, from the distance of each stretch and its time. */
class SpeedChartView(context: Context) :
    SportChartView(context, context.getString(R.string.sport_pingjunsudu), 0xFF3D7BFF.toInt()) {
    fun setData(other: SportOtherEntity, list: List<SportSpeedEntity>) =
        show(list.map { it.distance * 3.6f / maxOf(it.duration, 1) })
}
