/*
 * Passes a night of sleep pieces to SleepHandler.handlerSleepGroupData and checks how the pieces
 * are grouped.
 */
package com.bravalia.module.data

import com.bravalia.module.data.entity.HealthEntity
import com.bravalia.module.data.handler.SleepHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The night as the uploads count it: pieces of one sleep type join, awake ends drop.
 */
@RunWith(RobolectricTestRunner::class)
class SleepHandlerTest {

    /**
     * A type-10005 entity at time seconds, with value_sleep_type and value_duration in minutes set
     * in its JSON value.
     */
    private fun piece(time: Long, type: Int, minutes: Int) = HealthEntity(
        0, time, 1, "AA", 10005, JSONObject().put("value_sleep_type", type).put("value_duration", minutes),
        JSONObject(), 0, 0
    )

    @Test
    fun neighbouringPiecesJoinAndAwakeEndsAreLeftOut() {
        // Worked example: the type-1 pieces at 300 and 1500 join into type 1 for 30 minutes at
        // 300, and the type-3 pieces at both ends drop, leaving three groups.
        val night = listOf(piece(0, 3, 5), piece(300, 1, 20), piece(1500, 1, 10), piece(2100, 2, 30),
            piece(3900, 1, 15), piece(4800, 3, 10))
        val grouped = SleepHandler.handlerSleepGroupData(night, false)
        assertEquals(listOf(1 to 30, 2 to 30, 1 to 15), grouped.map {
            it.value.getInt("value_sleep_type") to it.value.getInt("value_duration")
        })
        assertEquals(300L, grouped[0].time)
        // the pieces themselves are left as they were
        assertEquals(20, night[1].value.getInt("value_duration"))
        // With true as the second argument, five groups come back.
        assertEquals(5, SleepHandler.handlerSleepGroupData(night, true).size)
    }
}
