package com.bravalia.module.data.sync

import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.FileUtils
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.commponent.module.data.HealthItem
import com.bravalia.commponent.module.health.StepHelp
import com.bravalia.commponent.module.health.sleepNightNoon
import com.bravalia.common.utils.UserDataCalculate
import com.bravalia.module.data.DatabaseManager
import com.bravalia.module.data.dao.SqlHelper
import com.bravalia.module.data.entity.HealthEntity
import com.bravalia.module.data.sync.upload.OssUploadHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import kotlin.math.roundToInt

/**
 * Reads health records for the screens: from the local store, after fetching the days that only
 * the object storage holds (the files HealthUpLoadManager uploads, one a type and day).
 */
object HealthDownloadManager {

    private val dataDao by lazy { DatabaseManager.getInstance().getHealthDao() }

    private fun uid(): Int = UserDao.getUid().toIntOrNull() ?: 0

    /** Stored types of the derived ones: breathing rate from heart rate, metabolism from steps. */
    private fun storedType(type: Int) = when (type) {
        10008 -> 10001
        10010 -> 10000
        else -> type
    }

    /** Runs on the IO dispatcher, as the store may not be read on the main thread. */
    suspend fun requestHealthData(config: HealthConfig): List<HealthEntity> = withContext(Dispatchers.IO) {
        val type = storedType(config.type)
        // Day files are fetched for ranges of up to a month; longer ones read what is stored.
        if (config.isQueryOss && config.startTime > 0 && config.endTime - config.startTime <= 31 * 24 * 3600) {
            downloadOssData(config.startTime, config.endTime, type)
        }
        val query = HealthConfig.Builder(type, config.startTime, config.endTime)
            .setMac(config.mac).setIsDesc(config.isDesc).setLimit(config.limit).build()
        dataDao.query(SqlHelper.createQuerySql(uid(), query))
    }

