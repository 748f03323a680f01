package com.belvenia.arctiscompanion.services.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom10To11
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom11To12
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom12To13
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom13To14
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom14To15
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom15To16
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom16To17
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom17To18
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom18To19
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom19To20
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom1To2
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom20To21
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom21To22
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom22To23
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom23To24
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom24To25
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom25To26
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom26To27
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom27To28
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom28To29
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom29To30
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom2To3
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom30To31
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom31To32
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom32To33
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom33To34
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom34To35
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom35To36
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom36To37
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom37To38
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom38To39
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom39To40
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom3To4
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom40To41
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom41To42
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom4To5
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom5To6
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom6To7
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom7To8
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom8To9
import com.belvenia.arctiscompanion.services.database.migrations.MigrationFrom9To10
import com.belvenia.arctiscompanion.util.DataConverters
import com.belvenia.arctiscompanion.util.log.LoggingService

class DatabaseServiceImpl(
    private val loggingService: LoggingService,
    roomDatabaseConfig: RoomDatabaseConfig,
) : DatabaseService {

    /**
     * Null until Room's onCreate fires for a brand-new database. After that it holds the
     * connection Room passed to that callback.
     */
    private var _sqlDatabase: SupportSQLiteDatabase? = null
    /**
     * Assigned once in init and never reassigned, so getDatabase always returns the same instance.
     */
    private var _database: AppDatabase

    /**
     * One instance per schema step, each kept as a named field. Adding a version means adding a
     * field here and an entry in the array below.
     */
    private val migrationFrom1To2: Migration = MigrationFrom1To2()
    private val migrationFrom2To3: Migration = MigrationFrom2To3()
    private val migrationFrom3To4: Migration = MigrationFrom3To4()
    private val migrationFrom4To5: Migration = MigrationFrom4To5()
    private val migrationFrom5To6: Migration = MigrationFrom5To6()
    private val migrationFrom6To7: Migration = MigrationFrom6To7()
    private val migrationFrom7To8: Migration = MigrationFrom7To8()
    private val migrationFrom8To9: Migration = MigrationFrom8To9()
    private val migrationFrom9To10: Migration = MigrationFrom9To10()
    private val migrationFrom10To11: Migration = MigrationFrom10To11()
    private val migrationFrom11To12: Migration = MigrationFrom11To12()
    private val migrationFrom12To13: Migration = MigrationFrom12To13()
    private val migrationFrom13To14: Migration = MigrationFrom13To14()
    private val migrationFrom14To15: Migration = MigrationFrom14To15()
    private val migrationFrom15To16: Migration = MigrationFrom15To16()
    private val migrationFrom16To17: Migration = MigrationFrom16To17()
    private val migrationFrom17To18: Migration = MigrationFrom17To18()
    private val migrationFrom18To19: Migration = MigrationFrom18To19()
    private val migrationFrom19To20: Migration = MigrationFrom19To20()
    private val migrationFrom20To21: Migration = MigrationFrom20To21()
    private val migrationFrom21To22: Migration = MigrationFrom21To22()
    private val migrationFrom22To23: Migration = MigrationFrom22To23()
    private val migrationFrom23To24: Migration = MigrationFrom23To24()
    private val migrationFrom24To25: Migration = MigrationFrom24To25()
    private val migrationFrom25To26: Migration = MigrationFrom25To26()
    private val migrationFrom26To27: Migration = MigrationFrom26To27()
    private val migrationFrom27To28: Migration = MigrationFrom27To28()
    private val migrationFrom28To29: Migration = MigrationFrom28To29()
    private val migrationFrom29To30: Migration = MigrationFrom29To30()
    private val migrationFrom30To31: Migration = MigrationFrom30To31()
    private val migrationFrom31To32: Migration = MigrationFrom31To32()
    private val migrationFrom32To33: Migration = MigrationFrom32To33()
    private val migrationFrom33To34: Migration = MigrationFrom33To34()
    private val migrationFrom34To35: Migration = MigrationFrom34To35()
    private val migrationFrom35To36: Migration = MigrationFrom35To36()
    private val migrationFrom36To37: Migration = MigrationFrom36To37()
    private val migrationFrom37To38: Migration = MigrationFrom37To38()
    private val migrationFrom38To39: Migration = MigrationFrom38To39()
    private val migrationFrom39To40: Migration = MigrationFrom39To40()
    private val migrationFrom40To41: Migration = MigrationFrom40To41()
    private val migrationFrom41To42: Migration = MigrationFrom41To42()

    /**
     * Each entry upgrades by exactly one version, and Room chains them to reach the current
     * version. A database at version 5 runs 5→6, 6→7 and so on to the end. Any gap leaves older
     * databases with no upgrade path, so the next step must be appended here as well as declared
     * above.
     */
    private val migrations = arrayOf(
        migrationFrom1To2, migrationFrom2To3, migrationFrom3To4, migrationFrom4To5,
        migrationFrom5To6, migrationFrom6To7, migrationFrom7To8, migrationFrom8To9, migrationFrom9To10,
        migrationFrom10To11, migrationFrom11To12, migrationFrom12To13, migrationFrom13To14, migrationFrom14To15,
        migrationFrom15To16, migrationFrom16To17, migrationFrom17To18, migrationFrom18To19, migrationFrom19To20,
        migrationFrom20To21, migrationFrom21To22, migrationFrom22To23, migrationFrom23To24, migrationFrom24To25,
        migrationFrom25To26, migrationFrom26To27, migrationFrom27To28, migrationFrom28To29, migrationFrom29To30,
        migrationFrom30To31, migrationFrom31To32, migrationFrom32To33, migrationFrom33To34, migrationFrom34To35,
        migrationFrom35To36, migrationFrom36To37, migrationFrom37To38, migrationFrom38To39, migrationFrom39To40,
        migrationFrom40To41, migrationFrom41To42,
    )

    /**
     * This must stay below the migration properties and the migrations array. Kotlin runs property
     * initializers and init blocks in source order, so moving it up would hand null entries to
     * addMigrations.
     */
    init {
        loggingService.debug("DatabaseService", "init - Initializing database service...")
        _database = createDatabase(roomDatabaseConfig)
    }

    override fun getDatabase(): AppDatabase = _database

    /**
     * Returns null unless this process created the database file, because only the onCreate
     * callback assigns the value.
     */
    override fun getSqlDatabase(): SupportSQLiteDatabase? {
        return _sqlDatabase
    }

    /**
     * Adds a ready-made DataConverters instance so it can share the logging service. Callbacks and
     * migrations are attached before build(), because the built database cannot take more.
     */
    override fun createDatabase(roomConfig: RoomDatabaseConfig): AppDatabase {
        return roomConfig.getRoomBuilder()
            .addTypeConverter(DataConverters(loggingService))
            .addCallback(object : RoomDatabase.Callback() {
                // Seeds the freshly created database with its default data in one transaction.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // Calls the base implementation before seeding.
                    super.onCreate(db)
                    // Seeding is all or nothing. If any insert throws, setTransactionSuccessful is
                    // skipped and endTransaction rolls back every row inserted so far.
                    db.beginTransaction()
                    try {
                        createDevices(db)
                        createSpeakerEQPresets(db)
                        createMicrophoneEQPresets(db)
                        // Kept inside the same transaction as the device and preset seeds, so a
                        // fresh database never ends up with settings but no devices.
                        insertDefaultUserEnabled(db)
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                }
            })
            .addCallback(object : RoomDatabase.Callback() {
                // Room calls onCreate only when the database file is first created, and Room opens
                // it lazily on first access. On an install whose database already exists, or
                // before anything has touched the database, _sqlDatabase stays null. Room runs
                // callbacks in the order they were added, so this runs after the seeding callback
                // above has committed.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // Keeps a reference to the underlying SQLite database once it is created.
                    _sqlDatabase = db
                    // The base onCreate is called after the reference is stored.
                    super.onCreate(db)
                }
            })
            .addMigrations(*migrations)
            .build()
    }

    // Enables user data by default unless a value is already stored.
    private fun insertDefaultUserEnabled(db: SupportSQLiteDatabase) {
        db.execSQL("INSERT OR IGNORE INTO \"app_settings\" (key, value) VALUES ('is_user_data_enabled', 'true')")
    }

    /**
     * Runs only from onCreate. Databases that reach the current version through migrations never
     * get these rows from here, so a device added here must also be inserted by a migration to
     * reach existing installs. With INSERT OR IGNORE, a row whose key already exists is skipped
     * instead of failing the transaction.
     */
    private fun createDevices(db: SupportSQLiteDatabase) {
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('cffadfc8-6e85-4dcb-8f3a-74f72fe9e213', 'SteelSeries Arctis Nova 5', '272114224', 'arctis_nova_5_rx', 'device.arctisNova5.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('b0b91805-73a9-4a66-86c9-4b663043b0c6', 'SteelSeries Arctis Nova 5X', '272114257', 'arctis_nova_5x_rx', 'device.arctisNova5X.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('c651596a-0721-4cc0-8d17-3b5f0d2da524', 'Arctis GameBuds', '272114446', 'arctis_gamebuds', 'device.arctisGameBuds.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('181be447-0bc4-4bf0-91de-2f3c7bf60be4', 'Arctis GameBuds X', '272114460', 'arctis_gamebuds_x', 'device.arctisGameBudsX.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('7406B7EE-E765-480B-8BB7-06C05E1963F8', 'Arctis Nova 7', '272114176', 'arctis_nova_7_rx', 'device.arctisNova7.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('D28422EE-091D-4F54-A82C-88295C16E362', 'Arctis Nova 7P', '272114184', 'arctis_nova_7p_rx', 'device.arctisNova7P.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('A8EFCE43-62D2-4D53-9D4A-F1F25D9167F1', 'Arctis Nova 7X', '272114180', 'arctis_nova_7x_rx', 'device.arctisNova7X.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('782DE204-C7F9-4DB2-BDF4-D0B329D06798', 'Arctis Nova 7 Diablo 4 Edition', '272114232', 'arctis_nova_7_diablo_iv_rx', 'device.arctisNova7Diablo4.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('58D717B8-AE72-4246-94C9-8190342BDE46', 'Arctis Nova 7X White', '272114262', 'arctis_nova_7x_white_rx', 'device.arctisNova7XWhite.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('50090620-9C9D-4875-A503-C270938454F5', 'Arctis Nova 7 WOW Edition', '272114296', 'arctis_nova_7_wow_rx', 'device.arctisNova7WoW.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('71A7FAC4-CDED-4E49-8B9B-AC01C5EC0B99', 'Arctis Nova 7 Gen 2', '272114300', 'brisket_rx', 'device.arctisNova7Gen2.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('AB4176D1-618A-4CDE-BC63-C911B6755708', 'Arctis Nova 7P Gen 2', '272114312', 'brisket_ps_rx', 'device.arctisNova7PGen2.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('9A217CE5-9CD6-4600-998D-7B29A2D1F729', 'Arctis Nova 7X Gen 2', '272114332', 'brisket_xbox_rx', 'device.arctisNova7XGen2.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('2be171de-d859-4f21-b54c-74ecbf3199bb', 'Arctis Nova Elite', '272114249', 'arctis_nova_elite_rx', 'device.arctisNovaElite.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('da10cd09-a946-4606-aab6-bbd3fb9e77bf', 'Arctis Nova 3P Wireless', '272114279', 'arctis_nova_3p_wireless_rx', 'device.arctisNova3PWireless.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('3eb7e7d3-1060-4d5d-b51d-b23bf678e6c2', 'Arctis Nova 3X Wireless', '272114283', 'arctis_nova_3x_wireless_rx', 'device.arctisNova3XWireless.name');")
    }

}
