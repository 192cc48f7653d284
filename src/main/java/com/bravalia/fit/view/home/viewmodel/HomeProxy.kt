package com.bravalia.fit.view.home.viewmodel

import com.google.gson.Gson
import com.bravalia.common.utils.DateUtil
import com.bravalia.commponent.ServiceManager
import com.bravalia.commponent.constant.HEALTH_DATA_SERVICE
import com.bravalia.commponent.constant.SPORT_DATA_SERVICE
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.SportConfig
import com.bravalia.commponent.module.data.service.HealthDataService
import com.bravalia.commponent.module.data.service.SportDataService
import org.json.JSONObject

/**
 * Reads what the home cards show from the local health and sport stores (times in seconds).
 */
class HomeProxy {

    private val healthService: HealthDataService
        get() = ServiceManager.getService(HEALTH_DATA_SERVICE)

    private val sportService: SportDataService
        get() = ServiceManager.getService(SPORT_DATA_SERVICE)

    /** Today's step records. */
    suspend fun loadStepData(): List<HealthData> {
        val now = System.currentTimeMillis() / 1000
        return healthService.queryData(HealthConfig.Builder(STEP_TYPE, DateUtil.getDayStartTime(now), now).build())
    }

    /** Brings the last week's records of a data type from the cloud store; -1 (no data type) does nothing. */
    suspend fun downloadOssData(dataType: Int) {
        if (dataType < 0) return
        val now = System.currentTimeMillis() / 1000
        healthService.downloadOssData(now - WEEK, now, dataType)
    }

    /**
     * The records of one card, newest first: the latest workout for the sport card (0), last
     * night's sleep (from yesterday noon) for the sleep card, the last week for the others; the
     * menstrual card (12) reads its own cache and gets none.
     */
    suspend fun loadHealthData(cardType: Int, dataType: Int): List<HealthData> {
        val now = System.currentTimeMillis() / 1000
        if (cardType == 0) return loadLastSport(now)
        if (dataType < 0) return emptyList()
        val start = if (dataType == SLEEP_TYPE) DateUtil.getDayStartTime(now) - HALF_DAY else now - WEEK
        return healthService.queryData(HealthConfig.Builder(dataType, start, now).setIsDesc(true).build())
    }

    private suspend fun loadLastSport(now: Long): List<HealthData> {
        val config = SportConfig.Builder(emptyList(), 0, now).setIsDesc(true).setLimit(1).build()
        val sport = sportService.queryByData(config).firstOrNull() ?: return emptyList()
        val values = JSONObject()
            .put("distance", sport.distance)
            .put("time", sport.startTime)
            .put("type", sport.type)
            .put("kcal", sport.kcal.toDouble())
        val others = JSONObject()
        if (sport.mLocationList.isNotEmpty()) {
            others.put("locations", Gson().toJson(sport.mLocationList.map { it.statisticsList }))
        }
        return listOf(HealthData(sport.startTime, sport.type, sport.mac, values, others, sport.syncState, null))
    }

    companion object {
        private const val STEP_TYPE = 10000
        private const val SLEEP_TYPE = 10005
        private const val WEEK = 7 * 24 * 3600L
        private const val HALF_DAY = 12 * 3600L
    }
}
