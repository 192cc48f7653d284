/*
 * Builds Room's open helper for a version-1 schema of three tables and hands out one lazily
 * created DAO per table. When the database is first created, createAllTables makes the tables, an
 * index on health_data and Room's master table with the identity hash. On every open, onOpen
 * stores the database and starts the invalidation tracker before user callbacks run.
 * clearAllTables empties all three tables in one transaction and then compacts the file. The DAO
 * getters use double-checked locking on this instance, so each DAO is created at most once per
 * database object.
 */
package com.bravalia.module.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.bravalia.module.data.dao.EventDataDao;
import com.bravalia.module.data.dao.EventDataDao_Impl;
import com.bravalia.module.data.dao.HealthDataDao;
import com.bravalia.module.data.dao.HealthDataDao_Impl;
import com.bravalia.module.data.dao.SportDataDao;
import com.bravalia.module.data.dao.SportDataDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's generated implementation of DatabaseManager, kept by hand (no annotation processor runs
 * in this build), in the form Room 2.4 generates: tables health_data, event_data and sport_data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseManager_Impl extends DatabaseManager {
  // volatile so a DAO published inside the synchronized block is seen fully built by threads that
  // read it without locking.
  private volatile HealthDataDao _healthDataDao;

  private volatile EventDataDao _eventDataDao;

  private volatile SportDataDao _sportDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the identity hash passed after the delegate must
    // match the one written in createAllTables, because RoomOpenHelper compares it with the stored
    // value on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `health_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `mac` TEXT NOT NULL, `type` INTEGER NOT NULL, `value` TEXT NOT NULL, `otherValue` TEXT NOT NULL, `syncState` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        // Composite index with uid first, then type, then time, so lookups by uid, or by uid and
        // type, can use it, optionally narrowed by time.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_health_data_uid_type_time` ON `health_data` (`uid`, `type`, `time`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `optType` INTEGER NOT NULL, `optKey` TEXT NOT NULL, `residenceTime` INTEGER NOT NULL, `otherValue` TEXT NOT NULL, `deviceNumber` TEXT NOT NULL, `cityName` TEXT NOT NULL, `provinceName` TEXT NOT NULL, `app_version` TEXT NOT NULL, `isUpload` INTEGER NOT NULL, `countryName` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `provinceCode` TEXT NOT NULL, `cityCode` TEXT NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `remainIntegral` INTEGER NOT NULL, `os_type` INTEGER NOT NULL, `areaType` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)");
        // courseRecord is the only nullable column in the three tables; every other column is NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `mac` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `step` INTEGER NOT NULL, `kcal` REAL NOT NULL, `heartRate` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, `deviceName` TEXT NOT NULL, `expand` TEXT NOT NULL, `courseRecord` TEXT, `seconds` TEXT NOT NULL, `heartRates` TEXT NOT NULL, `altitudes` TEXT NOT NULL, `stepFrequencs` TEXT NOT NULL, `paces` TEXT NOT NULL, `locations` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity that RoomOpenHelper checks on later opens; OR REPLACE keeps
        // a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1f0c6e2d7a94e3c8f5a1d2b3c4e5f60')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `health_data`");
        _db.execSQL("DROP TABLE IF EXISTS `event_data`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_data`");
        // After a destructive migration drops the tables, each registered callback hears it in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before user callbacks run, so those
        // callbacks see an initialized database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Accepts any existing tables without comparing them to the expected schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1f0c6e2d7a94e3c8f5a1d2b3c4e5f60", "0e5f4c3b2a1d9e8f7c6b5a4d3e2f1a0b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Only the configured name and the open callback are passed to the helper that the
    // configuration's factory creates.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; observers can watch exactly these three tables by name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "health_data","event_data","sport_data");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed, since the deletes and
    // vacuum block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together: if any throws, endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `health_data`");
      _db.execSQL("DELETE FROM `event_data`");
      _db.execSQL("DELETE FROM `sport_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even on failure: a full WAL checkpoint, then VACUUM only
      // when no outer transaction is open, since SQLite can't vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists each DAO with the converter classes its implementation requires, for Room to check
    // against the configured ones.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HealthDataDao.class, HealthDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDataDao.class, EventDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportDataDao.class, SportDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public HealthDataDao getHealthDao() {
    // The first read skips locking once the DAO exists; the second check under the lock stops two
    // threads from each creating one.
    if (_healthDataDao != null) {
      return _healthDataDao;
    } else {
      synchronized(this) {
        if(_healthDataDao == null) {
          _healthDataDao = new HealthDataDao_Impl(this);
        }
        return _healthDataDao;
      }
    }
  }

  @Override
  public EventDataDao getEventDao() {
    // Same double-checked creation as getHealthDao.
    if (_eventDataDao != null) {
      return _eventDataDao;
    } else {
      synchronized(this) {
        if(_eventDataDao == null) {
          _eventDataDao = new EventDataDao_Impl(this);
        }
        return _eventDataDao;
      }
    }
  }

  @Override
  public SportDataDao getSportDao() {
    // Same double-checked creation as getHealthDao.
    if (_sportDataDao != null) {
      return _sportDataDao;
    } else {
      synchronized(this) {
        if(_sportDataDao == null) {
          _sportDataDao = new SportDataDao_Impl(this);
        }
        return _sportDataDao;
      }
    }
  }
}
