/*
 * Refreshes the built-in equalizer presets stored in the eq_presets table when the database moves
 * from version 9 to 10, without changing any table structure. Five pairs of statements each delete
 * a built-in row by its old name and then insert its replacement under a fixed id, in some cases
 * under a new name. Each replacement stores a JSON document in the data column holding ten
 * parametric filters, each with enabled, qFactor, frequency, gain and type, plus metadata with a
 * short name and schema version numbers. All statements run in one explicit transaction, so either
 * every preset is swapped or none is.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room runs this migration only for a database stored at version 9 that is opened by code
 * expecting version 10. The two numbers passed to Migration must match those versions, or Room
 * will not choose it for that upgrade.
 */
class MigrationFrom9To10 : Migration(9, 10) {
    /**
     * Runs plain SQL through execSQL with every value written into the statement text, so nothing
     * is bound at run time. Each delete filters on is_custom = 0, so only built-in rows are
     * removed. For example, a user preset with one of the old names and is_custom = 1 matches the
     * name but fails the second condition and stays. If a built-in row with the old name is
     * already gone, its delete affects zero rows and raises no error. Each insert uses INSERT OR
     * REPLACE. In SQLite, that first removes any existing row that would break a UNIQUE or PRIMARY
     * KEY constraint, then adds the new row, so a row already holding the same id ends up
     * overwritten rather than failing the migration. Deleting by old name before inserting removes
     * a built-in preset whose name changes, which the insert alone could not reach if the old row
     * had a different id.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // Opens a transaction on the connection Room passes in. Every statement in the try block
        // belongs to it until endTransaction in the finally block.
        db.beginTransaction()
        // Each delete must run before its matching insert. If the order were swapped, a delete
        // whose old name equals the new row's name would remove the row just inserted.
        try {
            // delete the old version of helldivers2
            db.execSQL(
                """DELETE FROM eq_presets WHERE name = 'Helldivers 2' AND is_custom = 0;"""
            )

            // insert in the new Helldivers 2
            db.execSQL(
                """INSERT OR REPLACE INTO "eq_presets" ("id", "name", "is_custom", "data") VALUES ('b4140c21-6a9e-441e-aa8d-f439ad331c86', 'Helldivers™ 2', 0, '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":3,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":100,"gain":4,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":4,"frequency":780,"gain":2,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":6,"frequency":1900,"gain":4,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":6,"frequency":2500,"gain":4,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":6,"frequency":4200,"gain":4,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":6,"frequency":5500,"gain":3,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":6,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"HD2","schemaVersion":1,"dataSchemaVersion":4}}');"""
            )

            // delete the old version of Horizon Forbidden West
            db.execSQL(
                """DELETE FROM eq_presets WHERE name = 'Horizon Forbidden West' AND is_custom = 0;"""
            )

            // insert in the new Horizon Forbidden West
            db.execSQL(
                """INSERT OR REPLACE INTO "eq_presets" ("id", "name", "is_custom", "data") VALUES ('d8872c78-0d95-425a-bfc7-e91e1b63f34c', 'Horizon Forbidden West™', 0, '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":40,"gain":3,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":3,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":150,"gain":3,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1,"frequency":300,"gain":-1,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":1,"frequency":2000,"gain":2,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":3000,"gain":1,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":4,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":10000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"HFW","schemaVersion":1,"dataSchemaVersion":4}}');"""
            )

            // delete the old version of CS2 by FaZe Twistzz
            db.execSQL(
                """DELETE FROM eq_presets WHERE name = 'CS2 by FaZe Twistzz' AND is_custom = 0;"""
            )

            // insert in the new & renamed CS2 by FaZe
            db.execSQL(
                """INSERT OR REPLACE INTO "eq_presets" ("id", "name", "is_custom", "data") VALUES ('cc64bc5c-0663-4229-9b7c-4b32f579411b', 'CS2 by FaZe', 0, '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":100,"gain":0,"type":"highPass"},"filter2":{"enabled":true,"qFactor":1.5,"frequency":200,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":2,"frequency":350,"gain":5,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":10,"frequency":5123,"gain":4,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":10,"frequency":6466,"gain":4,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":10,"frequency":7700,"gain":4,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":5,"type":"highShelving"},"filter8":{"enabled":true,"qFactor":10,"frequency":2994,"gain":-6,"type":"peakingEQ"},"filter9":{"enabled":true,"qFactor":2,"frequency":2000,"gain":5,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":12000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"CS2bFZ","schemaVersion":1,"dataSchemaVersion":4}}');"""
            )

            // delete the old version of CS:GO by FaZe Twistzz
            db.execSQL(
                """DELETE FROM eq_presets WHERE name = 'CS:GO by FaZe Twistzz' AND is_custom = 0;"""
            )

            // insert in the new & renamed CS:GO by FaZe
            db.execSQL(
                """INSERT OR REPLACE INTO "eq_presets" ("id", "name", "is_custom", "data") VALUES ('32510772-389e-4f1c-ba16-46875a286dcd', 'CS:GO by FaZe', 0, '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.7071,"frequency":100,"gain":0,"type":"highPass"},"filter2":{"enabled":true,"qFactor":1.5,"frequency":200,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":2,"frequency":350,"gain":5,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":10,"frequency":5123,"gain":4,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":10,"frequency":6466,"gain":4,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":10,"frequency":7700,"gain":4,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":6,"type":"highShelving"},"filter8":{"enabled":true,"qFactor":10,"frequency":2994,"gain":-6,"type":"peakingEQ"},"filter9":{"enabled":true,"qFactor":0.7071,"frequency":8000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":true,"qFactor":0.7071,"frequency":16000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"CSGOFZ","schemaVersion":1,"dataSchemaVersion":4}}');"""
            )

            // delete the old version of Fortnite by FaZe Megga
            db.execSQL(
                """DELETE FROM eq_presets WHERE name = 'Fortnite by FaZe Megga' AND is_custom = 0;"""
            )

            // insert in the new & renamed Fortnite by FaZe
            db.execSQL(
                """INSERT OR REPLACE INTO "eq_presets" ("id", "name", "is_custom", "data") VALUES ('a869438d-e7d0-4f8b-ae5f-4ba7881fe424', 'Fortnite by FaZe', 0, '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":6,"frequency":50,"gain":5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":1.5,"frequency":90,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":1.5,"frequency":150,"gain":3,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1.5,"frequency":225,"gain":5,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":10,"frequency":645,"gain":6,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":1000,"gain":0,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":5,"type":"peakingEQ"},"filter10":{"enabled":true,"qFactor":0.707,"frequency":16000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"FortFZ","schemaVersion":1,"dataSchemaVersion":4}}');"""
            )

            // delete the old version of Valorant by FaZe BabyBay
            db.execSQL(
                """DELETE FROM eq_presets WHERE name = 'Valorant by FaZe BabyBay' AND is_custom = 0;"""
            )

            // insert in the new & renamed Valorant by FaZe
            db.execSQL(
                """INSERT OR REPLACE INTO "eq_presets" ("id", "name", "is_custom", "data") VALUES ('37e1a21c-0811-4c80-93dc-85e1ecb714c9', 'Valorant by FaZe', 0, '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.7071,"frequency":100,"gain":0,"type":"highPass"},"filter2":{"enabled":true,"qFactor":2,"frequency":100,"gain":6,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":2,"frequency":250,"gain":6,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":10,"frequency":3136,"gain":6,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":10,"frequency":3505,"gain":6,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":10,"frequency":6270,"gain":6,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":10,"frequency":7010,"gain":6,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.7071,"frequency":4000,"gain":5,"type":"highShelving"},"filter9":{"enabled":true,"qFactor":0.7071,"frequency":8000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":true,"qFactor":0.7071,"frequency":16000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"VALORF","schemaVersion":1,"dataSchemaVersion":4}}');"""
            )
            // Marks the transaction for commit. This is reached only if every execSQL call above
            // returned without throwing. If any statement throws, control skips this line.
            db.setTransactionSuccessful()
        } finally {
            // Runs on both success and failure. Without a prior setTransactionSuccessful, it rolls
            // back every delete and insert made since beginTransaction, so a failure can never
            // leave a preset deleted without its replacement. The exception is not caught here, so
            // it still leaves migrate and the upgrade fails instead of recording version 10.
            db.endTransaction()
        }
    }
}
