package com.bravalia.module.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.bravalia.module.data.entity.HealthEntity

/**
 * Health records of table health_data; the queries are built by SqlHelper.
 */
@Dao
interface HealthDataDao {

    @RawQuery
    fun query(query: SupportSQLiteQuery): List<HealthEntity>

    /** The distinct days (or months) that hold data, as the query formats them. */
    @RawQuery
    fun queryHaveDateDay(query: SupportSQLiteQuery): List<String>

    /** A record with id 0 is inserted with a new id; one with an id replaces that row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveHealth(vararg entity: HealthEntity)

    @Update
    fun updateHealth(vararg entity: HealthEntity)

    @Query("DELETE FROM health_data")
    fun deleteAllData()
}
