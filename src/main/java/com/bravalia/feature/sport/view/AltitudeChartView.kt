/*
 * Plots each sample's altitude as a float, in the order given, on the shared chart under the
 * altitude title string.
 */
package com.bravalia.feature.sport.view

import android.content.Context
import com.bravalia.commponent.module.sport.SportAltitudeEntity
import com.bravalia.commponent.module.sport.SportOtherEntity
import com.bravalia.feature.sport.R

/** Altitude over the workout, in metres. */
class AltitudeChartView(context: Context) :
    SportChartView(context, context.getString(R.string.sport_haiba), 0xFF8D6E63.toInt()) {
    fun setData(other: SportOtherEntity, list: List<SportAltitudeEntity>) =
        show(list.map { it.altitude.toFloat() })
}
