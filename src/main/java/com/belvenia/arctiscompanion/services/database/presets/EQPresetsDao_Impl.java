/*
 * Saves, updates, deletes and reads equalizer preset rows in the eq_presets table through Room,
 * mapping the eight EQPreset fields to eight columns. Writes run inside a database transaction
 * that commits only when the statement finishes without throwing. Reads turn cursor rows back into
 * EQPreset objects through a DataConverters instance fetched lazily from the database; it turns
 * the peripheral-device enum into an integer and timestamps into text, and back again. Each query
 * opens a Sentry child span under the current span when one exists and finishes it in a finally
 * block. The observe methods return Flows that re-run their query whenever eq_presets changes.
 */
package com.belvenia.arctiscompanion.services.database.presets;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice;
import com.belvenia.arctiscompanion.util.DataConverters;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements EQPresetsDao against one RoomDatabase; the constructor builds the insert, update and
 * delete statements once so every call reuses them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EQPresetsDao_Impl implements EQPresetsDao {
  // Database that every statement runs against; it also supplies the registered DataConverters
  // instance.
  private final RoomDatabase __db;

  // Compiles the INSERT OR IGNORE statement and binds one EQPreset per execution.
  private final EntityInsertionAdapter<EQPreset> __insertionAdapterOfEQPreset;

  // Compiles the UPDATE that rewrites a whole row matched by id.
  private final EntityDeletionOrUpdateAdapter<EQPreset> __updateAdapterOfEQPreset;

  // Delete statement shared across calls; acquire and release hand out a reusable compiled
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEQPresetById;

  // Stays null until the first __dataConverters() call fills it, which is why it is not final.
  private DataConverters __dataConverters;

  public EQPresetsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEQPreset = new EntityInsertionAdapter<EQPreset>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE means a row that breaks a uniqueness constraint is skipped rather than raising
        // an error, and insertAndReturnId then yields -1.
        return "INSERT OR IGNORE INTO `eq_presets` (`id`,`name`,`is_custom`,`is_favorite`,`peripheral_device`,`data`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final EQPreset value) {
        // Bind indexes 1 to 8 follow the column order in the query above; reordering the columns
        // there requires the same change here.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        // Booleans are stored as 1 or 0; the read paths map any nonzero value back to true.
        final int _tmp = value.isCustom() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // The device enum is stored as the integer the converter returns, and reads reverse it
        // with toEQPresetPeripheralDevice, so those two converter methods must stay inverses of
        // each other.
        stmt.bindLong(5, __dataConverters().fromEQPresetPeripheralDevice(value.getPeripheralDevice()));
        stmt.bindString(6, value.getData());
        // Both timestamps are stored as text from fromTimestamp and parsed back with toTimestamp
        // on every read.
        stmt.bindString(7, __dataConverters().fromTimestamp(value.getCreatedAt()));
        stmt.bindString(8, __dataConverters().fromTimestamp(value.getUpdatedAt()));
      }
    };
    this.__updateAdapterOfEQPreset = new EntityDeletionOrUpdateAdapter<EQPreset>(__db) {
      @Override
      protected String createQuery() {
        // Every column, id included, is rewritten on the row whose id equals the ninth argument;
        // if no row has that id nothing changes and no error is raised.
        return "UPDATE OR ABORT `eq_presets` SET `id` = ?,`name` = ?,`is_custom` = ?,`is_favorite` = ?,`peripheral_device` = ?,`data` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final EQPreset value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        final int _tmp = value.isCustom() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, __dataConverters().fromEQPresetPeripheralDevice(value.getPeripheralDevice()));
        stmt.bindString(6, value.getData());
        stmt.bindString(7, __dataConverters().fromTimestamp(value.getCreatedAt()));
        stmt.bindString(8, __dataConverters().fromTimestamp(value.getUpdatedAt()));
        // The ninth argument repeats the id for the WHERE clause, so the id column is set to its
        // own value.
        stmt.bindString(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteEQPresetById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An id that matches no row deletes nothing.
        final String _query = "DELETE FROM eq_presets WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public long insertEQPreset(final EQPreset preset) {
    // Sentry.getSpan returns the active span or null, so a child span is recorded only while
    // tracing is active.
    final ISpan _innerSpan = io.sentry.Sentry.getSpan();
    final ISpan _sentry_tracer;
    if (_innerSpan != null) {
      _sentry_tracer = _innerSpan.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao");
    }
    else  {
      _sentry_tracer = null;
    }
    // Fails fast if this blocking call runs inside a suspending Room transaction, which blocking
    // DAO calls may not join.
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Holds the new rowid, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfEQPreset.insertAndReturnId(preset);
      // If the insert throws, this line is skipped and endTransaction rolls back, leaving the span
      // status unset.
      __db.setTransactionSuccessful();
      if (_sentry_tracer != null) {
        _sentry_tracer.setStatus(SpanStatus.OK);
      }
      return _result;
    } finally {
      // Ending the transaction in finally commits or rolls back on every path before the span is
      // closed.
      __db.endTransaction();
      if (_sentry_tracer != null) {
        _sentry_tracer.finish();
      }
    }
  }

  @Override
  public void updateEQPreset(final EQPreset preset) {
    final ISpan _innerSpan = io.sentry.Sentry.getSpan();
    final ISpan _sentry_tracer;
    if (_innerSpan != null) {
      _sentry_tracer = _innerSpan.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao");
    }
    else  {
      _sentry_tracer = null;
    }
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the update; its changed-row count is discarded, so callers cannot
      // tell whether the id existed.
      __updateAdapterOfEQPreset.handle(preset);
      __db.setTransactionSuccessful();
      if (_sentry_tracer != null) {
        _sentry_tracer.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_sentry_tracer != null) {
        _sentry_tracer.finish();
      }
    }
  }

  @Override
  public void deleteEQPresetById(final String presetId) {
    final ISpan _innerSpan = io.sentry.Sentry.getSpan();
    final ISpan _sentry_tracer;
    if (_innerSpan != null) {
      _sentry_tracer = _innerSpan.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao");
    }
    else  {
      _sentry_tracer = null;
    }
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts and released in the outer
    // finally, so it returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEQPresetById.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, presetId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentry_tracer != null) {
          _sentry_tracer.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_sentry_tracer != null) {
          _sentry_tracer.finish();
        }
      }
    } finally {
      __preparedStmtOfDeleteEQPresetById.release(_stmt);
    }
  }

  @Override
  public List<EQPreset> getAllEQPresets() {
    final ISpan _innerSpan = io.sentry.Sentry.getSpan();
    final ISpan _sentry_tracer;
    if (_innerSpan != null) {
      _sentry_tracer = _innerSpan.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao");
    }
    else  {
      _sentry_tracer = null;
    }
    // Sorting ignores case, so "apple", "Banana", "cherry" stay in that order; plain binary order
    // would put "Banana" first because uppercase letters have lower code points.
    final String _sql = "SELECT * FROM eq_presets ORDER BY name COLLATE NOCASE ASC";
    // The pooled query takes zero arguments and is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfPeripheralDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "peripheral_device");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Capacity matches the row count; an empty table yields an empty list, never null.
      final List<EQPreset> _result = new ArrayList<EQPreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EQPreset _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpIsCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        _tmpIsCustom = _tmp != 0;
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        final EQPresetPeripheralDevice _tmpPeripheralDevice;
        final Integer _tmp_2;
        // The device column is read as an int and boxed for the converter, which maps it back to
        // the enum.
        _tmp_2 = _cursor.getInt(_cursorIndexOfPeripheralDevice);
        _tmpPeripheralDevice = __dataConverters().toEQPresetPeripheralDevice(_tmp_2);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final Timestamp _tmpCreatedAt;
        _tmpCreatedAt = __dataConverters().toTimestamp(_cursor.getString(_cursorIndexOfCreatedAt));
        final Timestamp _tmpUpdatedAt;
        _tmpUpdatedAt = __dataConverters().toTimestamp(_cursor.getString(_cursorIndexOfUpdatedAt));
        _item = new EQPreset(_tmpId,_tmpName,_tmpIsCustom,_tmpIsFavorite,_tmpPeripheralDevice,_tmpData,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor, span and pooled statement are each released in finally, so a mapping failure
      // leaks none of them.
      _cursor.close();
      if (_sentry_tracer != null) {
        _sentry_tracer.finish();
      }
      _statement.release();
    }
  }

  @Override
  public Flow<List<EQPreset>> observeAllEQPresets() {
    // This statement is acquired once and reused for every re-run of the query while the Flow
    // lives.
    final String _sql = "SELECT * FROM eq_presets ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming eq_presets makes Room re-run call() and emit a fresh list after any write to that
    // table; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"eq_presets"}, new Callable<List<EQPreset>>() {
      @Override
      public List<EQPreset> call() throws Exception {
        // Each emission gets its own span, finished after that run's cursor is closed.
        final ISpan _innerSpan = io.sentry.Sentry.getSpan();
        final ISpan _sentry_tracer;
        if (_innerSpan != null) {
          _sentry_tracer = _innerSpan.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao");
        }
        else  {
          _sentry_tracer = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfPeripheralDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "peripheral_device");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<EQPreset> _result = new ArrayList<EQPreset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EQPreset _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            _tmpIsCustom = _tmp != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final EQPresetPeripheralDevice _tmpPeripheralDevice;
            final Integer _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPeripheralDevice);
            _tmpPeripheralDevice = __dataConverters().toEQPresetPeripheralDevice(_tmp_2);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            final Timestamp _tmpCreatedAt;
            _tmpCreatedAt = __dataConverters().toTimestamp(_cursor.getString(_cursorIndexOfCreatedAt));
            final Timestamp _tmpUpdatedAt;
            _tmpUpdatedAt = __dataConverters().toTimestamp(_cursor.getString(_cursorIndexOfUpdatedAt));
            _item = new EQPreset(_tmpId,_tmpName,_tmpIsCustom,_tmpIsFavorite,_tmpPeripheralDevice,_tmpData,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_tracer != null) {
            _sentry_tracer.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<EQPreset> getAllEQPresetsForPeripheral(final EQPresetPeripheralDevice peripheralDevice) {
    final ISpan _innerSpan = io.sentry.Sentry.getSpan();
    final ISpan _sentry_tracer;
    if (_innerSpan != null) {
      _sentry_tracer = _innerSpan.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao");
    }
    else  {
      _sentry_tracer = null;
    }
    // Same query as getAllEQPresets, narrowed to one device value and sorted by name the same way.
    final String _sql = "SELECT * FROM eq_presets WHERE peripheral_device=? ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The device is converted with the same method used when rows are stored, so equal enums
    // compare as equal integers.
    _statement.bindLong(_argIndex, __dataConverters().fromEQPresetPeripheralDevice(peripheralDevice));
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfPeripheralDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "peripheral_device");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<EQPreset> _result = new ArrayList<EQPreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EQPreset _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpIsCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
        _tmpIsCustom = _tmp != 0;
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        final EQPresetPeripheralDevice _tmpPeripheralDevice;
        final Integer _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPeripheralDevice);
        _tmpPeripheralDevice = __dataConverters().toEQPresetPeripheralDevice(_tmp_2);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final Timestamp _tmpCreatedAt;
        _tmpCreatedAt = __dataConverters().toTimestamp(_cursor.getString(_cursorIndexOfCreatedAt));
        final Timestamp _tmpUpdatedAt;
        _tmpUpdatedAt = __dataConverters().toTimestamp(_cursor.getString(_cursorIndexOfUpdatedAt));
        _item = new EQPreset(_tmpId,_tmpName,_tmpIsCustom,_tmpIsFavorite,_tmpPeripheralDevice,_tmpData,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentry_tracer != null) {
        _sentry_tracer.finish();
      }
      _statement.release();
    }
  }

  @Override
  public Flow<List<EQPreset>> observeAllEQPresetsForPeripheral(
      final EQPresetPeripheralDevice peripheralDevice) {
    final String _sql = "SELECT * FROM eq_presets WHERE peripheral_device=? ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The device is bound once here, and every later emission of this Flow filters by that same
    // value.
    _statement.bindLong(_argIndex, __dataConverters().fromEQPresetPeripheralDevice(peripheralDevice));
    return CoroutinesRoom.createFlow(__db, false, new String[] {"eq_presets"}, new Callable<List<EQPreset>>() {
      @Override
      public List<EQPreset> call() throws Exception {
        final ISpan _innerSpan = io.sentry.Sentry.getSpan();
        final ISpan _sentry_tracer;
        if (_innerSpan != null) {
          _sentry_tracer = _innerSpan.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao");
        }
        else  {
          _sentry_tracer = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfPeripheralDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "peripheral_device");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<EQPreset> _result = new ArrayList<EQPreset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EQPreset _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            _tmpIsCustom = _tmp != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final EQPresetPeripheralDevice _tmpPeripheralDevice;
            final Integer _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPeripheralDevice);
            _tmpPeripheralDevice = __dataConverters().toEQPresetPeripheralDevice(_tmp_2);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            final Timestamp _tmpCreatedAt;
            _tmpCreatedAt = __dataConverters().toTimestamp(_cursor.getString(_cursorIndexOfCreatedAt));
            final Timestamp _tmpUpdatedAt;
            _tmpUpdatedAt = __dataConverters().toTimestamp(_cursor.getString(_cursorIndexOfUpdatedAt));
            _item = new EQPreset(_tmpId,_tmpName,_tmpIsCustom,_tmpIsFavorite,_tmpPeripheralDevice,_tmpData,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_tracer != null) {
            _sentry_tracer.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public EQPreset getEQPresetByName(final String name, final boolean isCustom,
      final EQPresetPeripheralDevice peripheralDevice) {
    final ISpan _innerSpan = io.sentry.Sentry.getSpan();
    final ISpan _sentry_tracer;
    if (_innerSpan != null) {
      _sentry_tracer = _innerSpan.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao");
    }
    else  {
      _sentry_tracer = null;
    }
    // Name matching ignores case, so "Bass Boost" finds "bass boost"; SQLite's NOCASE folds only
    // ASCII letters, and isCustom is compared as 1 or 0.
    final String _sql = "SELECT * FROM eq_presets WHERE name = ? COLLATE NOCASE AND is_custom = ? AND peripheral_device = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    final int _tmp = isCustom ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, __dataConverters().fromEQPresetPeripheralDevice(peripheralDevice));
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfPeripheralDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "peripheral_device");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final EQPreset _result;
      // Only the first row is read; with no ORDER BY, which row comes first among several matches
      // is not fixed.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpIsCustom;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
        _tmpIsCustom = _tmp_1 != 0;
        final boolean _tmpIsFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_2 != 0;
        final EQPresetPeripheralDevice _tmpPeripheralDevice;
        final Integer _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPeripheralDevice);
        _tmpPeripheralDevice = __dataConverters().toEQPresetPeripheralDevice(_tmp_3);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final Timestamp _tmpCreatedAt;
        _tmpCreatedAt = __dataConverters().toTimestamp(_cursor.getString(_cursorIndexOfCreatedAt));
        final Timestamp _tmpUpdatedAt;
        _tmpUpdatedAt = __dataConverters().toTimestamp(_cursor.getString(_cursorIndexOfUpdatedAt));
        _result = new EQPreset(_tmpId,_tmpName,_tmpIsCustom,_tmpIsFavorite,_tmpPeripheralDevice,_tmpData,_tmpCreatedAt,_tmpUpdatedAt);
      } else {
        // No matching row makes the method return null rather than throw.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentry_tracer != null) {
        _sentry_tracer.finish();
      }
      _statement.release();
    }
  }

  // Lists the converter classes the database must register before this DAO can fetch
  // DataConverters from it.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(DataConverters.class);
  }

  // Lazily fetches the type converter registered on the database.
  private synchronized DataConverters __dataConverters() {
    // Synchronization makes concurrent callers, such as Flow re-runs on other threads, share one
    // fetched instance; later calls return the cached one.
    if (__dataConverters == null) {
      __dataConverters = __db.getTypeConverter(DataConverters.class);
    }
    return __dataConverters;
  }
}
