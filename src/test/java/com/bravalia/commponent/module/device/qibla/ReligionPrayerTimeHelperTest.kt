package com.bravalia.commponent.module.device.qibla

import com.bravalia.common.storage.UserDao
import com.bravalia.common.storage.model.UserModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ReligionPrayerTimeHelperTest {
    private lateinit var zone: TimeZone

    @Before
    fun setUp() {
        zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
        UserDao.saveUser(UserModel().apply { uid = 7 })
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
    }

    @Test
    fun prayerTimesOfTheDayAtMakkah() {
        // Karachi method, Hanafi school unless set
        val hanafi = ReligionPrayerTimeHelper.loadData(39.826, 21.4225)
        // Sunrise and Sunset are not prayers
        assertEquals(listOf(0, 2, 3, 5, 6), hanafi.map { it.id })
        val times = hanafi.map { it.time }
        assertEquals(times.sorted(), times)
        // noon at 39.8 degrees east on UTC+3 falls between 12:00 and 12:40
        assertTrue("dhuhr ${times[1]}", times[1] in 720..760)
        assertTrue("fajr ${times[0]}", times[0] in 240..360)
        assertTrue("isha ${times[4]}", times[4] in 1110..1260)
        assertEquals(times, ReligionCacheHelper.getPrayTimeList()!!.map { it.time })

        // the Shafii Asr comes when the shadow is once, not twice, the height
        ReligionCacheHelper.saveSchoolType(0)
        val shafii = ReligionPrayerTimeHelper.loadData(39.826, 21.4225)
        assertTrue(shafii[2].time + 30 < hanafi[2].time)
        assertEquals(hanafi[1].time, shafii[1].time)
    }
}
