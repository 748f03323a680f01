/*
 * Upgrades the database from schema version 15 to 16 by upserting one built-in equalizer preset
 * row into eq_presets inside a transaction.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom15To16 : Migration(15, 16) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Opening a transaction here makes the single write all-or-nothing: if execSQL throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        db.beginTransaction()
        try {
            // INSERT OR REPLACE removes any row clashing on a key before writing, so the row ends
            // with exactly these values; is_custom 0 marks it non-custom, and data is JSON text
            // holding ten filters, the last two disabled.
            db.execSQL("INSERT OR REPLACE INTO \"eq_presets\" (\"id\", \"name\", \"is_custom\", \"data\") VALUES ('3cb213ed-1481-42d4-aa69-129d09a7a913', 'Dark and Darker Mobile', 0, '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":60,\"gain\":5,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":120,\"gain\":2,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":200,\"gain\":1,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":1.5,\"frequency\":800,\"gain\":2,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6000,\"gain\":2,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":10000,\"gain\":2,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":15000,\"gain\":3,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":1,\"frequency\":20,\"gain\":2,\"type\":\"highShelving\"},\"filter9\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"DnD\",\"schemaVersion\":1,\"dataSchemaVersion\":4}}');")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
