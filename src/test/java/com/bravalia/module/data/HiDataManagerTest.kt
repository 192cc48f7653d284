/*
 * Tests HiDataManager and the health service behind it against a local store and BackendServer:
 * records are saved, read back through queryData, uploaded, and fetched again. Each test signs in
 * first and keeps the uid for checks on uploads and events. Saved data does not show up at once,
 * so each test waits in awaitIdle for a query to show the effect before it asserts. All times are
 * seconds since the epoch, which matches DateUtil's day and hour boundaries.
 */
package com.bravalia.module.data

import com.bravalia.module.ai.MainLooper
import com.bravalia.feature.health.HealthTests
import com.bravalia.feature.health.HealthTests.awaitIdle
import com.bravalia.feature.health.HealthTests.health
import android.os.Looper
import com.bravalia.common.network.RetrofitManager
import com.bravalia.common.storage.AppConfigManager
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.module.bi.PageEventManager
import com.bravalia.commponent.module.data.EventData
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.commponent.module.data.SportData
import com.bravalia.common.base.BaseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The data services behind HiDataManager: the local store, and the uploads that reach the backend
 * stand-in and its object storage.
 */
@RunWith(RobolectricTestRunner::class)
class HiDataManagerTest {

    /**
     * Id of the signed-in user. Upload keys begin with it, and event records are checked against
     * it.
     */
    private var uid = 0

    @Before
    fun signIn() {
        uid = HealthTests.signIn().uid
    }

    /**
     * Wraps the callback-based queryData in MainLooper.awaitCall and returns its list; records are
     * picked by type and a start and end time in seconds.
     */
    private fun query(type: Int, start: Long, end: Long) = MainLooper.awaitCall {
        health.queryData(HealthConfig.Builder(type, start, end).build())
    }

    @Test
    fun aSavedRecordIsReadBackAndItsDaysAreMarked() {
        val now = System.currentTimeMillis() / 1000
        HiDataManager.saveData(HealthData.create(10001, now - 60, "AA:BB", 72f))
        // Waits until the record shows in today's range before reading its value.
        awaitIdle { query(10001, DateUtil.getDayStartTime(now), now).isNotEmpty() }
        val read = query(10001, DateUtil.getDayStartTime(now), now)
        assertEquals(72, read[0].value)
        // the same time again is a duplicate and is dropped; breathing rate reads heart rate
        var saved: List<HealthData>? = null
        // Same type, time and device as the first record, but value 90; the callback receives the
        // records that were actually stored.
        health.saveData(arrayOf(HealthData.create(10001, now - 60, "AA:BB", 90f)), object : BaseCallback<List<HealthData>>() {
            override fun callback(code: Int, t: List<HealthData>) { saved = t }
        })
        awaitIdle { saved != null }
        // An empty stored list, plus the query below still reading only 72, shows that the second
        // save was rejected.
        assertEquals(0, saved!!.size)
        assertEquals(listOf(72), query(10001, 0, now).map { it.value })
        // Only a 10001 record was saved, yet the 10008 query finds a record and reports it as type
        // 10008.
        assertEquals(10008, query(10008, 0, now)[0].type)
        // Called directly on the IO dispatcher; it returns the start of each day that holds data,
        // here only the day of now - 60.
        val days = runBlocking(Dispatchers.IO) { health.queryDataDay(10001, now, null) }
        assertEquals(listOf(DateUtil.getDayStartTime(now - 60)), days)
    }

    @Test
    fun phoneStepsOfOneHourAddUp() {
        // Start of the current hour; both samples fall inside it, at +10 and +20 seconds.
        val hour = DateUtil.timeHourSection(System.currentTimeMillis() / 1000)
        HiDataManager.saveData(HealthData.createStep(10000, hour + 10, "Phone", "", 300, 10))
        awaitIdle { query(10000, hour, hour + 3599).isNotEmpty() }
        HiDataManager.saveData(HealthData.createStep(10000, hour + 20, "Phone", "", 200, 8))
        // 300 steps plus 200 steps must give one record of 500 for the hour, and the size check
        // below rules out a second record.
        awaitIdle { query(10000, hour, hour + 3599).firstOrNull()?.getValue("value_step_total") == 500 }
        assertEquals(1, query(10000, hour, hour + 3599).size)
    }

