/*
 * Reads and writes rows of the connected_devices table through Room, and pairs each row read with
 * its matching devices row and its device_metadata rows. Writes go through two statement adapters
 * that the constructor builds once. A read runs a main query and collects the keys it returned,
 * fetches the two related tables with batched IN queries, then walks the cursor again to build the
 * results. Every public method runs inside one database transaction and, when a Sentry span is
 * active, inside a child span that is finished on success or failure. Timestamps are stored as
 * strings and converted by one lazily fetched DataConverters instance that all paths share.
 */
package com.belvenia.arctiscompanion.services.database.connectedDevices;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvenia.arctiscompanion.device_metadata.ConnectedDevice;
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata;
import com.belvenia.arctiscompanion.device_metadata.Device;
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadata;
import com.belvenia.arctiscompanion.util.DataConverters;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConnectedDevicesDao_Impl implements ConnectedDevicesDao {
  // Database that every query, transaction and converter lookup goes through; the adapters are
  // built on the same instance.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConnectedDevice> __insertionAdapterOfConnectedDevice;

  private final EntityDeletionOrUpdateAdapter<ConnectedDevice> __updateAdapterOfConnectedDevice;

  // Stays null until the synchronized accessor below first needs it, then holds the converter for
  // the life of this object.
  private DataConverters __dataConverters;

  public ConnectedDevicesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert uses OR IGNORE, so a row that conflicts with a uniqueness or primary key
    // constraint is skipped without error and the stored row is left as it was.
    this.__insertionAdapterOfConnectedDevice = new EntityInsertionAdapter<ConnectedDevice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `connected_devices` (`id`,`device_id`,`unique_id`,`first_connected_at`,`last_connected_at`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConnectedDevice entity) {
        // Parameter positions 1 to 5 follow the INSERT column list; the two timestamps are turned
        // into strings by the shared converter before binding.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDeviceId());
        statement.bindString(3, entity.getUniqueId());
        statement.bindString(4, __DataConverters().fromTimestamp(entity.getFirstConnectedAt()));
        statement.bindString(5, __DataConverters().fromTimestamp(entity.getLastConnectedAt()));
      }
    };
    this.__updateAdapterOfConnectedDevice = new EntityDeletionOrUpdateAdapter<ConnectedDevice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that if the new values clash with a uniqueness constraint held by
        // another row, that other row is deleted so the update can go through.
        return "UPDATE OR REPLACE `connected_devices` SET `id` = ?,`device_id` = ?,`unique_id` = ?,`first_connected_at` = ?,`last_connected_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConnectedDevice entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDeviceId());
        statement.bindString(3, entity.getUniqueId());
        statement.bindString(4, __DataConverters().fromTimestamp(entity.getFirstConnectedAt()));
        statement.bindString(5, __DataConverters().fromTimestamp(entity.getLastConnectedAt()));
        // The WHERE key binds the same id as the SET clause, so an update never changes a row's
        // id, and an entity whose id has no row updates nothing.
        statement.bindString(6, entity.getId());
      }
    };
  }

  @Override
  public void insertConnectedDevice(final ConnectedDevice device) {
    // A child span is opened only when a Sentry span is active; otherwise it stays null and the
    // null checks skip every span call below.
    final ISpan _sentry_span = Sentry.getSpan();
    final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConnectedDevice.insert(device);
      // Marking success before endTransaction is what commits. If insert throws, this line is
      // skipped, endTransaction rolls back, and the span is finished without an OK status.
      __db.setTransactionSuccessful();
      if (_sentry_child != null) {
        _sentry_child.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_sentry_child != null) {
        _sentry_child.finish();
      }
    }
  }

  @Override
  public void updateConnectedDevice(final ConnectedDevice device) {
    final ISpan _sentry_span = Sentry.getSpan();
    final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity; an id with no matching row changes nothing and
      // raises no error here.
      __updateAdapterOfConnectedDevice.handle(device);
      __db.setTransactionSuccessful();
      if (_sentry_child != null) {
        _sentry_child.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_sentry_child != null) {
        _sentry_child.finish();
      }
    }
  }

  @Override
  public List<ConnectedDeviceMetadata> getAllConnectedDevices() {
    final ISpan _sentry_span = Sentry.getSpan();
    final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesDao") : null;
    final String _sql = "SELECT * FROM connected_devices";
    // The query has no parameters, so the pooled statement is acquired with zero bind slots; it
    // must be released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The main query and both relation queries run in one transaction, so the three tables are
    // read in one consistent state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name because SELECT * fixes no order; a missing column throws
        // here before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
        final int _cursorIndexOfFirstConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "first_connected_at");
        final int _cursorIndexOfLastConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected_at");
        final ArrayMap<String, Device> _collectionDevice = new ArrayMap<String, Device>();
        final ArrayMap<String, ArrayList<DeviceMetadata>> _collectionMetadata = new ArrayMap<String, ArrayList<DeviceMetadata>>();
        // The first pass only collects keys. Each distinct device_id gets a null slot for its
        // devices row, and each id gets an empty list for its metadata. For rows (a, d1) and (b,
        // d1), the device map ends with the single key d1 and the metadata map with keys a and b.
        while (_cursor.moveToNext()) {
          if (!_collectionDevice.containsKey(_cursor.getString(_cursorIndexOfDeviceId))) {
            _collectionDevice.put(_cursor.getString(_cursorIndexOfDeviceId), null);
          }
          if (!_collectionMetadata.containsKey(_cursor.getString(_cursorIndexOfId))) {
            _collectionMetadata.put(_cursor.getString(_cursorIndexOfId), new ArrayList<DeviceMetadata>());
          }
        }
        // Rewinds to before the first row, so the second loop's moveToNext starts again at row 0.
        _cursor.moveToPosition(-1);
        // Both maps are filled in place. A device_id with no devices row keeps its null, and an id
        // with no metadata keeps its empty list.
        __fetchRelationshipDevicesAscomSteelseriesArctiscompanionDeviceMetadataDevice(_collectionDevice);
        __fetchRelationshipDeviceMetadataAscomSteelseriesArctiscompanionDeviceMetadataDeviceMetadata(_collectionMetadata);
        // The capacity is the row count, since the second pass adds exactly one result per row.
        final List<ConnectedDeviceMetadata> _result = new ArrayList<ConnectedDeviceMetadata>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ConnectedDeviceMetadata _item;
          final ConnectedDevice _tmpConnectedDevice;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final String _tmpUniqueId;
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
          final Timestamp _tmpFirstConnectedAt;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfFirstConnectedAt);
          // Stored text is turned back into a Timestamp by the same converter used when binding.
          _tmpFirstConnectedAt = __DataConverters().toTimestamp(_tmp);
          final Timestamp _tmpLastConnectedAt;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfLastConnectedAt);
          _tmpLastConnectedAt = __DataConverters().toTimestamp(_tmp_1);
          _tmpConnectedDevice = new ConnectedDevice(_tmpId,_tmpDeviceId,_tmpUniqueId,_tmpFirstConnectedAt,_tmpLastConnectedAt);
          final Device _tmpDevice;
          // Rows that share a device_id get the same Device object from the map, as in the d1
          // example above.
          _tmpDevice = _collectionDevice.get(_cursor.getString(_cursorIndexOfDeviceId));
          final ArrayList<DeviceMetadata> _tmpMetadataCollection;
          _tmpMetadataCollection = _collectionMetadata.get(_cursor.getString(_cursorIndexOfId));
          _item = new ConnectedDeviceMetadata(_tmpConnectedDevice,_tmpDevice,_tmpMetadataCollection);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        if (_sentry_child != null) {
          _sentry_child.setStatus(SpanStatus.OK);
        }
        return _result;
      } finally {
        // The cursor is closed and the pooled statement released before the transaction ends, on
        // success and on error alike.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
      if (_sentry_child != null) {
        _sentry_child.finish();
      }
    }
  }

  @Override
  public ConnectedDeviceMetadata getConnectedDeviceById(final String id) {
    final ISpan _sentry_span = Sentry.getSpan();
    final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesDao") : null;
    // Parameter 1 is the id; Room statement parameters are counted from 1.
    final String _sql = "SELECT * FROM connected_devices WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
        final int _cursorIndexOfFirstConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "first_connected_at");
        final int _cursorIndexOfLastConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected_at");
        final ArrayMap<String, Device> _collectionDevice = new ArrayMap<String, Device>();
        final ArrayMap<String, ArrayList<DeviceMetadata>> _collectionMetadata = new ArrayMap<String, ArrayList<DeviceMetadata>>();
        // Keys of every matched row are collected and their relations fetched, even though only
        // the first row becomes the result.
        while (_cursor.moveToNext()) {
          if (!_collectionDevice.containsKey(_cursor.getString(_cursorIndexOfDeviceId))) {
            _collectionDevice.put(_cursor.getString(_cursorIndexOfDeviceId), null);
          }
          if (!_collectionMetadata.containsKey(_cursor.getString(_cursorIndexOfId))) {
            _collectionMetadata.put(_cursor.getString(_cursorIndexOfId), new ArrayList<DeviceMetadata>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipDevicesAscomSteelseriesArctiscompanionDeviceMetadataDevice(_collectionDevice);
        __fetchRelationshipDeviceMetadataAscomSteelseriesArctiscompanionDeviceMetadataDeviceMetadata(_collectionMetadata);
        final ConnectedDeviceMetadata _result;
        // An empty cursor yields null rather than an exception, so callers must handle an id that
        // is not stored.
        if (_cursor.moveToFirst()) {
          final ConnectedDeviceMetadata _item;
          final ConnectedDevice _tmpConnectedDevice;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final String _tmpUniqueId;
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
          final Timestamp _tmpFirstConnectedAt;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfFirstConnectedAt);
          _tmpFirstConnectedAt = __DataConverters().toTimestamp(_tmp);
          final Timestamp _tmpLastConnectedAt;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfLastConnectedAt);
          _tmpLastConnectedAt = __DataConverters().toTimestamp(_tmp_1);
          _tmpConnectedDevice = new ConnectedDevice(_tmpId,_tmpDeviceId,_tmpUniqueId,_tmpFirstConnectedAt,_tmpLastConnectedAt);
          final Device _tmpDevice;
          _tmpDevice = _collectionDevice.get(_cursor.getString(_cursorIndexOfDeviceId));
          final ArrayList<DeviceMetadata> _tmpMetadataCollection;
          _tmpMetadataCollection = _collectionMetadata.get(_cursor.getString(_cursorIndexOfId));
          _item = new ConnectedDeviceMetadata(_tmpConnectedDevice,_tmpDevice,_tmpMetadataCollection);
          _result = _item;
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        if (_sentry_child != null) {
          _sentry_child.setStatus(SpanStatus.OK);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
      if (_sentry_child != null) {
        _sentry_child.finish();
      }
    }
  }

  @Override
  public ConnectedDeviceMetadata getConnectedDeviceByUniqueId(final String id) {
    final ISpan _sentry_span = Sentry.getSpan();
    final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db.sql.room", "com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesDao") : null;
    // The parameter named id is matched against unique_id, not id. Without an ORDER BY, SQLite
    // decides which row comes first when several share a unique_id.
    final String _sql = "SELECT * FROM connected_devices WHERE unique_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
        final int _cursorIndexOfFirstConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "first_connected_at");
        final int _cursorIndexOfLastConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected_at");
        final ArrayMap<String, Device> _collectionDevice = new ArrayMap<String, Device>();
        final ArrayMap<String, ArrayList<DeviceMetadata>> _collectionMetadata = new ArrayMap<String, ArrayList<DeviceMetadata>>();
        while (_cursor.moveToNext()) {
          if (!_collectionDevice.containsKey(_cursor.getString(_cursorIndexOfDeviceId))) {
            _collectionDevice.put(_cursor.getString(_cursorIndexOfDeviceId), null);
          }
          if (!_collectionMetadata.containsKey(_cursor.getString(_cursorIndexOfId))) {
            _collectionMetadata.put(_cursor.getString(_cursorIndexOfId), new ArrayList<DeviceMetadata>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipDevicesAscomSteelseriesArctiscompanionDeviceMetadataDevice(_collectionDevice);
        __fetchRelationshipDeviceMetadataAscomSteelseriesArctiscompanionDeviceMetadataDeviceMetadata(_collectionMetadata);
        final ConnectedDeviceMetadata _result;
        // Only the first matching row is mapped; any further rows were read in the first pass but
        // are dropped here.
        if (_cursor.moveToFirst()) {
          final ConnectedDeviceMetadata _item;
          final ConnectedDevice _tmpConnectedDevice;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpDeviceId;
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          final String _tmpUniqueId;
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
          final Timestamp _tmpFirstConnectedAt;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfFirstConnectedAt);
          _tmpFirstConnectedAt = __DataConverters().toTimestamp(_tmp);
          final Timestamp _tmpLastConnectedAt;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfLastConnectedAt);
          _tmpLastConnectedAt = __DataConverters().toTimestamp(_tmp_1);
          _tmpConnectedDevice = new ConnectedDevice(_tmpId,_tmpDeviceId,_tmpUniqueId,_tmpFirstConnectedAt,_tmpLastConnectedAt);
          final Device _tmpDevice;
          _tmpDevice = _collectionDevice.get(_cursor.getString(_cursorIndexOfDeviceId));
          final ArrayList<DeviceMetadata> _tmpMetadataCollection;
          _tmpMetadataCollection = _collectionMetadata.get(_cursor.getString(_cursorIndexOfId));
          _item = new ConnectedDeviceMetadata(_tmpConnectedDevice,_tmpDevice,_tmpMetadataCollection);
          _result = _item;
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        if (_sentry_child != null) {
          _sentry_child.setStatus(SpanStatus.OK);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
      if (_sentry_child != null) {
        _sentry_child.finish();
      }
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Lists DataConverters as the one type converter this class needs, so the database can supply
    // the instance fetched below.
    return Arrays.asList(DataConverters.class);
  }

  // Synchronized so that concurrent first calls from adapter binds and reads fetch and store a
  // single converter; later calls just return the cached field.
  private synchronized DataConverters __DataConverters() {
    if (__dataConverters == null) {
      __dataConverters = __db.getTypeConverter(DataConverters.class);
    }
    return __dataConverters;
  }

  // Fills a map from devices.id to Device in place. Keys arrive with null values and leave holding
  // the matching devices row, or still null if there is none.
  private void __fetchRelationshipDevicesAscomSteelseriesArctiscompanionDeviceMetadataDevice(
      @NonNull final ArrayMap<String, Device> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and returning early avoids building an empty IN ()
    // clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite allows 999 bound parameters by default, so larger maps are split into chunks of at
    // most 999 keys and this method runs on each chunk. For example, 2,500 keys become 999, 999
    // and 502. The false flag marks the values as single entities, not lists.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDevicesAscomSteelseriesArctiscompanionDeviceMetadataDevice(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`bt_id`,`engine_product_id`,`engine_name`,`friendly_name_key` FROM `devices` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, so three keys give IN (?,?,?), which matches the bind count
    // below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order from position 1; the order has no effect on an IN test.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; in this class the helper is only called from the public
    // reads, which already hold one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is absent, the map is left unchanged and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions hold because the SELECT names its five columns in this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfBtId = 1;
      final int _cursorIndexOfEngineProductId = 2;
      final int _cursorIndexOfEngineName = 3;
      final int _cursorIndexOfFriendlyNameKey = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // The guard keeps rows for keys that were not requested out of the map; a key matched
        // twice ends up holding the last row read.
        if (_map.containsKey(_tmpKey)) {
          final Device _item_1;
          // engine_product_id is read as an int; the other four fields are strings.
          _item_1 = new Device(_cursor.getString(_cursorIndexOfId),_cursor.getString(_cursorIndexOfBtId),_cursor.getInt(_cursorIndexOfEngineProductId),_cursor.getString(_cursorIndexOfEngineName),_cursor.getString(_cursorIndexOfFriendlyNameKey));
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a map from connected device id to its device_metadata rows by appending to the lists
  // already in the map, so each key must arrive with a list, as the first pass of each read
  // provides.
  private void __fetchRelationshipDeviceMetadataAscomSteelseriesArctiscompanionDeviceMetadataDeviceMetadata(
      @NonNull final ArrayMap<String, ArrayList<DeviceMetadata>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // The true flag tells the helper that the values are lists to be filled rather than single
      // entities.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDeviceMetadataAscomSteelseriesArctiscompanionDeviceMetadataDeviceMetadata(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`connected_device_id`,`key`,`value`,`type`,`created_at`,`updated_at` FROM `device_metadata` WHERE `connected_device_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are grouped by connected_device_id, the column the IN clause filtered on.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "connected_device_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfConnectedDeviceId = 1;
      final int _cursorIndexOfKey = 2;
      final int _cursorIndexOfValue = 3;
      final int _cursorIndexOfType = 4;
      final int _cursorIndexOfCreatedAt = 5;
      final int _cursorIndexOfUpdatedAt = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<DeviceMetadata> _tmpRelation = _map.get(_tmpKey);
        // A null list means this row's key was not asked for in this call, so the row is skipped.
        if (_tmpRelation != null) {
          final DeviceMetadata _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpConnectedDeviceId;
          _tmpConnectedDeviceId = _cursor.getString(_cursorIndexOfConnectedDeviceId);
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          final String _tmpValue;
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final Timestamp _tmpCreatedAt;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
          // created_at and updated_at go through the shared converter, like the connected_devices
          // timestamps.
          _tmpCreatedAt = __DataConverters().toTimestamp(_tmp);
          final Timestamp _tmpUpdatedAt;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
          _tmpUpdatedAt = __DataConverters().toTimestamp(_tmp_1);
          _item_1 = new DeviceMetadata(_tmpId,_tmpConnectedDeviceId,_tmpKey_1,_tmpValue,_tmpType,_tmpCreatedAt,_tmpUpdatedAt);
          // Rows are appended in cursor order; with no ORDER BY, the list order is whatever SQLite
          // returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
