/*
 * Room access to the devices table. It inserts a Device inside a transaction, ignoring rows that
 * conflict, lists every device, and looks one up by Bluetooth id. Both reads map the same five
 * columns, in order, onto the Device constructor. No type converters are needed: the columns are
 * plain strings plus one integer product id, which is written with bindLong and read back with
 * getInt. Each operation wraps its work in a child Sentry span when a current span exists.
 */
package com.belvenia.arctiscompanion.services.database.devices;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvenia.arctiscompanion.device_metadata.Device;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DevicesDao_Impl implements DevicesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  public DevicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE turns a constraint conflict into a silent no-op, so registering an
        // already-stored device neither fails nor overwrites it.
        return "INSERT OR IGNORE INTO `devices` (`id`,`bt_id`,`engine_product_id`,`engine_name`,`friendly_name_key`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Device value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getBtId());
        // The product id is the only numeric column, so it is the only one bound as an integer.
        statement.bindLong(3, value.getEngineProductId());
        statement.bindString(4, value.getEngineName());
        statement.bindString(5, value.getFriendlyNameKey());
      }
    };
  }

  @Override
  public void insertOrIgnore(final Device device) {
    final ISpan span = Sentry.getSpan();
    final ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.devices.DevicesDao") : null;
    // Room throws here if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(device);
      // Skipped if insert() throws, so endTransaction() rolls back and no OK status is set on the
      // span.
      __db.setTransactionSuccessful();
      if (dbSpan != null) {
        dbSpan.setStatus(SpanStatus.OK);
      }
    } finally {
      // Always closes the transaction and finishes the span, whether the insert succeeded or
      // failed.
      __db.endTransaction();
      if (dbSpan != null) {
        dbSpan.finish();
      }
    }
  }

  @Override
  public List<Device> getAllDevices() {
    final ISpan span = Sentry.getSpan();
    final ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.devices.DevicesDao") : null;
    final String _sql = "SELECT * FROM devices";
    // Needs zero argument slots because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws at once if any expected column is missing from the result set.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
      final int _cursorIndexOfEngineProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_product_id");
      final int _cursorIndexOfEngineName = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_name");
      final int _cursorIndexOfFriendlyNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "friendly_name_key");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once, in the order
      // SQLite returns them.
      while (_cursor.moveToNext()) {
        final Device _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBtId;
        _tmpBtId = _cursor.getString(_cursorIndexOfBtId);
        final int _tmpEngineProductId;
        // Read as an int, matching the int parameter that Device's constructor takes.
        _tmpEngineProductId = _cursor.getInt(_cursorIndexOfEngineProductId);
        final String _tmpEngineName;
        _tmpEngineName = _cursor.getString(_cursorIndexOfEngineName);
        final String _tmpFriendlyNameKey;
        _tmpFriendlyNameKey = _cursor.getString(_cursorIndexOfFriendlyNameKey);
        _item = new Device(_tmpId,_tmpBtId,_tmpEngineProductId,_tmpEngineName,_tmpFriendlyNameKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping a row throws.
      _cursor.close();
      if (dbSpan != null) {
        dbSpan.finish();
      }
      _statement.release();
    }
  }

  @Override
  public Device getDeviceByBluetoothId(final String id) {
    final ISpan span = Sentry.getSpan();
    final ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.devices.DevicesDao") : null;
    // Matches on bt_id and not on the id column.
    final String _sql = "SELECT * FROM devices WHERE bt_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
      final int _cursorIndexOfEngineProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_product_id");
      final int _cursorIndexOfEngineName = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_name");
      final int _cursorIndexOfFriendlyNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "friendly_name_key");
      final Device _result;
      // Only the first matching row is read. Without ORDER BY, duplicate bt_id values would make
      // the choice of row unspecified.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpBtId;
        _tmpBtId = _cursor.getString(_cursorIndexOfBtId);
        final int _tmpEngineProductId;
        _tmpEngineProductId = _cursor.getInt(_cursorIndexOfEngineProductId);
        final String _tmpEngineName;
        _tmpEngineName = _cursor.getString(_cursorIndexOfEngineName);
        final String _tmpFriendlyNameKey;
        _tmpFriendlyNameKey = _cursor.getString(_cursorIndexOfFriendlyNameKey);
        _result = new Device(_tmpId,_tmpBtId,_tmpEngineProductId,_tmpEngineName,_tmpFriendlyNameKey);
      } else {
        // A Bluetooth id with no stored device gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (dbSpan != null) {
        dbSpan.finish();
      }
      _statement.release();
    }
  }

  // The list is empty because every column maps directly to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
