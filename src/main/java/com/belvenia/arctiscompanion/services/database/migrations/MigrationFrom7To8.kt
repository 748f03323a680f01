/*
 * Moves the built-in Flat preset to a new id at version 8. It deletes the row with the old id,
 * then writes the preset under the new id with ten enabled filters, all at gain 0.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom7To8 : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            // Migration to change the ID of the default Flat preset, the old preset is deleted
            db.execSQL("DELETE FROM eq_presets WHERE name = 'Flat' AND id = 'e6979db3-3e00-4399-b58c-6f026c9ef6ba';")
            // INSERT OR REPLACE deletes any row that clashes with a uniqueness constraint on the
            // new values and then inserts, so an existing row under the new id is overwritten
            // instead of causing a failure. Columns not listed here take their defaults.
            // Frequencies roughly double from slot to slot (32, 64, 125, up to 16000). filter1 is
            // lowShelving and filter10 is highShelving, each with qFactor 1.414. dataSchemaVersion
            // is 4.
            db.execSQL("INSERT OR REPLACE INTO \"eq_presets\" (\"id\", \"name\", \"is_custom\", \"data\") VALUES ('b1745908-561b-44ad-aba1-87d03b0fc1b5', 'Flat', 0, '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":32,\"gain\":0,\"type\":\"lowShelving\"},\"filter2\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":64,\"gain\":0,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":125,\"gain\":0,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":250,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":500,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":1000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":2000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":4000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":8000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":16000,\"gain\":0,\"type\":\"highShelving\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"FLAT\",\"schemaVersion\":1,\"dataSchemaVersion\":4}}');")


            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
