/*
 * Upgrades schema 16 to 17 by writing one more non-custom equalizer preset into eq_presets, with
 * the same begin, mark-successful and end transaction pattern as the other preset migrations.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom16To17 : Migration(16, 17) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()
        try {
            // Because of OR REPLACE, a row already holding this id is replaced rather than failing
            // the migration. The JSON starts with a highPass filter at 30 whose gain is 0, cuts
            // filter6 by -3, and leaves filter9 and filter10 disabled at 20001.
            db.execSQL("INSERT OR REPLACE INTO \"eq_presets\" (\"id\", \"name\", \"is_custom\", \"data\") VALUES ('7725e24d-9f9f-4144-97e6-38ee502145fb', 'Super Smash Bros. Ultimate by FaZe Sparg0', 0, '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":30,\"gain\":0,\"type\":\"highPass\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":59,\"gain\":1.5,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":120,\"gain\":3,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":1,\"frequency\":900,\"gain\":4,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":1,\"frequency\":1990,\"gain\":6,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":1,\"frequency\":4000,\"gain\":-3,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":5530,\"gain\":1.4,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":12000,\"gain\":5,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"SSBUFS\",\"schemaVersion\":1,\"dataSchemaVersion\":4}}');")
            db.setTransactionSuccessful()
        } finally {
            // Runs whether or not the insert threw; if setTransactionSuccessful was not reached,
            // the changes are rolled back.
            db.endTransaction()
        }
    }
}
