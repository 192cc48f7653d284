package com.bravalia.commponent.module.data

import com.bravalia.common.base.BaseCallback
import com.bravalia.common.log.LogUtils
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.constant.EVENT_DATA_SERVICE
import com.bravalia.commponent.constant.HEALTH_DATA_SERVICE
import com.bravalia.commponent.constant.SPORT_DATA_SERVICE
import com.bravalia.commponent.module.data.service.EventDataService
import com.bravalia.commponent.module.data.service.HealthDataService
import com.bravalia.commponent.module.data.service.SportDataService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The one door of the parts to the health, sport and event data: it hands each call on to the
 * data service behind its ARouter path (/data/health/api, /data/sport/api, /data/event/api). Calls
 * with a callback run on a background coroutine and answer on the main thread.
 */
object HiDataManager {
    private const val TAG = "HiDataManager"

    /** syncState of a workout that was started and not finished. */
    const val SPORT_UNCOMPLETED = 64

    private val healthService: HealthDataService
        get() = ServiceManager.getService(HEALTH_DATA_SERVICE)

    private val sportService: SportDataService
        get() = ServiceManager.getService(SPORT_DATA_SERVICE)

    private val eventService: EventDataService
        get() = ServiceManager.getService(EVENT_DATA_SERVICE)

    /**
     * Health and sport records are kept per user; nothing is saved or read until a uid is set.
     */
    fun setUid(uid: Int) {
        healthService.setUid(uid)
        sportService.setUid(uid)
    }

    fun saveData(vararg data: HealthData) {
        healthService.saveData(data.toList())
    }

    fun startUpload(mac: String) {
        healthService.startUpload(mac)
    }

    fun startUpload(mac: String, vararg dataType: Int) {
        healthService.startUpload(mac, *dataType)
    }

    fun saveSportData(data: SportData) {
        GlobalScope.launch(Dispatchers.IO) {
            sportService.save(data)
        }
    }

    fun deleteSportData(dataList: List<SportData>) {
        GlobalScope.launch(Dispatchers.IO) {
            sportService.delete(dataList.toTypedArray())
        }
    }

    /**
     * Uploads the workouts that came from the device and are not on the server yet.
     */
    fun execUploadDeviceSportData() {
        GlobalScope.launch(Dispatchers.IO) {
            sportService.uploadDevice()
        }
    }

    @JvmOverloads
    fun uploadSportDataNoResponse(data: SportData, callback: BaseCallback<Boolean>? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            val success = try {
                sportService.uploadSportNoResponse(data)
                true
            } catch (e: Exception) {
                LogUtils.e(TAG, "uploadSportDataNoResponse error: ${e.message}")
                false
            }
            withContext(Dispatchers.Main) {
                callback?.callback(if (success) 0 else -1, success)
            }
        }
    }

    suspend fun queryAllSportCount(config: SportConfig): Long? {
        return sportService.queryAllCount(config)
    }

    /**
     * Answers with the workouts left unfinished (an empty list when there are none).
     */
    fun requestUncompletedData(callback: BaseCallback<List<SportData>>) {
        GlobalScope.launch(Dispatchers.IO) {
            val list = sportService.queryUnCompleteData(SPORT_UNCOMPLETED) ?: emptyList()
            withContext(Dispatchers.Main) {
                callback.callback(0, list)
            }
        }
    }

    fun saveEventData(vararg data: EventData) {
        eventService.saveEventData(*data)
    }

    fun deleteEventData(dataList: List<EventData>) {
        eventService.deleteEventData(*dataList.toTypedArray())
    }

    fun deleteAllEventData() {
        eventService.deleteAllEventData()
    }

    /**
     * Answers with stored events, at most limit of them (all of them for 0).
     */
    fun queryEventData(limit: Int, callback: BaseCallback<List<EventData>>) {
        GlobalScope.launch(Dispatchers.IO) {
            val list = eventService.queryEventData(limit)
            withContext(Dispatchers.Main) {
                callback.callback(0, list)
            }
        }
    }
}
