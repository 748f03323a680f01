/*
 * Implements AppDatabase on top of Room. It gives Room the SQL that creates and drops the six data
 * tables, a check that compares each table on disk with the expected columns, keys and indexes,
 * the list of tables whose changes are tracked, and six lazily built DAOs. onOpen turns on foreign
 * key enforcement, which the ON DELETE CASCADE chain from devices to connected_devices to
 * device_metadata depends on. The DAO accessors all use the database object as their lock.
 */
package com.belvenia.arctiscompanion.services.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataDao;
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataDao_Impl;
import com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsDao;
import com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsDao_Impl;
import com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesDao;
import com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesDao_Impl;
import com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataDao;
import com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataDao_Impl;
import com.belvenia.arctiscompanion.services.database.devices.DevicesDao;
import com.belvenia.arctiscompanion.services.database.devices.DevicesDao_Impl;
import com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao;
import com.belvenia.arctiscompanion.services.database.presets.EQPresetsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema version 42. The tables are the ones the DAOs and the migrations use; a new database gets
 * them all at once, an older one reaches them through the migrations.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is written at most once, inside its accessor's synchronized
  // block; volatile makes that write visible to threads reading outside the lock, so they see
  // either null or a fully built DAO.
  private volatile AppMetadataDao _appMetadataDao;

  private volatile AppSettingsDao _appSettingsDao;

  private volatile ConnectedDevicesDao _connectedDevicesDao;

  private volatile DeviceMetadataDao _deviceMetadataDao;

  private volatile DevicesDao _devicesDao;

  private volatile EQPresetsDao _eQPresetsDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Room compares version 42 and this hash with what an existing file records. The same hash
    // string is passed twice and is the one createAllTables stores in room_master_table, so a file
    // created here always matches it.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(42, "d1dd846e66bbc3c6734086a033a4044c", "d1dd846e66bbc3c6734086a033a4044c") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // IF NOT EXISTS leaves any table already present, with its rows, as it is. All five
        // devices columns are NOT NULL with no default, so an insert that omits any of them fails.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `devices` (`id` TEXT NOT NULL, `bt_id` TEXT NOT NULL, `engine_product_id` INTEGER NOT NULL, `engine_name` TEXT NOT NULL, `friendly_name_key` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // At most one devices row per (bt_id, engine_product_id, engine_name) triple: two rows
        // with different ids but the same triple fail with a unique constraint error.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_devices_bt_id_engine_product_id_engine_name` ON `devices` (`bt_id`, `engine_product_id`, `engine_name`)");
        // Once foreign keys are on, device_id must name an existing devices.id, and deleting a
        // devices row also deletes its connected_devices rows. Both timestamps take SQLite's
        // CURRENT_TIMESTAMP, a UTC text value, when an insert omits them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `connected_devices` (`id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `unique_id` TEXT NOT NULL, `first_connected_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `last_connected_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`), FOREIGN KEY(`device_id`) REFERENCES `devices`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // unique_id is unique across the whole table, not per device_id, so one unique_id cannot
        // be stored under two devices.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_connected_devices_unique_id` ON `connected_devices` (`unique_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_connected_devices_device_id` ON `connected_devices` (`device_id`)");
        // One value per key. SQLite applies a column default only on insert, so updated_at stays
        // at its insert time unless an update sets it explicitly.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`key`))");
        // The text of this statement is identical to the one MigrationFrom6To7 runs, so an
        // app_metadata table created by that migration and one created here pass the same
        // validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_metadata` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `created_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`key`))");
        // This is the second step of the cascade: deleting a connected_devices row removes its
        // device_metadata rows, so deleting one devices row clears both levels beneath it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `device_metadata` (`id` TEXT NOT NULL, `connected_device_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `type` TEXT NOT NULL, `created_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`), FOREIGN KEY(`connected_device_id`) REFERENCES `connected_devices`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each key appears once per connected device. Writing the same (connected_device_id, key)
        // pair a second time breaks this index unless the statement replaces or updates the
        // existing row.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_device_metadata_connected_device_id_key` ON `device_metadata` (`connected_device_id`, `key`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_device_metadata_connected_device_id` ON `device_metadata` (`connected_device_id`)");
        // is_custom has no default and must be given on every insert, while is_favorite and
        // peripheral_device become 0 when omitted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `eq_presets` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `is_custom` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL DEFAULT 0, `peripheral_device` INTEGER NOT NULL DEFAULT 0, `data` TEXT NOT NULL, `created_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`))");
        // A name may repeat only with a different is_custom or peripheral_device. For example,
        // name A with (1, 0) and name A with (0, 0) can coexist, but a second row with name A and
        // (1, 0) is rejected.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_eq_presets_name_is_custom_peripheral_device` ON `eq_presets` (`name`, `is_custom`, `peripheral_device`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row keyed by id 42 and overwrites any hash already
        // stored there.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1dd846e66bbc3c6734086a033a4044c')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the six data tables are dropped; SQLite removes their indexes with them, and
        // room_master_table is not touched here.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `devices`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `connected_devices`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_settings`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_metadata`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `device_metadata`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `eq_presets`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Connects the tracker from createInvalidationTracker to this connection, so that writes
        // to the six tables can be reported to observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes any full-text-search sync triggers before migrations change tables; none of the
        // tables created here is an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Checks the six tables in a fixed order and returns at the first mismatch, so a later
        // table's fault is reported only after the earlier tables pass. For each table it builds
        // the expected TableInfo, reads the live one with TableInfo.read and compares them with
        // equals.
        final Map<String, TableInfo.Column> _columnsDevices = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, declared type, not-null flag, position in the primary key and
        // default value as SQL text. The position is 1 for id and 0 for columns outside the key,
        // and a null default means none.
        _columnsDevices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("bt_id", new TableInfo.Column("bt_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("engine_product_id", new TableInfo.Column("engine_product_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("engine_name", new TableInfo.Column("engine_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevices.put("friendly_name_key", new TableInfo.Column("friendly_name_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDevices = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDevices = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and per-column sort order; they follow
        // the CREATE INDEX statement of the same name in createAllTables.
        _indicesDevices.add(new TableInfo.Index("index_devices_bt_id_engine_product_id_engine_name", true, Arrays.asList("bt_id", "engine_product_id", "engine_name"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoDevices = new TableInfo("devices", _columnsDevices, _foreignKeysDevices, _indicesDevices);
        final TableInfo _existingDevices = TableInfo.read(connection, "devices");
        // Room rejects the database when the result is false. The message names the table and its
        // entity class and prints the expected and found descriptions, so the differing column,
        // key or index can be compared side by side.
        if (!_infoDevices.equals(_existingDevices)) {
          return new RoomOpenDelegate.ValidationResult(false, "devices(com.belvenia.arctiscompanion.device_metadata.Device).\n"
                  + " Expected:\n" + _infoDevices + "\n"
                  + " Found:\n" + _existingDevices);
        }
        final Map<String, TableInfo.Column> _columnsConnectedDevices = new HashMap<String, TableInfo.Column>(5);
        _columnsConnectedDevices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectedDevices.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectedDevices.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the text CURRENT_TIMESTAMP, so a migration that adds this column
        // with a different default, or none, fails this check.
        _columnsConnectedDevices.put("first_connected_at", new TableInfo.Column("first_connected_at", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectedDevices.put("last_connected_at", new TableInfo.Column("last_connected_at", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysConnectedDevices = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns, matching the REFERENCES clause in
        // createAllTables.
        _foreignKeysConnectedDevices.add(new TableInfo.ForeignKey("devices", "CASCADE", "NO ACTION", Arrays.asList("device_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesConnectedDevices = new HashSet<TableInfo.Index>(2);
        _indicesConnectedDevices.add(new TableInfo.Index("index_connected_devices_unique_id", true, Arrays.asList("unique_id"), Arrays.asList("ASC")));
        _indicesConnectedDevices.add(new TableInfo.Index("index_connected_devices_device_id", false, Arrays.asList("device_id"), Arrays.asList("ASC")));
        final TableInfo _infoConnectedDevices = new TableInfo("connected_devices", _columnsConnectedDevices, _foreignKeysConnectedDevices, _indicesConnectedDevices);
        final TableInfo _existingConnectedDevices = TableInfo.read(connection, "connected_devices");
        if (!_infoConnectedDevices.equals(_existingConnectedDevices)) {
          return new RoomOpenDelegate.ValidationResult(false, "connected_devices(com.belvenia.arctiscompanion.device_metadata.ConnectedDevice).\n"
                  + " Expected:\n" + _infoConnectedDevices + "\n"
                  + " Found:\n" + _existingConnectedDevices);
        }
        final Map<String, TableInfo.Column> _columnsAppSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsAppSettings.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        // app_settings, like app_metadata below, is expected to have empty foreign key and index
        // sets.
        final TableInfo _infoAppSettings = new TableInfo("app_settings", _columnsAppSettings, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingAppSettings = TableInfo.read(connection, "app_settings");
        if (!_infoAppSettings.equals(_existingAppSettings)) {
          return new RoomOpenDelegate.ValidationResult(false, "app_settings(com.belvenia.arctiscompanion.services.database.appSettings.AppSetting).\n"
                  + " Expected:\n" + _infoAppSettings + "\n"
                  + " Found:\n" + _existingAppSettings);
        }
        final Map<String, TableInfo.Column> _columnsAppMetadata = new HashMap<String, TableInfo.Column>(4);
        _columnsAppMetadata.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppMetadata.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppMetadata.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppMetadata.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoAppMetadata = new TableInfo("app_metadata", _columnsAppMetadata, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingAppMetadata = TableInfo.read(connection, "app_metadata");
        if (!_infoAppMetadata.equals(_existingAppMetadata)) {
          return new RoomOpenDelegate.ValidationResult(false, "app_metadata(com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadata).\n"
                  + " Expected:\n" + _infoAppMetadata + "\n"
                  + " Found:\n" + _existingAppMetadata);
        }
        final Map<String, TableInfo.Column> _columnsDeviceMetadata = new HashMap<String, TableInfo.Column>(7);
        _columnsDeviceMetadata.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceMetadata.put("connected_device_id", new TableInfo.Column("connected_device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceMetadata.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceMetadata.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceMetadata.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceMetadata.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceMetadata.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDeviceMetadata = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDeviceMetadata.add(new TableInfo.ForeignKey("connected_devices", "CASCADE", "NO ACTION", Arrays.asList("connected_device_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesDeviceMetadata = new HashSet<TableInfo.Index>(2);
        _indicesDeviceMetadata.add(new TableInfo.Index("index_device_metadata_connected_device_id_key", true, Arrays.asList("connected_device_id", "key"), Arrays.asList("ASC", "ASC")));
        _indicesDeviceMetadata.add(new TableInfo.Index("index_device_metadata_connected_device_id", false, Arrays.asList("connected_device_id"), Arrays.asList("ASC")));
        final TableInfo _infoDeviceMetadata = new TableInfo("device_metadata", _columnsDeviceMetadata, _foreignKeysDeviceMetadata, _indicesDeviceMetadata);
        final TableInfo _existingDeviceMetadata = TableInfo.read(connection, "device_metadata");
        if (!_infoDeviceMetadata.equals(_existingDeviceMetadata)) {
          return new RoomOpenDelegate.ValidationResult(false, "device_metadata(com.belvenia.arctiscompanion.device_metadata.DeviceMetadata).\n"
                  + " Expected:\n" + _infoDeviceMetadata + "\n"
                  + " Found:\n" + _existingDeviceMetadata);
        }
        final Map<String, TableInfo.Column> _columnsEqPresets = new HashMap<String, TableInfo.Column>(8);
        _columnsEqPresets.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqPresets.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqPresets.put("is_custom", new TableInfo.Column("is_custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as SQL text, so this expects the string 0, matching DEFAULT 0 in
        // the DDL.
        _columnsEqPresets.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEqPresets.put("peripheral_device", new TableInfo.Column("peripheral_device", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEqPresets.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEqPresets.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsEqPresets.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.Index> _indicesEqPresets = new HashSet<TableInfo.Index>(1);
        _indicesEqPresets.add(new TableInfo.Index("index_eq_presets_name_is_custom_peripheral_device", true, Arrays.asList("name", "is_custom", "peripheral_device"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoEqPresets = new TableInfo("eq_presets", _columnsEqPresets, new HashSet<TableInfo.ForeignKey>(0), _indicesEqPresets);
        final TableInfo _existingEqPresets = TableInfo.read(connection, "eq_presets");
        if (!_infoEqPresets.equals(_existingEqPresets)) {
          return new RoomOpenDelegate.ValidationResult(false, "eq_presets(com.belvenia.arctiscompanion.services.database.presets.EQPreset).\n"
                  + " Expected:\n" + _infoEqPresets + "\n"
                  + " Found:\n" + _existingEqPresets);
        }
        // This is reached only when all six tables match; the null stands for no error message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are registered, so the tracker watches exactly the six tables
    // named below.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "devices", "connected_devices", "app_settings", "app_metadata", "device_metadata", "eq_presets");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row from the six tables and keeps their structure; true tells Room that
    // foreign keys link these tables.
    super.performClear(true, "devices", "connected_devices", "app_settings", "app_metadata", "device_metadata", "eq_presets");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes that its implementation reports needing, so
    // Room can match them with the converters given to its builder.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppMetadataDao.class, AppMetadataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppSettingsDao.class, AppSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConnectedDevicesDao.class, ConnectedDevicesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceMetadataDao.class, DeviceMetadataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DevicesDao.class, DevicesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EQPresetsDao.class, EQPresetsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AppMetadataDao appMetadataDao() {
    // This is double-checked creation. After the first call, the unlocked read returns the cached
    // DAO, and only a null read takes the lock on this database object.
    if (_appMetadataDao != null) {
      return _appMetadataDao;
    } else {
      synchronized(this) {
        // The field is checked again under the lock because another thread may have built the DAO
        // between the first null read and entry into the block; without this check, two instances
        // could be made.
        if(_appMetadataDao == null) {
          _appMetadataDao = new AppMetadataDao_Impl(this);
        }
        return _appMetadataDao;
      }
    }
  }

  @Override
  public AppSettingsDao appSettingsDao() {
    // This uses the same pattern as appMetadataDao. All six accessors lock on this, so while one
    // DAO is being built, first calls to the others wait.
    if (_appSettingsDao != null) {
      return _appSettingsDao;
    } else {
      synchronized(this) {
        if(_appSettingsDao == null) {
          _appSettingsDao = new AppSettingsDao_Impl(this);
        }
        return _appSettingsDao;
      }
    }
  }

  @Override
  public ConnectedDevicesDao connectedDevicesDao() {
    // Yields one ConnectedDevicesDao_Impl per database object, using the same double-checked
    // creation.
    if (_connectedDevicesDao != null) {
      return _connectedDevicesDao;
    } else {
      synchronized(this) {
        if(_connectedDevicesDao == null) {
          _connectedDevicesDao = new ConnectedDevicesDao_Impl(this);
        }
        return _connectedDevicesDao;
      }
    }
  }

  @Override
  public DeviceMetadataDao deviceMetadataDao() {
    // Yields one DeviceMetadataDao_Impl per database object, using the same double-checked
    // creation.
    if (_deviceMetadataDao != null) {
      return _deviceMetadataDao;
    } else {
      synchronized(this) {
        if(_deviceMetadataDao == null) {
          _deviceMetadataDao = new DeviceMetadataDao_Impl(this);
        }
        return _deviceMetadataDao;
      }
    }
  }

  @Override
  public DevicesDao devicesDao() {
    // Yields one DevicesDao_Impl per database object, using the same double-checked creation.
    if (_devicesDao != null) {
      return _devicesDao;
    } else {
      synchronized(this) {
        if(_devicesDao == null) {
          _devicesDao = new DevicesDao_Impl(this);
        }
        return _devicesDao;
      }
    }
  }

  @Override
  public EQPresetsDao eqPresetsDao() {
    // Yields one EQPresetsDao_Impl per database object, using the same double-checked creation.
    if (_eQPresetsDao != null) {
      return _eQPresetsDao;
    } else {
      synchronized(this) {
        if(_eQPresetsDao == null) {
          _eQPresetsDao = new EQPresetsDao_Impl(this);
        }
        return _eQPresetsDao;
      }
    }
  }
}
