/*
 * Records phone steps from the hardware step-counter sensor as health data. startRecordStep
 * registers a listener only once, and on Android 10+ only with activity-recognition permission.
 * Each sensor event goes to recordStep, which compares the cumulative reading with a daily
 * baseline held in memory and cached under a date-stamped key. Once a baseline exists, the first
 * non-negative difference unregisters the listener, so each registration saves at most one record.
 * That record holds the difference for the current hour, and the baseline then moves to the
 * current reading.
 */
package com.bravalia.module.device.work.step

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import com.bravalia.common.base.BaseApplication
import com.bravalia.common.log.LogUtils
import com.bravalia.common.permissions.PermissionsManager
import com.bravalia.common.storage.CacheManager
import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.UserDataCalculate
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HiDataManager
import com.bravalia.module.device.work.datasync.DataSyncMgr

/**
 *描述 : 手机计步
 */
object PhoneStepManager {

    private const val TAG = "PhoneStepManager"

    private const val CACHE_KEY = "phone_day_first_step_"

    /**
     * Minimum time in milliseconds between two saved records.
     */
    private const val RECORD_INTERVAL = 1000

    private val mStepCounter = MyStepCounter()

    /**
     * True while the listener is registered; it blocks duplicate registration and is cleared in
     * recordStep.
     */
    private var isOpenSuccess = false

    /**
     * A value of 0 means the baseline is not loaded, so a real reading of 0 is also treated as
     * unset.
     */
    private var dayFirstStep = 0

    /**
     * Time in milliseconds of the last saved record.
     */
    private var recordTime: Long = 0

    fun startRecordStep(){

        if (isOpenSuccess) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!PermissionsManager.checkPermission(Manifest.permission.ACTIVITY_RECOGNITION)) {
                LogUtils.w(TAG, "startRecordStep not permissions")
                return
            }
        }

        val sensorManager = BaseApplication.getContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        if (countSensor == null) {
            LogUtils.w(TAG, "startRecordStep countSensor is null")
            return
        }
        // registerListener reports whether registration worked; on false the flag stays false, so
        // a later call tries again.
        isOpenSuccess = sensorManager.registerListener(mStepCounter, countSensor, SensorManager.SENSOR_DELAY_FASTEST)
        LogUtils.i(TAG, "startRecordStep isOpenSuccess:$isOpenSuccess")
    }

    private class MyStepCounter : SensorEventListener {

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

        override fun onSensorChanged(event: SensorEvent) {
            val type = event.sensor.type
            if (type != Sensor.TYPE_STEP_COUNTER) {
                return
            }

            if (event.values == null || event.values.isEmpty()) {
                return
            }

            // This sensor reports the total steps since boot as a float.
            val step = event.values[0].toInt()
            LogUtils.d(TAG, "Sensor step: $step")

            recordStep(step)
        }

    }

    private fun recordStep(step:Int){
        if (!UserDao.hasLogin()) {
            LogUtils.i(TAG, "user is need to login")
            return
        }
        val firstStep: Int = getDayFirstStep()
        // With no baseline yet, this reading becomes the baseline and nothing is recorded; the
        // listener stays registered.
        if (firstStep == 0) {
            LogUtils.i(TAG, "recordStep first step: $step")
            saveDayFirstStep(step)
            return
        }
        val count = step - firstStep
        // A reading below the baseline, for example after a reboot resets the counter, starts a
        // new baseline.
        if (count < 0) {
            LogUtils.i(TAG, "count < 0 reset day step $step")
            // saveDayFirstStep writes only while dayFirstStep is 0, so it is cleared first.
            dayFirstStep = 0
            saveDayFirstStep(step)
            return
        }
        val manager = BaseApplication.getContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        manager.unregisterListener(mStepCounter)
        isOpenSuccess = false
        if (count == 0) {
            return
        }
        // A reading within 1000 ms of the last record is dropped, and since the listener is
        // already unregistered, nothing more arrives.
        if (System.currentTimeMillis() - recordTime <= RECORD_INTERVAL) {
            return
        }
        LogUtils.d(TAG, "recordStep: $count ; dayFirstStep = $firstStep")
        recordTime = System.currentTimeMillis()
        // With a baseline of 5000 and a reading of 5120, 120 steps are saved and the baseline
        // becomes 5120, both in memory and in the cache.
        dayFirstStep = 0
        saveDayFirstStep(step)
        // The time is passed in seconds to timeHourSection, and the kcal value from getKcal is cut
        // to an Int.
        HiDataManager.saveData(
            HealthData.createStep(
                DataSyncMgr.TYPE_STEP,
                DateUtil.timeHourSection(System.currentTimeMillis() / 1000),"Phone","Phone",
                count,UserDataCalculate.getKcal(count).toInt()
            )
        )
    }

    private fun saveDayFirstStep(step: Int) {
        if (dayFirstStep == 0) {
            dayFirstStep = step
            // The key holds the current date as yyMMdd, so each day keeps its own cached baseline.
            val key = CACHE_KEY + DateUtil.toString(System.currentTimeMillis(), "yyMMdd")
            CacheManager.saveInt(key, dayFirstStep)
        }
    }

    private fun getDayFirstStep():Int{
        // A value already in memory is returned even if the date has changed since it was loaded.
        if (dayFirstStep != 0) {
            return dayFirstStep
        }
        val key = CACHE_KEY + DateUtil.toString(System.currentTimeMillis(), "yyMMdd")
        // A cached 0 leaves the baseline unset, so recordStep adopts the next reading.
        dayFirstStep = CacheManager.getInt(key)
        return dayFirstStep
    }
}
