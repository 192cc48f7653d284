package com.bravalia.module.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravalia.commponent.module.data.EventData

/**
 * Page and click events of table event_data, kept until PageEventManager uploads them.
 */
@Dao
interface EventDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(vararg data: EventData)

    @Delete
    fun delete(vararg data: EventData)

    @Query("DELETE FROM event_data")
    fun deleteAll()

    /** Oldest first; a limit of 0 or less gives them all. */
    @Query("SELECT * FROM event_data ORDER BY timeStamp ASC LIMIT CASE WHEN :limit > 0 THEN :limit ELSE -1 END")
    fun query(limit: Int): List<EventData>
}
