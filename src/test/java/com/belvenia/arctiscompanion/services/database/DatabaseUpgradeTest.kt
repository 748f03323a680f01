/*
 * Writes an old database file by hand from SCHEMA and its rows, then sets the file's user_version.
 * It then opens the file through the app's provider chain, so Room migrates it, and checks the
 * result through the DAOs. Each case writes its file before opening it. Because the file name is
 * fixed, the first test deletes its file before writing a second one. The assertions cover what
 * the upgrade does to presets: built-in rows are renamed or refreshed, microphone rows are added,
 * and user rows keep their data.
 */
package com.belvenia.arctiscompanion.services.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice.MICROPHONE
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice.SPEAKER
import com.belvenia.arctiscompanion.services.appConfig.AppConfigModule
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadata
import com.belvenia.arctiscompanion.services.log.LoggingModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job G5: a database file left by an older app version is upgraded to version 42 when the app's
 * DatabaseService opens it. A plain Application stands in for SentryApplication here only because
 * SentryApplication's onCreate opens the database before a test could put the old file in place;
 * the service is built by the same provider chain the Dagger component uses (DatabaseModule,
 * LoggingModule, AppConfigModule, RoomDatabaseModule).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseUpgradeTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun version1And6FilesUpgradeTo42AndReadBackThroughTheDaos() {
        // The old unique index covers only (name, is_custom), so a built-in Flat and a custom Flat
        // can share the name.
        oldDatabase(1, preset("old-flat", "Flat", 0), preset("mine", "Flat", 1))
        openThroughApp().let { db ->
            assertEquals(42, db.openHelper.readableDatabase.version)
            // A version 1 file has no devices table, so all 16 rows come from the migrations. The
            // version 6 case below ends with 15.
            assertEquals(16, db.devicesDao().getAllDevices().size)
            val flats = db.eqPresetsDao().getAllEQPresets().filter { it.name == "Flat" }
            // 2→3, 7→8 and 19→20 leave one built-in speaker Flat under its new id, a favorite; the
            // user's own Flat stays as it was.
            assertEquals(listOf("b1745908-561b-44ad-aba1-87d03b0fc1b5" to true, "fb0f9987-dacf-410e-8752-f5ac8ad91353" to false, "mine" to false),
                flats.map { it.id to it.isFavorite }.sortedBy { it.first })
            // Sorting by id lines up with the pairs above. The built-in favorite is a speaker
            // Flat, the second built-in id is a microphone Flat, and the user's Flat is a speaker
            // preset.
            assertEquals(listOf(SPEAKER, MICROPHONE, SPEAKER), flats.sortedBy { it.id }.map { it.peripheralDevice })
            assertEquals("data of mine", flats.single { it.isCustom }.data)
            // The version 1 file has no app_settings table, so the "true" here comes from the
            // upgrade itself.
            assertEquals("true", db.appSettingsDao().getAppSettingsByKey("is_user_data_enabled")!!.value)
            db.close()
        }
        // The second case writes to the same path, so the first file and its upgraded contents
        // must be removed first.
        context.deleteDatabase(NAME)

        // A version 6 file already has devices, connected_devices and app_settings, so rows go
        // straight in. The devices insert names no columns and relies on the order id, bt_id,
        // engine_product_id, engine_name, friendly_name_key.
        oldDatabase(6, preset("mine", "My EQ", 1),
            arrayOf("INSERT INTO devices VALUES (?, ?, ?, ?, ?)", NOVA_5, "SteelSeries Arctis Nova 5", 272114224, "arctis_nova_5_rx", "device.arctisNova5.name"),
            arrayOf("INSERT INTO connected_devices (id, device_id, unique_id) VALUES (?, ?, ?)", "cd", NOVA_5, "AA:BB:CC:DD:EE:FF"),
            arrayOf("INSERT INTO app_settings (key, value) VALUES (?, ?)", "is_user_data_enabled", "false"))
        openThroughApp().let { db ->
            // The file's Nova 5 and the 14 headsets that 17→18 … 40→41 add.
            assertEquals(15, db.devicesDao().getAllDevices().size)
            // single() shows that the upgrade adds no connected devices. Its device side is joined
            // through device_id to the NOVA_5 row.
            val connected = db.connectedDevicesDao().getAllConnectedDevices().single()
            assertEquals("AA:BB:CC:DD:EE:FF" to "device.arctisNova5.name", connected.connectedDevice.uniqueId to connected.device.friendlyNameKey)
            assertEquals("data of mine", db.eqPresetsDao().getEQPresetByName("My EQ", true, SPEAKER)!!.data)
            // The stored "false" survives the upgrade instead of being overwritten with the "true"
            // seen in the first case.
            assertEquals("false", db.appSettingsDao().getAppSettingsByKey("is_user_data_enabled")!!.value)
            // app_metadata comes from 6→7; the app keeps its launch count there.
            db.appMetadataDao().insertAppMetadata(AppMetadata("num_app_launches", "1"))
            assertEquals("1", db.appMetadataDao().getAppMetadata("num_app_launches")!!.value)
            // A second insert with the same key replaces the value instead of failing, as the read
            // below shows.
            db.appMetadataDao().insertAppMetadata(AppMetadata("num_app_launches", "2"))
            assertEquals("2", db.appMetadataDao().getAppMetadata("num_app_launches")!!.value)
        }
    }

    @Test
    fun microphonePresetsJoinSpeakerPresetsOfTheSameNameUnderTheNewUniqueIndex() {
        // At version 31 the file still has the two-column index and no peripheral_device column.
        // Both presets are favorites, and one is the user's own.
        oldDatabase(31, preset("b1745908-561b-44ad-aba1-87d03b0fc1b5", "Flat", 0, favorite = 1), preset("mine", "Balanced", 1, favorite = 1))
        val db = openThroughApp()
        val presets = db.eqPresetsDao().getAllEQPresets().filter { it.name == "Flat" || it.name == "Balanced" }
        // Each speaker preset gains a built-in microphone preset of the same name. The new rows
        // are neither custom nor favorites. The speaker rows keep their ids, custom flags and
        // favorites.
        assertEquals(setOf(
            listOf("b1745908-561b-44ad-aba1-87d03b0fc1b5", "Flat", false, true, SPEAKER),
            listOf("fb0f9987-dacf-410e-8752-f5ac8ad91353", "Flat", false, false, MICROPHONE),
            listOf("mine", "Balanced", true, true, SPEAKER),
            listOf("1bbb3cd9-701f-4e6d-a548-4dd2c242d50a", "Balanced", false, false, MICROPHONE),
        ), presets.map { listOf(it.id, it.name, it.isCustom, it.isFavorite, it.peripheralDevice) }.toSet())
        // SQLite's automatic indexes, such as those for primary keys, have no sql text, so this
        // lists only indexes created by statements.
        db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = 'eq_presets' AND sql IS NOT NULL").use {
            it.moveToFirst()
            assertEquals("index_eq_presets_name_is_custom_peripheral_device", it.getString(0))
            // A count of 1 shows that the old two-column index was dropped when the new one was
            // created.
            assertEquals(1, it.count)
        }
    }

    @Test
    fun builtInPresetIsRefreshedInPlaceKeepingItsFavoriteAndLeavingTheUsersPresetOfTheSameName() {
        // The built-in row holds the stale data "old" and is a favorite. The user's row has the
        // same name.
        oldDatabase(41, preset("a1ab9b9a-0c4e-4c8f-b026-69f45b7d405f", "ARC Raiders", 0, favorite = 1), preset("mine", "ARC Raiders", 1))
        // sortedBy on a Boolean puts false first, so presets[0] is the built-in row and presets[1]
        // is the user's.
        val presets = openThroughApp().eqPresetsDao().getAllEQPresets().filter { it.name == "ARC Raiders" }.sortedBy { it.isCustom }
        assertEquals(listOf(true, false), presets.map { it.isFavorite })
        // The built-in row's data has been rewritten in place, so it no longer reads "old".
        assertEquals(true, presets[0].data.contains("\"frequency\":45.6,\"gain\":6.8"))
        assertEquals("data of mine", presets[1].data)
    }

    /**
     * Builds DatabaseService through the same module providers the app's component uses. Room runs
     * the migrations from the file's user_version when the database is first opened.
     */
    private fun openThroughApp(): AppDatabase = DatabaseModule().provideDatabaseService(
        LoggingModule().provideLoggingService(AppConfigModule().provideApplicationConfigService()),
        RoomDatabaseModule().provideRoomDatabaseConfig(context),
    ).database

    /** A database file at [version], made from the schema the migrations imply for it, with [rows]. */
    private fun oldDatabase(version: Int, vararg rows: Array<Any>) {
        // The databases directory may not exist yet, because nothing has opened a database before
        // this.
        val file = context.getDatabasePath(NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            SCHEMA.filter { (from, until) -> version in from until until }.forEach { db.execSQL(it.third) }
            // Each row is an array whose first element is the SQL and whose other elements are its
            // bind arguments.
            rows.forEach { db.execSQL(it[0] as String, it.drop(1).toTypedArray()) }
            // This sets SQLite's user_version, which Room reads as the version to migrate from.
            db.version = version
        }
    }

    /**
     * Rows without a favorite leave out is_favorite, so they also insert into files before version
     * 20, which lack that column. Custom rows get "data of <id>" and built-in rows get "old", so
     * the assertions can tell whether the data was kept or replaced.
     */
    private fun preset(id: String, name: String, custom: Int, favorite: Int = 0): Array<Any> =
        if (favorite == 0) arrayOf("INSERT INTO eq_presets (id, name, is_custom, data) VALUES (?, ?, ?, ?)", id, name, custom, if (custom == 1) "data of $id" else "old")
        else arrayOf("INSERT INTO eq_presets (id, name, is_custom, is_favorite, data) VALUES (?, ?, ?, ?, ?)", id, name, custom, favorite, if (custom == 1) "data of $id" else "old")

    /**
     * An until value of 99 marks a statement that applies to every version these tests write.
     */
    private companion object {
        // This must be the file name the app's Room config opens, or the app would create a new
        // database and ignore the old file.
        const val NAME = "app_database"
        // This id goes in as both the devices id and the connected_devices device_id, so the
        // foreign key resolves.
        const val NOVA_5 = "cffadfc8-6e85-4dcb-8f3a-74f72fe9e213"

        /** (first version, first version without it, statement): the schema that Room and 1→2 … 31→32 write. */
        val SCHEMA = listOf(
            Triple(1, 99, "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)"),
            Triple(1, 99, "INSERT INTO room_master_table VALUES (42, 'hash of an older schema')"),
            Triple(1, 99, "CREATE TABLE `eq_presets` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `is_custom` INTEGER NOT NULL, `data` TEXT NOT NULL, `created_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`))"),
            Triple(1, 32, "CREATE UNIQUE INDEX `index_eq_presets_name_is_custom` ON `eq_presets` (`name`, `is_custom`)"),
            Triple(2, 99, "CREATE TABLE `devices` (`id` TEXT NOT NULL, `bt_id` TEXT NOT NULL, `engine_product_id` INTEGER NOT NULL, `engine_name` TEXT NOT NULL, `friendly_name_key` TEXT NOT NULL, PRIMARY KEY(`id`))"),
            Triple(2, 99, "CREATE UNIQUE INDEX `index_devices_bt_id_engine_product_id_engine_name` ON `devices` (`bt_id`, `engine_product_id`, `engine_name`)"),
            Triple(2, 99, "CREATE TABLE `connected_devices` (`id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `unique_id` TEXT NOT NULL, `first_connected_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `last_connected_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`), FOREIGN KEY(`device_id`) REFERENCES `devices`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"),
            Triple(2, 99, "CREATE UNIQUE INDEX `index_connected_devices_unique_id` ON `connected_devices` (`unique_id`)"),
            Triple(4, 99, "CREATE TABLE `app_settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`key`))"),
            Triple(6, 99, "CREATE INDEX `index_connected_devices_device_id` ON `connected_devices` (`device_id`)"),
            Triple(7, 99, "CREATE TABLE `app_metadata` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `created_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`key`))"),
            Triple(12, 99, "CREATE TABLE `device_metadata` (`id` TEXT NOT NULL, `connected_device_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `type` TEXT NOT NULL, `created_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`), FOREIGN KEY(`connected_device_id`) REFERENCES `connected_devices`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"),
            Triple(12, 99, "CREATE UNIQUE INDEX `index_device_metadata_connected_device_id_key` ON `device_metadata` (`connected_device_id`, `key`)"),
            Triple(12, 99, "CREATE INDEX `index_device_metadata_connected_device_id` ON `device_metadata` (`connected_device_id`)"),
            Triple(20, 99, "ALTER TABLE `eq_presets` ADD COLUMN `is_favorite` INTEGER NOT NULL DEFAULT 0"),
            Triple(32, 99, "ALTER TABLE `eq_presets` ADD COLUMN `peripheral_device` INTEGER NOT NULL DEFAULT 0"),
            Triple(32, 99, "CREATE UNIQUE INDEX `index_eq_presets_name_is_custom_peripheral_device` ON `eq_presets` (`name`, `is_custom`, `peripheral_device`)"),
        )
    }
}
