/*
 * Rewrites the built-in Flat preset at version 9 under the same id, using one statement inside a
 * transaction.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom8To9 : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            // Rewrite the Flat preset with peakingEQ on every filter
            db.execSQL("INSERT OR REPLACE INTO \"eq_presets\" (\"id\", \"name\", \"is_custom\", \"data\") VALUES ('b1745908-561b-44ad-aba1-87d03b0fc1b5', 'Flat', 0, '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":32,\"gain\":0,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":64,\"gain\":0,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":125,\"gain\":0,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":250,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":500,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":1000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":2000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":4000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":8000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":true,\"qFactor\":1.414,\"frequency\":16000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"FLAT\",\"schemaVersion\":1,\"dataSchemaVersion\":4}}');")

            // Reached only if the replace succeeded; otherwise the finally block rolls it back and
            // the exception propagates.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
