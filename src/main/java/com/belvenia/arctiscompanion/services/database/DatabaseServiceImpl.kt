/*
 * Builds the app's Room database from an injected builder configuration and seeds it the first
 * time the file is created. The constructor calls createDatabase, which registers a type
 * converter, two creation callbacks and the migration chain, then builds. When Room first creates
 * the file, the first callback inserts default devices, EQ presets and a user-data setting in one
 * transaction. The second callback then stores the raw SQLite handle that getSqlDatabase returns.
 * The database property always returns the instance built during construction.
 */
package com.belvenia.arctiscompanion.services.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice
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

private const val TAG = "DatabaseService"

class DatabaseServiceImpl(
    private val loggingService: LoggingService,
    roomDatabaseConfig: RoomDatabaseConfig,
) : DatabaseService {

    /**
     * Set only by the second creation callback. Room opens the database lazily and calls onCreate
     * only when the file is first created, so this stays null until that first open. It also stays
     * null for a service whose file already existed.
     */
    private var _sqlDatabase: SupportSQLiteDatabase? = null
    /**
     * Assigned once in init and never reassigned; a later createDatabase call returns a separate
     * instance and leaves this field unchanged.
     */
    private var _database: AppDatabase

    /**
     * One instance of each migration class. Room keys every Migration by its own start and end
     * versions, so the order of these fields, and of the array below, does not decide the order in
     * which steps run.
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
     * Room chains these steps from the stored version up to the version 42 declared on
     * AppDatabase. For example, a version-39 file runs the 39→40, 40→41 and 41→42 migrations in
     * turn. If a step is missing for some version, files at that version cannot reach 42, and
     * opening them fails unless the builder allows a destructive fallback.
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
     * This block must stay below the migration fields. Kotlin runs property initializers and init
     * blocks in source order, so if this block moved above them, createDatabase would spread
     * migrations before the array is assigned.
     */
    init {
        loggingService.debug("DatabaseService", "init - Initializing database service...")
        // Runs during construction; with the @Singleton provider in DatabaseModule, everyone
        // injecting DatabaseService shares this one AppDatabase.
        _database = createDatabase(roomDatabaseConfig)
    }

    override val database: AppDatabase get() = _database

    /**
     * Returns null until Room's onCreate has run for a newly created file; see _sqlDatabase for
     * when that happens.
     */
    override fun getSqlDatabase(): SupportSQLiteDatabase? {
        return _sqlDatabase
    }

    /**
     * Takes the builder from roomConfig and adds to it. Each call builds a new AppDatabase, but
     * only the instance built in init is exposed through database.
     */
    override fun createDatabase(roomConfig: RoomDatabaseConfig): AppDatabase {
        // Before build, the chain adds a converter instance built with the logging service, the
        // seeding callback, the handle-capturing callback, and all migrations, which the spread
        // operator passes as the vararg. build itself does not open the file, so the callbacks run
        // on first real access.
        return roomConfig.getRoomBuilder()
            .addTypeConverter(DataConverters(loggingService))
            .addCallback(object : RoomDatabase.Callback() {
                // Seeds the freshly created database with its default data in one transaction.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // Room has already created the tables when this callback runs, so the inserts
                    // below can write into them.
                    super.onCreate(db)
                    // All four seeding steps share one transaction, so a failure in any of them
                    // leaves none of the default rows behind.
                    db.beginTransaction()
                    try {
                        // The steps run in this order: devices, speaker presets, microphone
                        // presets, then the setting. The inserts in createDevices,
                        // createMicrophoneEQPresets and insertDefaultUserEnabled use INSERT OR
                        // IGNORE, so a row that clashes with an existing one on a unique key is
                        // skipped rather than updated.
                        createDevices(db)
                        createSpeakerEQPresets(db)
                        createMicrophoneEQPresets(db)
                        insertDefaultUserEnabled(db)
                        // This is reached only if every step returned normally. Without the mark,
                        // endTransaction rolls the whole seed back.
                        db.setTransactionSuccessful()
                    } finally {
                        // Runs in every case. On an exception it rolls back, and the exception
                        // still leaves onCreate, so the second callback never runs and
                        // _sqlDatabase stays null.
                        db.endTransaction()
                    }
                }
            })
            .addCallback(object : RoomDatabase.Callback() {
                // Room calls callbacks in the order they were added, so this one runs only after
                // the seeding transaction has ended successfully.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // Keeps a reference to the underlying SQLite database once it is created.
                    _sqlDatabase = db
                    super.onCreate(db)
                }
            })
            .addMigrations(*migrations)
            .build()
    }

    // Enables user data by default unless a value is already stored.
    private fun insertDefaultUserEnabled(db: SupportSQLiteDatabase) {
        // The value is stored as the text 'true'. OR IGNORE keeps any row that already holds this
        // key under a unique constraint, so an existing value is not overwritten.
        db.execSQL("INSERT OR IGNORE INTO \"app_settings\" (key, value) VALUES ('is_user_data_enabled', 'true')")
    }

    /**
     * Seeds sixteen device rows with fixed ids. This runs only from onCreate on a newly created
     * file, so editing or adding rows here affects new installs only; existing databases need a
     * migration for the same change.
     */
    private fun createDevices(db: SupportSQLiteDatabase) {
        // Every row fills the same five columns: id, bt_id, engine_product_id, engine_name and
        // friendly_name_key. Every value, engine_product_id included, is written as a quoted
        // literal.
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('cffadfc8-6e85-4dcb-8f3a-74f72fe9e213', 'SteelSeries Arctis Nova 5', '272114224', 'arctis_nova_5_rx', 'device.arctisNova5.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('b0b91805-73a9-4a66-86c9-4b663043b0c6', 'SteelSeries Arctis Nova 5X', '272114257', 'arctis_nova_5x_rx', 'device.arctisNova5X.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('c651596a-0721-4cc0-8d17-3b5f0d2da524', 'Arctis GameBuds', '272114446', 'arctis_gamebuds', 'device.arctisGameBuds.name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('181be447-0bc4-4bf0-91de-2f3c7bf60be4', 'Arctis GameBuds X', '272114460', 'arctis_gamebuds_x', 'device.arctisGameBudsX.name');")
        // This row and the eight after it use upper-case ids, while the other seven rows use lower
        // case. Ids are stored exactly as written, and SQLite's default text comparison is
        // case-sensitive, so any lookup by id must use the same case.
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


    // Seeds the built-in microphone EQ presets; rows that already exist are left untouched.
    private fun createMicrophoneEQPresets(db: SupportSQLiteDatabase) {
    // The data column holds JSON with two parts. parametricEQ has ten filters, each with enabled,
    // qFactor, frequency, gain and type. metadata has virtualAudioDevice "game", a shortName,
    // schemaVersion 1 and dataSchemaVersion 6 on all nine rows. The JSON sits inside a
    // single-quoted SQL literal, so it must never contain a bare single quote. The backslash-quote
    // sequences are Kotlin escapes that reach SQL as plain double quotes. In this row, filters 1
    // to 10 sit at 31, 62, 125, 250, 500, 1000, 2000, 4000, 8000 and 16000, with gains -12, 0, 0,
    // -3, -2, 0, 2, 3, 1, 0.
    db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":31,\"gain\":-12,\"type\":\"lowShelving\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":62,\"gain\":0,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":125,\"gain\":0,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":250,\"gain\":-3,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":500,\"gain\":-2,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":1000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":2000,\"gain\":2,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":4000,\"gain\":3,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":8000,\"gain\":1,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":16000,\"gain\":0,\"type\":\"highShelving\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"BAL\",\"schemaVersion\":1,\"dataSchemaVersion\":6}}', '1bbb3cd9-701f-4e6d-a548-4dd2c242d50a', 0, 'Balanced', ${EQPresetPeripheralDevice.MICROPHONE.value});")
    // Kotlin substitutes EQPresetPeripheralDevice.MICROPHONE.value into the SQL text without
    // quotes, so its string form must itself be a valid SQL literal; is_custom is 0 on all nine
    // rows. The gains here run -12, -12, -3, 6, 3, -2.5, 0, 3, 4, 4, which shows that gains may be
    // fractional.
    db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":31,\"gain\":-12,\"type\":\"lowShelving\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":62,\"gain\":-12,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":125,\"gain\":-3,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":250,\"gain\":6,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":500,\"gain\":3,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":1000,\"gain\":-2.5,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":2000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":4000,\"gain\":3,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":8000,\"gain\":4,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":16000,\"gain\":4,\"type\":\"highShelving\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"BC HI\",\"schemaVersion\":1,\"dataSchemaVersion\":6}}', '0bd5e813-752e-4cb9-98a4-727799a54292', 0, 'Broadcast High Pitch', ${EQPresetPeripheralDevice.MICROPHONE.value});")
    // Same frequencies and filter types as above, with gains -12, 2, 5, 2, -3, -2, 0, 3, 4, 4.
    db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":31,\"gain\":-12,\"type\":\"lowShelving\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":62,\"gain\":2,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":125,\"gain\":5,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":250,\"gain\":2,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":500,\"gain\":-3,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":1000,\"gain\":-2,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":2000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":4000,\"gain\":3,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":8000,\"gain\":4,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":16000,\"gain\":4,\"type\":\"highShelving\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"BC LO\",\"schemaVersion\":1,\"dataSchemaVersion\":6}}', '13a5973b-88ba-435a-970b-6eb70f04efaf', 0, 'Broadcast Low Pitch', ${EQPresetPeripheralDevice.MICROPHONE.value});")
    // Gains run -12, -12, -4, -4, 0, 0, 3, 4, 4, 4, so the two lowest bands after the shelf are
    // cut further than in the row below.
    db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":31,\"gain\":-12,\"type\":\"lowShelving\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":62,\"gain\":-12,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":125,\"gain\":-4,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":250,\"gain\":-4,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":500,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":1000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":2000,\"gain\":3,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":4000,\"gain\":4,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":8000,\"gain\":4,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":16000,\"gain\":4,\"type\":\"highShelving\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"CT HI\",\"schemaVersion\":1,\"dataSchemaVersion\":6}}', '78643046-ac01-4457-936a-27a74bf40a62', 0, 'Clarity High Pitch', ${EQPresetPeripheralDevice.MICROPHONE.value});")
    // Gains run -12, -3, -2.5, 0, 0, 0, 3, 4, 4, 4, matching the row above from 500 upward.
    db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":31,\"gain\":-12,\"type\":\"lowShelving\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":62,\"gain\":-3,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":125,\"gain\":-2.5,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":250,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":500,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":1000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":2000,\"gain\":3,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":4000,\"gain\":4,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":8000,\"gain\":4,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":16000,\"gain\":4,\"type\":\"highShelving\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"CT LO\",\"schemaVersion\":1,\"dataSchemaVersion\":6}}', '1d009f31-4059-40e5-87ac-8205a4a828d6', 0, 'Clarity Low Pitch', ${EQPresetPeripheralDevice.MICROPHONE.value});")
    // Gains run -12, 4, 4, 3, 0, -3, -1, 0, 0, 0, so the boosts sit in the low bands and the top
    // four bands are left at 0.
    db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":31,\"gain\":-12,\"type\":\"lowShelving\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":62,\"gain\":4,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":125,\"gain\":4,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":250,\"gain\":3,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":500,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":1000,\"gain\":-3,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":2000,\"gain\":-1,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":4000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":8000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":16000,\"gain\":0,\"type\":\"highShelving\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"DEEP\",\"schemaVersion\":1,\"dataSchemaVersion\":6}}', 'c761e2ae-8061-43b1-bc01-df11aab61d8e', 0, 'Deep Voice', ${EQPresetPeripheralDevice.MICROPHONE.value});")
    // Unlike the other eight rows, all ten filters here are peakingEQ with qFactor 1.414 and gain
    // 0. The other eight all use qFactor 0.7071, a lowShelving filter 1 at -12 and a highShelving
    // filter 10.
    db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":31,\"gain\":0,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":62,\"gain\":0,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":125,\"gain\":0,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":250,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":500,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":1000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":2000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":4000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":8000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":16000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"FLAT\",\"schemaVersion\":1,\"dataSchemaVersion\":6}}', 'fb0f9987-dacf-410e-8752-f5ac8ad91353', 0, 'Flat', ${EQPresetPeripheralDevice.MICROPHONE.value});")
    // Gains run -12, 0, 0, 0, -2, -4, -2, 2, 4, 0, with the deepest cut at the 1000 band.
    db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":31,\"gain\":-12,\"type\":\"lowShelving\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":62,\"gain\":0,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":125,\"gain\":0,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":250,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":500,\"gain\":-2,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":1000,\"gain\":-4,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":2000,\"gain\":-2,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":4000,\"gain\":2,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":8000,\"gain\":4,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":16000,\"gain\":0,\"type\":\"highShelving\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"NASAL-\",\"schemaVersion\":1,\"dataSchemaVersion\":6}}', 'f797038f-8231-4b91-9ef6-80fefe667444', 0, 'Less Nasal', ${EQPresetPeripheralDevice.MICROPHONE.value});")
    // Gains run -12, -12, -12, -12, 5, 6, 6, 5, -12, -12, boosting only the four middle bands from
    // 500 to 4000 and cutting every other band by 12.
    db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":31,\"gain\":-12,\"type\":\"lowShelving\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":62,\"gain\":-12,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":125,\"gain\":-12,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":250,\"gain\":-12,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":500,\"gain\":5,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":1000,\"gain\":6,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":2000,\"gain\":6,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":4000,\"gain\":5,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":8000,\"gain\":-12,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":0.7071,\"frequency\":16000,\"gain\":-12,\"type\":\"highShelving\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"WKTK\",\"schemaVersion\":1,\"dataSchemaVersion\":6}}', '726cc928-eb01-4d8f-b0e9-d594eb19fc37', 0, 'Walkie Talkie', ${EQPresetPeripheralDevice.MICROPHONE.value});")
}
}
