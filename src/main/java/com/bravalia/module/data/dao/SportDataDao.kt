package com.bravalia.module.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.bravalia.module.data.entity.SportEntity

/**
 * Workout records of table sport_data.
 */
@Dao
interface SportDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(vararg entity: SportEntity)

    @Delete
    fun delete(vararg entity: SportEntity)

    @RawQuery
    fun query(query: SupportSQLiteQuery): List<SportEntity>

    @RawQuery
    fun count(query: SupportSQLiteQuery): Long

    /** The user's device workouts (not the phone's) that lack some of the state bits. */
    @Query("SELECT * FROM sport_data WHERE uid = :uid AND mac != 'Phone' AND (syncState & :state) != :state ORDER BY time DESC")
    fun queryDeviceNoUpload(uid: Int, state: Int): List<SportEntity>

    /** The user's workouts that started at this time, from any source. */
    @Query("SELECT * FROM sport_data WHERE uid = :uid AND time = :time")
    fun hasData(uid: Int, time: Long): List<SportEntity>

    @Query("SELECT * FROM sport_data WHERE id = :id")
    fun queryById(id: Long): SportEntity?

    @Query("SELECT * FROM sport_data WHERE uid = :uid AND type = :type ORDER BY time DESC")
    fun queryByType(uid: Int, type: Int): List<SportEntity>

    @Query("SELECT * FROM sport_data WHERE uid = :uid AND syncState = :syncState ORDER BY time DESC")
    fun queryBySyncState(uid: Int, syncState: Int): List<SportEntity>
}
