package com.bravalia.module.data.sync

import com.bravalia.common.storage.UserDao
import com.bravalia.common.utils.AppPath
import com.bravalia.common.utils.DateUtil
import com.bravalia.common.utils.FileUtils
import com.bravalia.commponent.module.data.HealthConfig
import com.bravalia.commponent.module.data.HealthData
import com.bravalia.module.data.DatabaseManager
import com.bravalia.module.data.dao.SqlHelper
import com.bravalia.module.data.entity.HealthEntity
import com.bravalia.module.data.sync.upload.OssUploadHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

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

    /** One record a day of the range: the day's readings averaged under "value". */
    suspend fun requestHealthStatisticsData(config: HealthConfig): List<HealthData> {
        val list = requestHealthData(HealthConfig.Builder(config.type, config.startTime, config.endTime)
            .setIsDesc(config.isDesc).setQueryOss(config.isQueryOss).build())
        return list.groupBy { DateUtil.getDayStartTime(it.time) }.map { (day, rows) ->
            val values = JSONObject().put("value", rows.map { HealthDataDaoManager.getValueF(it) }.average())
            HealthData(day, config.type, rows[0].mac, values, JSONObject(), rows[0].syncState, emptyList())
        }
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
