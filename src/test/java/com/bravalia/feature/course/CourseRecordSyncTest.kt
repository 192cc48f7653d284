package com.bravalia.feature.course

import com.bravalia.common.storage.UserDao
import com.bravalia.common.temp.BleUtil
import com.bravalia.feature.device.WatchHost
import com.bravalia.feature.health.HealthTests
import com.bravalia.module.ai.MainLooper
import com.bravalia.module.data.DatabaseManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A course record that the watch sends after a follow-along training, stored as the user's workout.
 * In a class of its own: a second watch connected in CourseJobsTest's JVM kept the training's
 * heart rate from reaching its screen.
 */
@RunWith(RobolectricTestRunner::class)
class CourseRecordSyncTest {

    @Test
    fun aCourseRecordFromTheWatchIsStoredWithTheHundredthsOfItsDistance() {
        val user = HealthTests.signIn()
        val watch = WatchHost.connectBoundWatch(RuntimeEnvironment.getApplication())
        // the watch's course record (0x8b/0x04, type 0x0c): 12 actions in 300 s, course 1, 35 kcal, 2 km and 50
        // hundredths, started 2024-05-06 07:08:09, 1500 steps, then the CRC of the user's id
        val crc = BleUtil.crcTable(UserDao.getUid().toByteArray())
        watch.send(0x8b, 0x04, 0x0c, 12, 0, 0, 0, 0x2c, 0x01, 1, 0, 35, 0, 2, 50, 24, 5, 6, 7, 8, 9, 0xdc, 0x05, crc shr 8, crc and 0xff)
        val start = com.blankj.utilcode.util.TimeUtils.string2Millis("2024-05-06 07:08:09") / 1000
        val stored = { MainLooper.awaitCall { DatabaseManager.getInstance().getSportDao().hasData(user.uid, start) } }
        MainLooper.runUntil(15, stepMs = 50, pauseMs = 10) { stored().isNotEmpty() }
        assertEquals(listOf(2500), stored().map { it.distance })
    }
}
