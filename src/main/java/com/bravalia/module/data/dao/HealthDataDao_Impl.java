/*
 * Reads and writes health_data rows as HealthEntity objects: saveHealth and updateHealth bind each
 * field in column order inside one transaction, deleteAllData clears the table, and the two raw
 * query methods run whatever SupportSQLiteQuery the caller builds. The value and otherValue JSON
 * objects are written as their toString text and read back through json, which turns a missing,
 * NULL or malformed column into an empty object. Because a raw query may select only some columns,
 * the row converter looks each one up leniently and falls back to 0 or an empty string.
 */
package com.bravalia.module.data.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bravalia.module.data.entity.HealthEntity;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room's generated implementation of HealthDataDao, kept by hand in Room 2.4's form. The JSON
 * columns value and otherValue are stored as their text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthDataDao_Impl implements HealthDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HealthEntity> __insertionAdapterOfHealthEntity;

  private final EntityDeletionOrUpdateAdapter<HealthEntity> __updateAdapterOfHealthEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public HealthDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealthEntity = new EntityInsertionAdapter<HealthEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes id 0 insert a new row with a fresh rowid, while a non-zero id
        // replaces the row holding it.
        return "INSERT OR REPLACE INTO `health_data` (`id`,`time`,`uid`,`mac`,`type`,`value`,`otherValue`,`syncState`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HealthEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getUid());
        stmt.bindString(4, value.getMac());
        stmt.bindLong(5, value.getType());
        // A JSONObject's toString gives its JSON text, which json parses back on read.
        stmt.bindString(6, value.getValue().toString());
        stmt.bindString(7, value.getOtherValue().toString());
        stmt.bindLong(8, value.getSyncState());
        stmt.bindLong(9, value.getUpdateTime());
      }
    };
    this.__updateAdapterOfHealthEntity = new EntityDeletionOrUpdateAdapter<HealthEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is set from the entity and matched in WHERE; an entity whose id matches no row
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `health_data` SET `id` = ?,`time` = ?,`uid` = ?,`mac` = ?,`type` = ?,`value` = ?,`otherValue` = ?,`syncState` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HealthEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getUid());
        stmt.bindString(4, value.getMac());
        stmt.bindLong(5, value.getType());
        stmt.bindString(6, value.getValue().toString());
        stmt.bindString(7, value.getOtherValue().toString());
        stmt.bindLong(8, value.getSyncState());
        stmt.bindLong(9, value.getUpdateTime());
        // Parameter 10 is the WHERE id, the same value as parameter 1, so a row's id never changes
        // through an update.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM health_data";
        return _query;
      }
    };
  }

  @Override
  public void saveHealth(final HealthEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All passed entities are written in this one transaction and roll back together on failure.
      __insertionAdapterOfHealthEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHealth(final HealthEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per passed entity.
      __updateAdapterOfHealthEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the next call can reuse the statement.
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public List<HealthEntity> query(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    // The caller's query is run as given and is not released here.
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final List<HealthEntity> _result = new ArrayList<HealthEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HealthEntity _item;
        // Each row goes through the lenient converter, since a raw query need not select every
        // column.
        _item = __entityCursorConverter_comBravaliaModuleDataEntityHealthEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<String> queryHaveDateDay(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only column 0 is read; a NULL there is added as a null entry instead of being skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private HealthEntity __entityCursorConverter_comBravaliaModuleDataEntityHealthEntity(Cursor cursor) {
    final HealthEntity _entity;
    // getColumnIndex gives -1 for a column the query did not select, where getColumnIndexOrThrow
    // would throw.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
    final int _cursorIndexOfUid = CursorUtil.getColumnIndex(cursor, "uid");
    final int _cursorIndexOfMac = CursorUtil.getColumnIndex(cursor, "mac");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndex(cursor, "value");
    final int _cursorIndexOfOtherValue = CursorUtil.getColumnIndex(cursor, "otherValue");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(cursor, "syncState");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "updateTime");
    // Example: a raw query selecting only id and time yields an entity with uid 0, mac "", type 0,
    // two empty JSON objects, syncState 0 and updateTime 0.
    final long _tmpId = _cursorIndexOfId == -1 ? 0 : cursor.getLong(_cursorIndexOfId);
    final long _tmpTime = _cursorIndexOfTime == -1 ? 0 : cursor.getLong(_cursorIndexOfTime);
    final int _tmpUid = _cursorIndexOfUid == -1 ? 0 : cursor.getInt(_cursorIndexOfUid);
    // mac also falls back to an empty string when the column holds NULL.
    final String _tmpMac = _cursorIndexOfMac == -1 || cursor.isNull(_cursorIndexOfMac) ? "" : cursor.getString(_cursorIndexOfMac);
    final int _tmpType = _cursorIndexOfType == -1 ? 0 : cursor.getInt(_cursorIndexOfType);
    final JSONObject _tmpValue = json(cursor, _cursorIndexOfValue);
    final JSONObject _tmpOtherValue = json(cursor, _cursorIndexOfOtherValue);
    final int _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : cursor.getInt(_cursorIndexOfSyncState);
    final long _tmpUpdateTime = _cursorIndexOfUpdateTime == -1 ? 0 : cursor.getLong(_cursorIndexOfUpdateTime);
    _entity = new HealthEntity(_tmpId,_tmpTime,_tmpUid,_tmpMac,_tmpType,_tmpValue,_tmpOtherValue,_tmpSyncState,_tmpUpdateTime);
    return _entity;
  }

  /** The JSON text of a column, or an empty object where it is missing or unreadable. */
  static JSONObject json(Cursor cursor, int index) {
    if (index == -1 || cursor.isNull(index)) {
      return new JSONObject();
    }
    try {
      // Parse errors are caught below, so one unreadable row gives an empty object instead of
      // failing the whole query.
      return new JSONObject(cursor.getString(index));
    } catch (JSONException e) {
      return new JSONObject();
    }
  }
}
