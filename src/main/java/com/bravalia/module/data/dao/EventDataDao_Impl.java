/*
 * Runs the event_data operations on the RoomDatabase: each write uses an adapter or shared
 * statement built once in the constructor, binds EventData fields by position, and runs inside a
 * transaction that commits only when no exception is thrown. query reads rows oldest first and
 * builds EventData objects from cursor column indexes looked up by name. Every method first
 * asserts it is not inside a suspending transaction, and all of them block the calling thread
 * until the database work ends.
 */
package com.bravalia.module.data.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bravalia.commponent.module.data.EventData;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's generated implementation of EventDataDao, kept by hand in Room 2.4's form.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDataDao_Impl implements EventDataDao {
  // The database that every statement and transaction in this class runs on.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each save call.
  private final EntityInsertionAdapter<EventData> __insertionAdapterOfEventData;

  private final EntityDeletionOrUpdateAdapter<EventData> __deletionAdapterOfEventData;

  // A single DELETE statement that deleteAll acquires and releases around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EventDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventData = new EntityInsertionAdapter<EventData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid, while OR REPLACE
        // makes a non-zero id overwrite that row. Example: id 0 inserts a new row, id 12 replaces
        // row 12.
        return "INSERT OR REPLACE INTO `event_data` (`id`,`optType`,`optKey`,`residenceTime`,`otherValue`,`deviceNumber`,`cityName`,`provinceName`,`app_version`,`isUpload`,`countryName`,`countryCode`,`provinceCode`,`cityCode`,`userId`,`userName`,`remainIntegral`,`os_type`,`areaType`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventData value) {
        // Positions 1 to 20 follow the column list of the INSERT text, so moving a column there
        // means renumbering every bind after it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOptType());
        // Text fields go through bindString, which does not accept null, so each text field of a
        // saved event must be non-null.
        stmt.bindString(3, value.getOptKey());
        stmt.bindLong(4, value.getResidenceTime());
        stmt.bindString(5, value.getOtherValue());
        stmt.bindString(6, value.getDeviceNumber());
        stmt.bindString(7, value.getCityName());
        stmt.bindString(8, value.getProvinceName());
        stmt.bindString(9, value.getApp_version());
        // SQLite has no boolean type, so isUpload is stored as 1 or 0 and read back as a test for
        // non-zero.
        final int _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindString(11, value.getCountryName());
        stmt.bindString(12, value.getCountryCode());
        stmt.bindString(13, value.getProvinceCode());
        stmt.bindString(14, value.getCityCode());
        stmt.bindLong(15, value.getUserId());
        stmt.bindString(16, value.getUserName());
        stmt.bindLong(17, value.getRemainIntegral());
        stmt.bindLong(18, value.getOs_type());
        stmt.bindLong(19, value.getAreaType());
        stmt.bindLong(20, value.getTimeStamp());
      }
    };
    this.__deletionAdapterOfEventData = new EntityDeletionOrUpdateAdapter<EventData>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; the other fields of the passed events play no part, and an
        // id that matches no row deletes nothing.
        return "DELETE FROM `event_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Shared across calls; deleteAll releases it in finally so the next call can reuse the
    // compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_data";
        return _query;
      }
    };
  }

  @Override
  public void save(final EventData... data) {
    // Throws when the calling context is inside a suspending Room transaction, which this blocking
    // transaction cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All passed events are inserted in this one transaction, so a failure partway leaves none
      // of them written.
      __insertionAdapterOfEventData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful has run; after an exception the
      // work is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EventData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-based DELETE once per passed event.
      __deletionAdapterOfEventData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, whether or not the delete succeeded.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<EventData> query(final int limit) {
    // The limit is bound twice because the CASE reads it in two places. Example: limit 50 gives
    // LIMIT 50; limit 0 or -3 gives LIMIT -1, which SQLite treats as no limit.
    final String _sql = "SELECT * FROM event_data ORDER BY timeStamp ASC LIMIT CASE WHEN ? > 0 THEN ? ELSE -1 END";
    // Asks for a pooled query with two bind slots; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place and stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once before the loop; getColumnIndexOrThrow throws if the result
      // lacks any named column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOptType = CursorUtil.getColumnIndexOrThrow(_cursor, "optType");
      final int _cursorIndexOfOptKey = CursorUtil.getColumnIndexOrThrow(_cursor, "optKey");
      final int _cursorIndexOfResidenceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "residenceTime");
      final int _cursorIndexOfOtherValue = CursorUtil.getColumnIndexOrThrow(_cursor, "otherValue");
      final int _cursorIndexOfDeviceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNumber");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceCode");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfRemainIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "remainIntegral");
      final int _cursorIndexOfOsType = CursorUtil.getColumnIndexOrThrow(_cursor, "os_type");
      final int _cursorIndexOfAreaType = CursorUtil.getColumnIndexOrThrow(_cursor, "areaType");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<EventData> _result = new ArrayList<EventData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventData _item;
        // Arguments follow the EventData constructor order; text columns come from getString,
        // which gives null for SQL NULL.
        _item = new EventData(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfOptType),
            _cursor.getString(_cursorIndexOfOptKey),
            _cursor.getLong(_cursorIndexOfResidenceTime),
            _cursor.getString(_cursorIndexOfOtherValue),
            _cursor.getString(_cursorIndexOfDeviceNumber),
            _cursor.getString(_cursorIndexOfCityName),
            _cursor.getString(_cursorIndexOfProvinceName),
            _cursor.getString(_cursorIndexOfAppVersion),
            _cursor.getInt(_cursorIndexOfIsUpload) != 0,
            _cursor.getString(_cursorIndexOfCountryName),
            _cursor.getString(_cursorIndexOfCountryCode),
            _cursor.getString(_cursorIndexOfProvinceCode),
            _cursor.getString(_cursorIndexOfCityCode),
            _cursor.getInt(_cursorIndexOfUserId),
            _cursor.getString(_cursorIndexOfUserName),
            _cursor.getInt(_cursorIndexOfRemainIntegral),
            _cursor.getInt(_cursorIndexOfOsType),
            _cursor.getInt(_cursorIndexOfAreaType),
            _cursor.getLong(_cursorIndexOfTimeStamp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query once the cursor is closed.
      _statement.release();
    }
  }

  // Every column maps to a plain type, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
