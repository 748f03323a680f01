/*
 * Adds or refreshes one built-in equalizer preset in eq_presets while moving the schema from
 * version 26 to 27. migrate runs an insert that is skipped on conflict, then an update matched on
 * the preset name and is_custom = 0, and commits only if both statements finish without throwing.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom26To27 : Migration(26, 27) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Both statements share this transaction, so if either fails, neither change stays.
        db.beginTransaction()
        try {
            // In data, filter1 (frequency 80, gain 2.3, qFactor 0.707) and filter2 (2000, 2.8,
            // 0.5) are enabled, while filter3 to filter10 keep values but have enabled false.
            // is_custom 0 marks the row as built in.
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":80,\"gain\":2.3,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.5,\"frequency\":2000,\"gain\":2.8,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":1000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":6000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":18000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":1,\"frequency\":2000,\"gain\":2,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":6000,\"gain\":5,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":2,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":15000,\"gain\":1,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"OOS\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}', 'c55be6a6-daba-4cdf-a549-bfc885e35f7d', 0, 'Out of Sight');")
            // Uses the same id and data as the insert, so a non-custom row of this name that the
            // insert skipped is overwritten with these values. A row the insert just added is
            // written again unchanged, and custom presets with the same name are not touched.
            db.execSQL("update `eq_presets` set `id` = 'c55be6a6-daba-4cdf-a549-bfc885e35f7d', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":80,\"gain\":2.3,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.5,\"frequency\":2000,\"gain\":2.8,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":1000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":6000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":18000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":1,\"frequency\":2000,\"gain\":2,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":6000,\"gain\":5,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":2,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":15000,\"gain\":1,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"OOS\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}' where `name` = 'Out of Sight' and `is_custom` = 0;")
            // Without this call, endTransaction rolls back both statements.
            db.setTransactionSuccessful()
        } finally {
            // Runs even when execSQL throws. The exception still propagates after the rollback, so
            // Room sees the migration fail.
            db.endTransaction()
        }
    }
}