    @Test
    fun healthUploadReachesTheBackendAndTheStorageAndIsReadBack() {
        val now = System.currentTimeMillis() / 1000
        val day = DateUtil.getDayStartTime(now)
        HiDataManager.saveData(HealthData.createBP(10002, now - 30, "Phone", 80, 125, 70))
        awaitIdle { query(10002, day, now).isNotEmpty() }
        HiDataManager.startUpload("Phone", 10002)
        // both state bits are set once the day file is on OSS and the day counter on the server
        awaitIdle { query(10002, day, now).firstOrNull()?.syncState == 3 }
        // The day's list is fetched from the server through RetrofitManager's apiHealth; the call
        // must succeed.
        val list = MainLooper.awaitCall { RetrofitManager.getInstance().apiHealth.getBlutdruckList(day, now + 1, 1) }
        assertTrue(list.isSuccess)
        // a fresh install (no store, no cached day files) fetches the day back from OSS
        health.deleteAllData()
        java.io.File(AppPath.getAppCache()).deleteRecursively()
        // With the store and the cache directory both gone, the wait only ends when the record
        // appears again, and its systolic value must still be 125.
        awaitIdle { query(10002, day, now).isNotEmpty() }
        val back = query(10002, day, now)[0]
        assertEquals(125, back.getValue("value_systolic"))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aStepUploadSendsItsActiveTimeAndStrength() {
        val now = System.currentTimeMillis() / 1000
        HiDataManager.saveData(HealthData.createStep(10000, now - 30, "Phone", "", 300, 10))
        awaitIdle { query(10000, DateUtil.getDayStartTime(now), now).isNotEmpty() }
        HiDataManager.startUpload("Phone", 10000)
        // BackendServer keeps uploads in a private field named saved, read here by reflection as a
        // map from key to stored items.
        val saved = BackendServer::class.java.getDeclaredField("saved").apply { isAccessible = true }
        val kept = saved.get(BackendServer.shared()) as Map<String, List<Any>>
        // Passes once the keys uid/health/Active and uid/health/Intensity each hold at least one
        // item.
        awaitIdle { listOf("Active", "Intensity").all { kept["$uid/health/$it"].orEmpty().isNotEmpty() } }
    }

    @Test
    fun anUnfinishedWorkoutIsStoredAndListed() {
        val sport = SportData().create(uid, "Phone", 259, System.currentTimeMillis() / 1000, 600, 900, 40f, 700, "", 110)
        // The workout is saved with syncState 64, and requestUncompletedData is expected to list
        // it.
        sport.syncState = 64
        HiDataManager.saveSportData(sport)
        var listed: List<SportData> = emptyList()
        // The request is repeated on every poll because its result arrives by callback; the sleep
        // and main-looper idle let that callback run before listed is checked.
        awaitIdle {
            HiDataManager.requestUncompletedData(object : BaseCallback<List<SportData>>() {
                override fun callback(code: Int, t: List<SportData>) { listed = t }
            })
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            listed.isNotEmpty()
        }
        assertEquals(700, listed[0].distance)
        assertEquals(110, listed[0].otherEntity.averageHeartRate)
    }

    @Test
    fun pageEventIsSavedOnceConsentIsGiven() {
        // Consent is switched on and old events are deleted, so any health_card event found
        // belongs to this test.
        AppConfigManager.edit(AppConfigManager.getConfig().apply { isAgreePrivacy = true })
        HiDataManager.deleteAllEventData()
        PageEventManager.get().onEventMessage("consent")
        PageEventManager.get().onEventMessage("health_card", "steps")
        var events: List<EventData> = emptyList()
        awaitIdle {
            HiDataManager.queryEventData(0, object : BaseCallback<List<EventData>>() {
                override fun callback(code: Int, t: List<EventData>) { events = t }
            })
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            events.any { it.optKey == "health_card" }
        }
        val event = events.first { it.optKey == "health_card" }
        // An event sent with a key and a value is stored with optType 2, the value in otherValue,
        // and the signed-in uid.
        assertEquals(2, event.optType)
        assertEquals("steps", event.otherValue)
        assertEquals(uid, event.userId)
    }
}
