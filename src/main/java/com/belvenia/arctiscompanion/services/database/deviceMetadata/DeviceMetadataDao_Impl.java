/*
 * Stores and reads per-device key/value metadata rows in the device_metadata table through Room.
 * Insert and update each run inside their own transaction using a prebuilt statement adapter. The
 * lookup binds a connected-device id and a key and rebuilds at most one DeviceMetadata from the
 * result. Both timestamps are kept as text, converted in each direction by a DataConverters
 * instance that is fetched lazily from the database and then cached. Each of the three operations
 * opens a child Sentry span when a current span exists, and finishes it in a finally block.
 */
package com.belvenia.arctiscompanion.services.database.deviceMetadata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvenia.arctiscompanion.device_metadata.DeviceMetadata;
import com.belvenia.arctiscompanion.util.DataConverters;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceMetadataDao_Impl implements DeviceMetadataDao {
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so when a new row would break a uniqueness or primary-key constraint,
  // SQLite skips it without raising an error and the stored row stays as it was.
  private final EntityInsertionAdapter<DeviceMetadata> __insertionAdapterOfDeviceMetadata;

  // Matches rows by id. UPDATE OR REPLACE lets SQLite delete a different row that would collide on
  // a unique column, instead of failing the update.
  private final EntityDeletionOrUpdateAdapter<DeviceMetadata> __updateAdapterOfDeviceMetadata;

  // Stays null until the first call to __dataConverters() fills it from the database.
  private DataConverters __dataConverters;

  public DeviceMetadataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceMetadata = new EntityInsertionAdapter<DeviceMetadata>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `device_metadata` (`id`,`connected_device_id`,`key`,`value`,`type`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DeviceMetadata value) {
        // Slots 1 to 7 must follow the same order as the column list in createQuery().
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getConnectedDeviceId());
        statement.bindString(3, value.getKey());
        statement.bindString(4, value.getValue());
        statement.bindString(5, value.getType());
        // Timestamps are bound as strings, so created_at and updated_at hold whatever text the
        // converter produces.
        statement.bindString(6, __dataConverters().fromTimestamp(value.getCreatedAt()));
        statement.bindString(7, __dataConverters().fromTimestamp(value.getUpdatedAt()));
      }
    };
    this.__updateAdapterOfDeviceMetadata = new EntityDeletionOrUpdateAdapter<DeviceMetadata>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `device_metadata` SET `id` = ?,`connected_device_id` = ?,`key` = ?,`value` = ?,`type` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DeviceMetadata value) {
        // The id goes into slot 1 as the new value and into slot 8 for the WHERE clause. Both come
        // from getId(), so the row's id never changes.
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getConnectedDeviceId());
        statement.bindString(3, value.getKey());
        statement.bindString(4, value.getValue());
        statement.bindString(5, value.getType());
        statement.bindString(6, __dataConverters().fromTimestamp(value.getCreatedAt()));
        statement.bindString(7, __dataConverters().fromTimestamp(value.getUpdatedAt()));
        statement.bindString(8, value.getId());
      }
    };
  }

  @Override
  public void insertDeviceMetadata(final DeviceMetadata deviceMetadata) {
    final ISpan span = Sentry.getSpan();
    final ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataDao") : null;
    // Room throws here if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceMetadata.insert(deviceMetadata);
      // Marking the transaction successful before endTransaction() lets it commit. If insert()
      // throws, this line is skipped, the transaction rolls back and the span never gets OK
      // status.
      __db.setTransactionSuccessful();
      if (dbSpan != null) {
        dbSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      // Runs on both paths, so the transaction is always closed and the span always finished.
      __db.endTransaction();
      if (dbSpan != null) {
        dbSpan.finish();
      }
    }
  }

  @Override
  public void updateDeviceMetadata(final DeviceMetadata deviceMetadata) {
    final ISpan span = Sentry.getSpan();
    final ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows it changed, and that count is dropped. An entity whose
      // id matches no row changes nothing and raises no error.
      __updateAdapterOfDeviceMetadata.handle(deviceMetadata);
      __db.setTransactionSuccessful();
      if (dbSpan != null) {
        dbSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (dbSpan != null) {
        dbSpan.finish();
      }
    }
  }

  @Override
  public DeviceMetadata getDeviceMetadataByConnectedDeviceIdAndKey(final String connectedDeviceId,
      final String key) {
    final ISpan span = Sentry.getSpan();
    final ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataDao") : null;
    // key is bracket-quoted so SQLite reads it as a column name and not as a keyword.
    final String _sql = "SELECT * FROM device_metadata WHERE connected_device_id = ? AND [key] = ?";
    // Takes a pooled query sized for two arguments. It must be released after use, which the
    // finally block does last.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, connectedDeviceId);
    _argIndex = 2;
    _statement.bindString(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result set lacks a column, so a schema mismatch fails before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConnectedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_device_id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final DeviceMetadata _result;
      // Only the first row is read. The query has no ORDER BY, so if several rows share the same
      // device id and key, which one is returned is not fixed.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpConnectedDeviceId;
        _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Timestamp _tmpCreatedAt;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __dataConverters().toTimestamp(_tmp);
        final Timestamp _tmpUpdatedAt;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dataConverters().toTimestamp(_tmp_1);
        _result = new DeviceMetadata(_tmpId,_tmpConnectedDeviceId,_tmpKey,_tmpValue,_tmpType,_tmpCreatedAt,_tmpUpdatedAt);
      } else {
        // When nothing matches, callers receive null and not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. This happens even when
      // reading a row throws.
      _cursor.close();
      if (dbSpan != null) {
        dbSpan.finish();
      }
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(DataConverters.class);
  }

  // Synchronized so that concurrent first calls fetch the converter once and every caller then
  // shares the cached instance.
  private synchronized DataConverters __dataConverters() {
    if (__dataConverters == null) {
      __dataConverters = __db.getTypeConverter(DataConverters.class);
    }
    return __dataConverters;
  }
}
