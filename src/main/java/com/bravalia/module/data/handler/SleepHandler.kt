package com.bravalia.module.data.handler

import com.bravalia.module.data.entity.HealthEntity
import com.bravalia.module.data.sync.HealthDataDaoManager
import org.json.JSONObject

/**
 * Sleep records come as short pieces (value_sleep_type, value_duration in minutes) in time order.
 */
object SleepHandler {

    /** Sleep type of an awake piece. */
    private const val AWAKE = 3

    /**
     * Joins the neighbouring pieces of one sleep type into one segment (the first piece's time,
     * the summed duration). Unless isIngTrue, awake segments before the first and after the last
     * sleep are left out, so the night starts and ends asleep.
     */
    fun handlerSleepGroupData(list: List<HealthEntity>, isIngTrue: Boolean): List<HealthEntity> {
        val groups = ArrayList<HealthEntity>()
        for (piece in list) {
            val type = HealthDataDaoManager.getValue(piece, "value_sleep_type")
            val duration = HealthDataDaoManager.getValue(piece, "value_duration")
            val last = groups.lastOrNull()
            if (last != null && HealthDataDaoManager.getValue(last, "value_sleep_type") == type) {
                HealthDataDaoManager.setValue(last, "value_duration", HealthDataDaoManager.getValue(last, "value_duration") + duration)
            } else {
                val value = JSONObject().put("value_sleep_type", type).put("value_duration", duration)
                groups.add(piece.copy(value = value))
            }
        }
        if (!isIngTrue) {
            while (groups.isNotEmpty() && HealthDataDaoManager.getValue(groups.first(), "value_sleep_type") == AWAKE) groups.removeAt(0)
            while (groups.isNotEmpty() && HealthDataDaoManager.getValue(groups.last(), "value_sleep_type") == AWAKE) groups.removeAt(groups.size - 1)
        }
        return groups
    }
}
