/*
 * Provides one lazily built Room database that exposes the health, event and sport DAOs.
 * getInstance uses double-checked locking: the volatile field makes a finished instance visible to
 * other threads, and the second check inside the lock stops two threads from each building a
 * database.
 */
package com.bravalia.module.data

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import com.bravalia.common.base.BaseApplication
import com.bravalia.module.data.dao.EventDataDao
import com.bravalia.module.data.dao.HealthDataDao
import com.bravalia.module.data.dao.SportDataDao

abstract class DatabaseManager : RoomDatabase() {

    abstract fun getHealthDao(): HealthDataDao

    abstract fun getEventDao(): EventDataDao

    abstract fun getSportDao(): SportDataDao

    companion object {

        @Volatile
        private var instance: DatabaseManager? = null

        private const val DATABASE_NAME = "india_health.db"

        fun getInstance(): DatabaseManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            BaseApplication.getContext(),
                            DatabaseManager::class.java,
                            DATABASE_NAME
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                    }

                }
            }
            return instance!!
        }

        class DeleteSecondMigration : AutoMigrationSpec
    }
}