    /**
     * The statistics of a week or a month (a point a day) or of a year (a point a month): one
     * record whose detailList holds a point a period with data, at its place on the chart's axis
     * (1-7 from Monday, 1-31, 1-12), and whose values sum up the whole range. Empty without data.
     */
    suspend fun requestHealthStatisticsData(config: HealthConfig): List<HealthData> {
        val rows = requestHealthData(HealthConfig.Builder(config.type, config.startTime, config.endTime)
            .setMac(config.mac).setIsDesc(false).setQueryOss(config.isQueryOss).build())
            .map { HealthData(it.time, config.type, it.mac, it.value, it.otherValue, it.syncState, emptyList()) }
        if (rows.isEmpty()) return emptyList()
        val byMonth = config.endTime - config.startTime > 32 * 24 * 3600L
        val week = config.endTime - config.startTime < 8 * 24 * 3600L
        val calendar = java.util.Calendar.getInstance()
        fun position(time: Long): Int {
            calendar.timeInMillis = time * 1000
            return when {
                byMonth -> calendar.get(java.util.Calendar.MONTH) + 1
                week -> (calendar.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1
                else -> calendar.get(java.util.Calendar.DAY_OF_MONTH)
            }
        }
        // a night counts on the day it ends (the sleep screens ask for the range a noon earlier)
        val days = rows.groupBy { DateUtil.getDayStartTime(it.time + sleepNightNoon(config.type)) }.toSortedMap()
        val periods = days.entries.groupBy { position(it.key) }.toSortedMap()
        val summary = JSONObject()
        val items = ArrayList<HealthItem>()
        fun item(position: Int, vararg values: Pair<String, Any>) =
            items.add(HealthItem(position, JSONObject().apply { values.forEach { put(it.first, it.second) } }))
        when (config.type) {
            10000 -> {
                val steps = days.mapValues { StepHelp.getStepAllData(it.value).first }
                periods.forEach { (position, list) -> item(position, "y" to list.map { steps.getValue(it.key) }.average().roundToInt()) }
                val total = steps.values.sum()
                summary.put("countStep", total).put("avgStep", total / steps.size)
                    .put("countKcal", UserDataCalculate.getKcal(total).roundToInt())
                    .put("countDistance", UserDataCalculate.getMoveDistance(total) / 1000.0)
            }
            10005 -> {
                fun minutes(list: List<HealthData>, type: Int) =
                    list.filter { it.getValue("value_sleep_type") == type }.sumOf { it.getValue("value_duration") }
                var deep = 0; var shallow = 0; var awake = 0
                periods.forEach { (position, list) ->
                    val night = list.flatMap { it.value }
                    val d = minutes(night, 2); val s = minutes(night, 1)
                    val a = night.sumOf { it.getValue("value_duration") } - d - s
                    deep += d; shallow += s; awake += a
                    item(position, "deepY" to d / list.size, "shallowY" to s / list.size, "awakeY" to a / list.size)
                }
                val all = (deep + shallow + awake).coerceAtLeast(1)
                val deepRatio = (deep * 100f / all).roundToInt()
                val shallowRatio = (shallow * 100f / all).roundToInt()
                summary.put("deepRatio", deepRatio).put("shallowRatio", shallowRatio)
                    .put("awakeRatio", 100 - deepRatio - shallowRatio).put("sumDuration", deep + shallow)
            }
            10002 -> {
                periods.forEach { (position, list) ->
                    val readings = list.flatMap { it.value }
                    item(position, "averageSystolicY" to readings.map { it.getValue("value_systolic") }.average().roundToInt(),
                        "averageDiastolicY" to readings.map { it.getValue("value_diastolic") }.average().roundToInt(),
                        "pulse" to readings.map { it.getValue("value_pulse") }.filter { it > 0 }.average().let { if (it.isNaN()) 0 else it.roundToInt() })
                }
                summary.put("averageSystolic", rows.map { it.getValue("value_systolic") }.average().roundToInt())
                    .put("averageDiastolic", rows.map { it.getValue("value_diastolic") }.average().roundToInt())
                    .put("averagePulse", rows.map { it.getValue("value_pulse") }.filter { it > 0 }.average().let { if (it.isNaN()) 0 else it.roundToInt() })
            }
            10011 -> {
                // The last weighing of a day stands for it; a month's point is its days' mean.
                val weights = days.mapValues { it.value.last().getValueF() }
                periods.forEach { (position, list) -> item(position, "y" to list.map { weights.getValue(it.key).toDouble() }.average()) }
                val avg = weights.values.average()
                val height = UserDao.getHeight() / 100.0
                summary.put("avgWeight", (avg * 10).roundToInt() / 10.0)
                    .put("bmi", if (height > 0) (avg / height / height * 10).roundToInt() / 10.0 else 0.0)
            }
            else -> {
                // Heart rate, blood oxygen, fatigue, breathing: each point spans its lowest and highest reading.
                periods.forEach { (position, list) ->
                    val readings = list.flatMap { it.value }.map { it.getValueF() }
                    item(position, "minY" to (readings.minOrNull() ?: 0f), "maxY" to (readings.maxOrNull() ?: 0f))
                }
                val readings = rows.map { it.getValue() }
                summary.put("minimum", readings.min()).put("maximum", readings.max()).put("average", readings.average().roundToInt())
            }
        }
        return listOf(HealthData(config.startTime, config.type, config.mac, summary, JSONObject(), 0, items))
    }

    /**
     * Fetches each day of the range (up to today) whose file is not cached here yet, and keeps
     * the records that the local store lacks.
     */
    suspend fun downloadOssData(startTime: Long, endTime: Long, healthType: Int) {
        val now = System.currentTimeMillis() / 1000
        val last = DateUtil.getDayStartTime(if (endTime in 1 until now) endTime else now)
        var day = DateUtil.getDayStartTime(startTime)
        while (day <= last) {
            val file = File(AppPath.getAppCache() + OssManager.typeToOssFolder(healthType) + UserDao.getUid() + "-" + day + ".json")
            if (!file.exists()) {
                val oss = startOssDownload(healthType, day)
                if (oss.isNotEmpty()) {
                    val local = HealthDataDaoManager.queryHealthData(healthType, day, DateUtil.getDayEndTime(day), null, true, 0)
                    val missing = ArrayList<HealthEntity>()
                    OssUploadHandler.handlerOssAndDaoIntegration(oss, local.toMutableList(), healthType, missing)
                    HealthDataDaoManager.saveHealthDataSync(*missing.toTypedArray())
                }
            }
            day = DateUtil.addDay(day * 1000, 1) / 1000
        }
    }

    /** The records of the user's file of this type and day key, cached at the upload's path. */
    suspend fun startOssDownload(dataType: Int, key: Long): List<HealthEntity> {
        val uid = uid()
        val text = OssManager.downloadOssFile(OssManager.typeToOssFolder(dataType) + "/" + uid + "-" + key + ".json")
            ?: return emptyList()
        val array = try {
            JSONArray(text)
        } catch (e: Exception) {
            return emptyList()
        }
        FileUtils.saveFile(text, AppPath.getAppCache() + OssManager.typeToOssFolder(dataType) + uid + "-" + key + ".json", false)
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { toEntity(uid, dataType, it) }
    }

    /** The reverse of HealthOssUploadBean: a bean of the file back into a record. */
    private fun toEntity(uid: Int, dataType: Int, bean: JSONObject): HealthEntity {
        val value = JSONObject()
        val other = JSONObject()
        fun copy(from: String, to: String = "value") {
            if (bean.has(from) && !bean.isNull(from)) value.put(to, bean.get(from))
        }
        when (dataType) {
            10000 -> {
                copy("step", "value_step_shallow"); copy("stepAll", "value_step_total"); copy("kacl", "value_step_kcal")
                copy("runStrength", "value_run_strength"); copy("walkStrength", "value_walk_strength")
                copy("cycleStrength", "value_cycle_strength"); copy("trainStrength", "value_train_strength")
                copy("totalStrength", "value_total_strength"); copy("isActivityFinish", "value_is_activity_finish")
                other.put("device_name", bean.optString("name"))
            }
            10005 -> {
                copy("dataType", "value_sleep_type"); copy("duration", "value_duration")
                other.put("device_name", bean.optString("name"))
            }
            10001 -> {
                copy("heart"); other.put("other_value_send_warning", bean.optInt("sendWarning"))
            }
            10002 -> {
                copy("systolicPressure", "value_systolic"); copy("diastolicPressure", "value_diastolic"); copy("pulse", "value_pulse")
            }
            10003 -> copy("bloodOxygen")
            10004 -> copy("bloodSugar")
            10006 -> copy("fatigue")
            10007 -> copy("temperature")
            10009 -> copy("immunity")
            10011 -> copy("weight")
            10012, 10013 -> copy("heart")
        }
        val syncState = 1 or (if (bean.optInt("isUpload") == 1) 2 else 0)
        return HealthEntity(0, bean.optLong("timestamp"), uid, bean.optString("mac"), dataType, value, other,
            syncState, System.currentTimeMillis() / 1000)
    }
}
