package com.bravalia.feature.sport.view

import android.content.Context
import com.bravalia.commponent.module.sport.SportOtherEntity
import com.bravalia.commponent.module.sport.SportSpeedEntity
import com.bravalia.feature.sport.R

/** Pace over the workout, in seconds a kilometre, from the distance of each stretch and its time. */
class PaceChartView(context: Context) :
    SportChartView(context, context.getString(R.string.sport_peisugongli), 0xFF24D1BD.toInt()) {
    fun setData(other: SportOtherEntity, list: List<SportSpeedEntity>) =
        show(list.filter { it.distance > 0 }.map { it.duration * 1000f / it.distance })
}
