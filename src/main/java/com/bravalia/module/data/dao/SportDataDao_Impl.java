/*
 * Maps sport_data rows to SportEntity and back: save binds twenty columns in order with the JSON
 * fields as their text, delete matches by id, and every named read passes through run, which
 * releases the pooled statement, and list, which builds entities from the cursor and closes it.
 * query and count run caller-built SupportSQLiteQuery objects instead. On read, NULL or malformed
 * JSON text becomes an empty object or array, while a NULL courseRecord stays null, matching how
 * save writes a null course.
 */
package com.bravalia.module.data.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bravalia.module.data.entity.SportEntity;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room's generated implementation of SportDataDao, kept by hand in Room 2.4's form. The JSON
 * columns are stored as their text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SportDataDao_Impl implements SportDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SportEntity> __insertionAdapterOfSportEntity;

  private final EntityDeletionOrUpdateAdapter<SportEntity> __deletionAdapterOfSportEntity;

  public SportDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEntity = new EntityInsertionAdapter<SportEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes id 0 insert a new row with a fresh rowid; a non-zero id replaces the
        // row holding it.
        return "INSERT OR REPLACE INTO `sport_data` (`id`,`uid`,`mac`,`type`,`time`,`duration`,`distance`,`step`,`kcal`,`heartRate`,`syncState`,`deviceName`,`expand`,`courseRecord`,`seconds`,`heartRates`,`altitudes`,`stepFrequencs`,`paces`,`locations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindString(3, value.getMac());
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getDistance());
        stmt.bindLong(8, value.getStep());
        // kcal is bound as a double here and read back with getFloat in list.
        stmt.bindDouble(9, value.getKcal());
        stmt.bindLong(10, value.getHeartRate());
        stmt.bindLong(11, value.getSyncState());
        stmt.bindString(12, value.getDeviceName());
        // Each JSON field is stored as its toString text and parsed back by object or array in
        // list.
        stmt.bindString(13, value.getExpand().toString());
        // courseRecord is the one nullable JSON column; null is written as SQL NULL and list reads
        // it back as null.
        if (value.getCourseRecord() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCourseRecord().toString());
        }
        stmt.bindString(15, value.getSeconds().toString());
        stmt.bindString(16, value.getHeartRates().toString());
        stmt.bindString(17, value.getAltitudes().toString());
        stmt.bindString(18, value.getStepFrequencs().toString());
        stmt.bindString(19, value.getPaces().toString());
        stmt.bindString(20, value.getLocations().toString());
      }
    };
    this.__deletionAdapterOfSportEntity = new EntityDeletionOrUpdateAdapter<SportEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; an id with no row deletes nothing.
        return "DELETE FROM `sport_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void save(final SportEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All passed entities are inserted in this one transaction and roll back together on
      // failure.
      __insertionAdapterOfSportEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SportEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSportEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SportEntity> query(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query is not released here; list closes the cursor.
    return list(DBUtil.query(__db, query, false, null));
  }

  @Override
  public long count(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Reads the first column of the first row; a result with no row gives 0. Example: a COUNT(*)
      // query over five matching rows gives 5.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<SportEntity> queryDeviceNoUpload(final int uid, final int state) {
    // state is bound twice so the bit test keeps rows missing any of its bits. Example: state 3
    // with syncState 1 gives 1 & 3 = 1, not 3, so the row is returned; syncState 7 gives 3 and is
    // left out. A NULL mac makes the != test NULL, so such rows are left out too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sport_data WHERE uid = ? AND mac != 'Phone' AND (syncState & ?) != ? ORDER BY time DESC", 3);
    _statement.bindLong(1, uid);
    _statement.bindLong(2, state);
    _statement.bindLong(3, state);
    return run(_statement);
  }

  @Override
  public List<SportEntity> hasData(final int uid, final long time) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sport_data WHERE uid = ? AND time = ?", 2);
    _statement.bindLong(1, uid);
    _statement.bindLong(2, time);
    return run(_statement);
  }

  @Override
  public SportEntity queryById(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sport_data WHERE id = ?", 1);
    _statement.bindLong(1, id);
    final List<SportEntity> _result = run(_statement);
    // The first matching row, or null when no row has this id.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<SportEntity> queryByType(final int uid, final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sport_data WHERE uid = ? AND type = ? ORDER BY time DESC", 2);
    _statement.bindLong(1, uid);
    _statement.bindLong(2, type);
    return run(_statement);
  }

  @Override
  public List<SportEntity> queryBySyncState(final int uid, final int syncState) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sport_data WHERE uid = ? AND syncState = ? ORDER BY time DESC", 2);
    _statement.bindLong(1, uid);
    _statement.bindLong(2, syncState);
    return run(_statement);
  }

  // Shared by the named queries: the statement goes back to its pool in finally, after list has
  // read and closed the cursor.
  private List<SportEntity> run(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    try {
      return list(DBUtil.query(__db, _statement, false, null));
    } finally {
      _statement.release();
    }
  }

  private List<SportEntity> list(Cursor _cursor) {
    try {
      final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // courseRecord is read first so its NULL can stay null, while the other JSON columns fall
        // back to empty values.
        final String _courseRecord = text(_cursor, "courseRecord");
        _result.add(new SportEntity(
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")),
            text(_cursor, "mac"),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "distance")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "step")),
            _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "kcal")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "syncState")),
            text(_cursor, "deviceName"),
            object(text(_cursor, "expand")),
            _courseRecord == null ? null : object(_courseRecord),
            array(text(_cursor, "seconds")),
            array(text(_cursor, "heartRates")),
            array(text(_cursor, "altitudes")),
            array(text(_cursor, "stepFrequencs")),
            array(text(_cursor, "paces")),
            array(text(_cursor, "locations"))));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // The JSON columns are turned into text and back by hand, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private static String text(Cursor cursor, String column) {
    // Throws when the column is missing; a SQL NULL gives null.
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static JSONObject object(String text) {
    try {
      // Null or malformed text gives an empty object, so one bad value does not stop the whole
      // read.
      return text == null ? new JSONObject() : new JSONObject(text);
    } catch (JSONException e) {
      return new JSONObject();
    }
  }

  private static JSONArray array(String text) {
    try {
      // Null or malformed text gives an empty array, which toData then turns into an empty list.
      return text == null ? new JSONArray() : new JSONArray(text);
    } catch (JSONException e) {
      return new JSONArray();
    }
  }
}
