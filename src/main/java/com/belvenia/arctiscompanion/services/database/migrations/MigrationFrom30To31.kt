/*
 * Room runs this migration when it upgrades the database from version 30 to 31 to bring five
 * built-in, non-custom EQ presets into the eq_presets table. Each preset gets a pair of raw SQL
 * statements. The first is an INSERT OR IGNORE that creates the row with a fixed id, the JSON
 * data, is_custom = 0 and the display name. The second is an UPDATE that finds the non-custom row
 * by name and overwrites its id and data with the same values. All ten statements share one
 * transaction, which migrate opens and closes, so an exception in any of them rolls back the whole
 * batch. The stored data is a JSON document with a parametricEQ block of ten filters plus
 * metadata: the virtual audio device, a short name and two schema version numbers.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * This migration adds the Brawl Stars, DOOM: The Dark Ages, Euro Truck Simulator 2, Monster Train 2 and
 * Ready or Not prefabricated EQ presets into the database.
 * If these presets already exist, they are updated with the latest values from the code.
 */
class MigrationFrom30To31 : Migration(30, 31) {
    /**
     * Room calls this with the raw database while it moves from version 30 to 31. The method
     * writes only to eq_presets rows and returns nothing. A failing statement shows up only as the
     * execSQL exception, which escapes to Room after the transaction has been rolled back.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // Opening a transaction here groups all ten writes, so either every preset lands or, if
        // any statement throws, none of them do.
        db.beginTransaction()
        // The try/finally pairs beginTransaction with endTransaction on every path, so an
        // exception never leaves this transaction open on the connection Room passed in.
        try {
            // Brawl Stars, step one. SQLite's INSERT OR IGNORE skips the row without an error when
            // it would break a unique or primary-key constraint, so a conflicting row that already
            // exists is left alone here and is handled by the UPDATE that follows. The JSON sits
            // inside a single-quoted SQL literal and holds no single quotes, so Kotlin's \" is the
            // only escaping it needs. Only filters 1 to 4 are enabled, and filters 5 to 10 are
            // disabled with identical values. This preset declares dataSchemaVersion 4, while the
            // other four declare 5.
            db.execSQL(
                "insert or ignore into `eq_presets` (" +
                    "`data`, " +
                    "`id`, " +
                    "`is_custom`, " +
                    "`name`) " +
                    "values (" +
                    "'{\"data\":{" +
                    "\"parametricEQ\":{" +
                    "\"enabled\":true," +
                    "\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":88.6,\"gain\":2.7,\"type\":\"peakingEQ\"}," +
                    "\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":172.7,\"gain\":4.3,\"type\":\"peakingEQ\"}," +
                    "\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2060,\"gain\":2.8,\"type\":\"peakingEQ\"}," +
                    "\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":5150,\"gain\":4.6,\"type\":\"peakingEQ\"}," +
                    "\"filter5\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter6\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter7\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter8\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter9\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter10\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}" +
                    "}}," +
                    "\"metadata\":{" +
                    "\"virtualAudioDevice\":\"game\"," +
                    "\"shortName\":\"BS\"," +
                    "\"schemaVersion\":1," +
                    "\"dataSchemaVersion\":4}" +
                    "}', " +
                    "'d0cfd00e-700b-49fc-ba5c-1cb343074a46', " +
                    "0, " +
                    "'Brawl Stars');",
            )
            // Brawl Stars, step two. Rows are matched by name together with is_custom = 0, so a
            // user's custom preset with the same name is never overwritten. A built-in row stored
            // under another id gets its id rewritten to the fixed value and its data replaced,
            // while name and is_custom are left as they are. Right after a fresh insert, this
            // simply writes the same values again. This JSON must stay identical to the INSERT
            // above, or databases that took the insert path and those that took the update path
            // end up holding different preset data.
            db.execSQL(
                "update `eq_presets` set " +
                    "`id` = 'd0cfd00e-700b-49fc-ba5c-1cb343074a46', " +
                    "`data` = '{\"data\":{" +
                    "\"parametricEQ\":{" +
                    "\"enabled\":true," +
                    "\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":88.6,\"gain\":2.7,\"type\":\"peakingEQ\"}," +
                    "\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":172.7,\"gain\":4.3,\"type\":\"peakingEQ\"}," +
                    "\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2060,\"gain\":2.8,\"type\":\"peakingEQ\"}," +
                    "\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":5150,\"gain\":4.6,\"type\":\"peakingEQ\"}," +
                    "\"filter5\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter6\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter7\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter8\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter9\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter10\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}" +
                    "}}," +
                    "\"metadata\":{" +
                    "\"virtualAudioDevice\":\"game\"," +
                    "\"shortName\":\"BS\"," +
                    "\"schemaVersion\":1," +
                    "\"dataSchemaVersion\":4}" +
                    "}' where `name` = 'Brawl Stars' and `is_custom` = 0;",
            )

            // DOOM: The Dark Ages, step one, with the same insert-if-absent pattern. All ten
            // filters are enabled. In this preset, nine are peakingEQ bands and filter10 is a
            // notchFilter at 12500 with qFactor 4 and gain -12. The only other cut is filter6 at
            // -1.
            db.execSQL(
                "insert or ignore into `eq_presets` (" +
                    "`data`, " +
                    "`id`, " +
                    "`is_custom`, " +
                    "`name`) " +
                    "values (" +
                    "'{\"data\":{" +
                    "\"parametricEQ\":{" +
                    "\"enabled\":true," +
                    "\"filter1\":{\"enabled\":true,\"qFactor\":1,\"frequency\":60,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":80,\"gain\":5,\"type\":\"peakingEQ\"}," +
                    "\"filter3\":{\"enabled\":true,\"qFactor\":1,\"frequency\":120,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter4\":{\"enabled\":true,\"qFactor\":1,\"frequency\":200,\"gain\":1.5,\"type\":\"peakingEQ\"}," +
                    "\"filter5\":{\"enabled\":true,\"qFactor\":1.5,\"frequency\":1200,\"gain\":3,\"type\":\"peakingEQ\"}," +
                    "\"filter6\":{\"enabled\":true,\"qFactor\":2,\"frequency\":2000,\"gain\":-1,\"type\":\"peakingEQ\"}," +
                    "\"filter7\":{\"enabled\":true,\"qFactor\":1,\"frequency\":3000,\"gain\":1.5,\"type\":\"peakingEQ\"}," +
                    "\"filter8\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":5000,\"gain\":3,\"type\":\"peakingEQ\"}," +
                    "\"filter9\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":8000,\"gain\":2,\"type\":\"peakingEQ\"}," +
                    "\"filter10\":{\"enabled\":true,\"qFactor\":4,\"frequency\":12500,\"gain\":-12,\"type\":\"notchFilter\"}" +
                    "}}," +
                    "\"metadata\":{" +
                    "\"virtualAudioDevice\":\"game\"," +
                    "\"shortName\":\"DOOMDA\"," +
                    "\"schemaVersion\":1," +
                    "\"dataSchemaVersion\":5}" +
                    "}', " +
                    "'1e3e9b32-a41f-4396-86fc-9947adb46016', " +
                    "0, " +
                    "'DOOM: The Dark Ages');",
            )
            // DOOM: The Dark Ages, step two. The colon in the name is plain text inside the quoted
            // SQL string and needs no escaping. The name must match the inserted one exactly for
            // the WHERE clause to find the row, because SQLite's default binary collation compares
            // text case-sensitively.
            db.execSQL(
                "update `eq_presets` set " +
                    "`id` = '1e3e9b32-a41f-4396-86fc-9947adb46016', " +
                    "`data` = '{\"data\":{" +
                    "\"parametricEQ\":{" +
                    "\"enabled\":true," +
                    "\"filter1\":{\"enabled\":true,\"qFactor\":1,\"frequency\":60,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":80,\"gain\":5,\"type\":\"peakingEQ\"}," +
                    "\"filter3\":{\"enabled\":true,\"qFactor\":1,\"frequency\":120,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter4\":{\"enabled\":true,\"qFactor\":1,\"frequency\":200,\"gain\":1.5,\"type\":\"peakingEQ\"}," +
                    "\"filter5\":{\"enabled\":true,\"qFactor\":1.5,\"frequency\":1200,\"gain\":3,\"type\":\"peakingEQ\"}," +
                    "\"filter6\":{\"enabled\":true,\"qFactor\":2,\"frequency\":2000,\"gain\":-1,\"type\":\"peakingEQ\"}," +
                    "\"filter7\":{\"enabled\":true,\"qFactor\":1,\"frequency\":3000,\"gain\":1.5,\"type\":\"peakingEQ\"}," +
                    "\"filter8\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":5000,\"gain\":3,\"type\":\"peakingEQ\"}," +
                    "\"filter9\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":8000,\"gain\":2,\"type\":\"peakingEQ\"}," +
                    "\"filter10\":{\"enabled\":true,\"qFactor\":4,\"frequency\":12500,\"gain\":-12,\"type\":\"notchFilter\"}" +
                    "}}," +
                    "\"metadata\":{" +
                    "\"virtualAudioDevice\":\"game\"," +
                    "\"shortName\":\"DOOMDA\"," +
                    "\"schemaVersion\":1," +
                    "\"dataSchemaVersion\":5}" +
                    "}' where `name` = 'DOOM: The Dark Ages' and `is_custom` = 0;",
            )

            // Euro Truck Simulator 2, step one. Filter1 is a highPass at 40 whose gain is stored
            // as 0, filters 2 to 9 are peakingEQ boosts, and filter10 is disabled, which leaves
            // nine active filters.
            db.execSQL(
                "insert or ignore into `eq_presets` (" +
                    "`data`, " +
                    "`id`, " +
                    "`is_custom`, " +
                    "`name`) " +
                    "values (" +
                    "'{\"data\":{" +
                    "\"parametricEQ\":{" +
                    "\"enabled\":true," +
                    "\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":40,\"gain\":0,\"type\":\"highPass\"}," +
                    "\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":50,\"gain\":3,\"type\":\"peakingEQ\"}," +
                    "\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":90,\"gain\":5,\"type\":\"peakingEQ\"}," +
                    "\"filter4\":{\"enabled\":true,\"qFactor\":1,\"frequency\":140,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter5\":{\"enabled\":true,\"qFactor\":2,\"frequency\":1000,\"gain\":2.5,\"type\":\"peakingEQ\"}," +
                    "\"filter6\":{\"enabled\":true,\"qFactor\":1.5,\"frequency\":1650,\"gain\":3,\"type\":\"peakingEQ\"}," +
                    "\"filter7\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6000,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter8\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":8000,\"gain\":5,\"type\":\"peakingEQ\"}," +
                    "\"filter9\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":12000,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}" +
                    "}}," +
                    "\"metadata\":{" +
                    "\"virtualAudioDevice\":\"game\"," +
                    "\"shortName\":\"ETS2\"," +
                    "\"schemaVersion\":1," +
                    "\"dataSchemaVersion\":5}" +
                    "}', " +
                    "'c1686a79-5e8b-45d5-ac24-1f159458b021', " +
                    "0, " +
                    "'Euro Truck Simulator 2');",
            )
            // Euro Truck Simulator 2, step two, which overwrites the id and data of the non-custom
            // row with this name. The JSON is a copy of the insert's, so any change to this preset
            // has to be made in both statements.
            db.execSQL(
                "update `eq_presets` set " +
                    "`id` = 'c1686a79-5e8b-45d5-ac24-1f159458b021', " +
                    "`data` = '{\"data\":{" +
                    "\"parametricEQ\":{" +
                    "\"enabled\":true," +
                    "\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":40,\"gain\":0,\"type\":\"highPass\"}," +
                    "\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":50,\"gain\":3,\"type\":\"peakingEQ\"}," +
                    "\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":90,\"gain\":5,\"type\":\"peakingEQ\"}," +
                    "\"filter4\":{\"enabled\":true,\"qFactor\":1,\"frequency\":140,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter5\":{\"enabled\":true,\"qFactor\":2,\"frequency\":1000,\"gain\":2.5,\"type\":\"peakingEQ\"}," +
                    "\"filter6\":{\"enabled\":true,\"qFactor\":1.5,\"frequency\":1650,\"gain\":3,\"type\":\"peakingEQ\"}," +
                    "\"filter7\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6000,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter8\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":8000,\"gain\":5,\"type\":\"peakingEQ\"}," +
                    "\"filter9\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":12000,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}" +
                    "}}," +
                    "\"metadata\":{" +
                    "\"virtualAudioDevice\":\"game\"," +
                    "\"shortName\":\"ETS2\"," +
                    "\"schemaVersion\":1," +
                    "\"dataSchemaVersion\":5}" +
                    "}' where `name` = 'Euro Truck Simulator 2' and `is_custom` = 0;",
            )

            // Monster Train 2, step one. Filters 1 to 6 are active peakingEQ bands, running from
            // 80 with gain 6 up to 8000 with gain 1. Filters 7 to 10 are disabled with identical
            // values at 10000, so six filters take effect.
            db.execSQL(
                "insert or ignore into `eq_presets` (" +
                    "`data`, " +
                    "`id`, " +
                    "`is_custom`, " +
                    "`name`) " +
                    "values (" +
                    "'{\"data\":{" +
                    "\"parametricEQ\":{" +
                    "\"enabled\":true," +
                    "\"filter1\":{\"enabled\":true,\"qFactor\":1,\"frequency\":80,\"gain\":6,\"type\":\"peakingEQ\"}," +
                    "\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":500,\"gain\":2,\"type\":\"peakingEQ\"}," +
                    "\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1000,\"gain\":1.5,\"type\":\"peakingEQ\"}," +
                    "\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2000,\"gain\":2,\"type\":\"peakingEQ\"}," +
                    "\"filter5\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":4000,\"gain\":2,\"type\":\"peakingEQ\"}," +
                    "\"filter6\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":8000,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}" +
                    "}}," +
                    "\"metadata\":{" +
                    "\"virtualAudioDevice\":\"game\"," +
                    "\"shortName\":\"MT2\"," +
                    "\"schemaVersion\":1," +
                    "\"dataSchemaVersion\":5}" +
                    "}', " +
                    "'ff6da5ee-56dc-4a35-a405-278a6886ad69', " +
                    "0, " +
                    "'Monster Train 2');",
            )
            // Monster Train 2, step two. If no non-custom row with this name exists, for example
            // because the insert above was skipped over a conflicting row stored under another
            // name, this UPDATE matches zero rows. That is not an error, and the migration carries
            // on.
            db.execSQL(
                "update `eq_presets` set " +
                    "`id` = 'ff6da5ee-56dc-4a35-a405-278a6886ad69', " +
                    "`data` = '{\"data\":{" +
                    "\"parametricEQ\":{" +
                    "\"enabled\":true," +
                    "\"filter1\":{\"enabled\":true,\"qFactor\":1,\"frequency\":80,\"gain\":6,\"type\":\"peakingEQ\"}," +
                    "\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":500,\"gain\":2,\"type\":\"peakingEQ\"}," +
                    "\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1000,\"gain\":1.5,\"type\":\"peakingEQ\"}," +
                    "\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2000,\"gain\":2,\"type\":\"peakingEQ\"}," +
                    "\"filter5\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":4000,\"gain\":2,\"type\":\"peakingEQ\"}," +
                    "\"filter6\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":8000,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}" +
                    "}}," +
                    "\"metadata\":{" +
                    "\"virtualAudioDevice\":\"game\"," +
                    "\"shortName\":\"MT2\"," +
                    "\"schemaVersion\":1," +
                    "\"dataSchemaVersion\":5}" +
                    "}' where `name` = 'Monster Train 2' and `is_custom` = 0;",
            )

            // Ready or Not, step one. Filters 1 to 7 are active, with the largest boosts at the
            // low end (gain 5 at 60 and gain 4 at 120) and smaller ones up to 10000. Filters 8 to
            // 10 are disabled and hold identical values.
            db.execSQL(
                "insert or ignore into `eq_presets` (" +
                    "`data`, " +
                    "`id`, " +
                    "`is_custom`, " +
                    "`name`) " +
                    "values (" +
                    "'{\"data\":{" +
                    "\"parametricEQ\":{" +
                    "\"enabled\":true," +
                    "\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":60,\"gain\":5,\"type\":\"peakingEQ\"}," +
                    "\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":120,\"gain\":4,\"type\":\"peakingEQ\"}," +
                    "\"filter3\":{\"enabled\":true,\"qFactor\":1,\"frequency\":700,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1500,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter5\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":3000,\"gain\":1.5,\"type\":\"peakingEQ\"}," +
                    "\"filter6\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6000,\"gain\":3,\"type\":\"peakingEQ\"}," +
                    "\"filter7\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":10000,\"gain\":2,\"type\":\"peakingEQ\"}," +
                    "\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}" +
                    "}}," +
                    "\"metadata\":{" +
                    "\"virtualAudioDevice\":\"game\"," +
                    "\"shortName\":\"RON\"," +
                    "\"schemaVersion\":1," +
                    "\"dataSchemaVersion\":5}" +
                    "}', " +
                    "'529e77e0-d2c9-40ac-ad16-489c957e4881', " +
                    "0, " +
                    "'Ready or Not');",
            )
            // Ready or Not, step two, the last write of the batch. It uses the same name plus
            // is_custom = 0 match as the others, so it leaves custom presets untouched.
            db.execSQL(
                "update `eq_presets` set " +
                    "`id` = '529e77e0-d2c9-40ac-ad16-489c957e4881', " +
                    "`data` = '{\"data\":{" +
                    "\"parametricEQ\":{" +
                    "\"enabled\":true," +
                    "\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":60,\"gain\":5,\"type\":\"peakingEQ\"}," +
                    "\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":120,\"gain\":4,\"type\":\"peakingEQ\"}," +
                    "\"filter3\":{\"enabled\":true,\"qFactor\":1,\"frequency\":700,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1500,\"gain\":1,\"type\":\"peakingEQ\"}," +
                    "\"filter5\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":3000,\"gain\":1.5,\"type\":\"peakingEQ\"}," +
                    "\"filter6\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6000,\"gain\":3,\"type\":\"peakingEQ\"}," +
                    "\"filter7\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":10000,\"gain\":2,\"type\":\"peakingEQ\"}," +
                    "\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}," +
                    "\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}" +
                    "}}," +
                    "\"metadata\":{" +
                    "\"virtualAudioDevice\":\"game\"," +
                    "\"shortName\":\"RON\"," +
                    "\"schemaVersion\":1," +
                    "\"dataSchemaVersion\":5}" +
                    "}' where `name` = 'Ready or Not' and `is_custom` = 0;",
            )
            // Marking the transaction successful only after all ten statements have returned is
            // what lets endTransaction commit. If any execSQL threw, this line is skipped and the
            // whole batch is rolled back.
            db.setTransactionSuccessful()
        } finally {
            // This runs on success and failure alike: it commits when setTransactionSuccessful was
            // reached and rolls back otherwise. Any exception from the try block still propagates
            // to Room afterwards.
            db.endTransaction()
        }
    }
}
