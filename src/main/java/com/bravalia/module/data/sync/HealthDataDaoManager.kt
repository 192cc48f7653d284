package com.bravalia.module.data.sync

import androidx.sqlite.db.SimpleSQLiteQuery
import com.bravalia.common.storage.UserDao
import com.bravalia.module.data.DatabaseManager
import com.bravalia.module.data.dao.HealthDataDao
import com.bravalia.module.data.entity.HealthEntity

/**
 * Reads and writes of the signed-in user's health records for the sync, and the readings kept in
 * a record's value and otherValue JSON, read by key (0 when missing).
 */
object HealthDataDaoManager {

    private val dataDao: HealthDataDao by lazy { DatabaseManager.getInstance().getHealthDao() }

    fun getValue(entity: HealthEntity, key: String = "value"): Int = entity.value.optInt(key, 0)

    fun getValueF(entity: HealthEntity, key: String = "value"): Double = entity.value.optDouble(key, 0.0)

    fun setValue(entity: HealthEntity, key: String, value: Int) {
        entity.value.put(key, value)
    }

    fun hasValue(entity: HealthEntity, key: String): Boolean = entity.value.has(key)

    fun getOtherValue(entity: HealthEntity, key: String): Int = entity.otherValue.optInt(key, 0)

    fun getOtherValueString(entity: HealthEntity, key: String): String = entity.otherValue.optString(key, "")

    /**
     * Records of the type that lack one of the state bits (1: on OSS, 2: on the server), oldest
     * first; only the given device's when mac is set.
     */
    fun queryNoUploadHealthData(dataType: Int, state: Int, mac: String?): List<HealthEntity> {
        val args = arrayListOf<Any>(UserDao.getUid(), dataType, state, state)
        var sql = "SELECT * FROM health_data WHERE uid = ? AND type = ? AND (syncState & ?) != ?"
        if (!mac.isNullOrEmpty()) {
            sql += " AND mac = ?"
            args.add(mac)
        }
        return dataDao.query(SimpleSQLiteQuery("$sql ORDER BY time ASC", args.toArray()))
    }

    /**
     * Records of the type between the two times (epoch seconds); state 0 takes every record,
     * another value only those carrying all its bits.
     */
    fun queryHealthData(
        dataType: Int, beginTime: Long, endTime: Long, mac: String?, ascending: Boolean, state: Int
    ): List<HealthEntity> {
        val args = arrayListOf<Any>(UserDao.getUid(), dataType, beginTime, endTime, state, state)
        var sql = "SELECT * FROM health_data WHERE uid = ? AND type = ? AND time BETWEEN ? AND ? AND (syncState & ?) = ?"
        if (!mac.isNullOrEmpty()) {
            sql += " AND mac = ?"
            args.add(mac)
        }
        sql += if (ascending) " ORDER BY time ASC" else " ORDER BY time DESC"
        return dataDao.query(SimpleSQLiteQuery(sql, args.toArray()))
    }

    fun saveHealthData(vararg entity: HealthEntity) {
        dataDao.saveHealth(*entity)
    }

    fun saveHealthDataSync(vararg entity: HealthEntity) {
        if (entity.isNotEmpty()) dataDao.saveHealth(*entity)
    }
}
