/*
 * Adds or refreshes one built-in equalizer preset in eq_presets while moving the schema from
 * version 29 to 30. migrate pairs an insert that is skipped on conflict with an update matched on
 * name and is_custom = 0, so either way the row ends up with the id and data below. Both run in
 * one transaction that commits only if neither throws.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom29To30 : Migration(29, 30) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()
        try {
            // In data, filter1 to filter6 are enabled and mix boosts and cuts, e.g. filter2 at
            // 357.5 with gain -1.1 and filter5 at 3850 with gain -5.5 and qFactor 1.5. filter7 to
            // filter10 have enabled false and gain 0. The metadata gives dataSchemaVersion 4.
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":144.8,\"gain\":5.6,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":357.5,\"gain\":-1.1,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1490,\"gain\":2.1,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2160,\"gain\":3.9,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":1.5,\"frequency\":3850,\"gain\":-5.5,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":5960,\"gain\":5,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"MKW\",\"schemaVersion\":1,\"dataSchemaVersion\":4}}', '03ba2319-35b4-4461-9cc8-0eb061a19b9f', 0, 'Mario Kart World');")
            // Repeats the insert's id and data, so a built-in row of this name that blocked the
            // insert takes these values. A custom preset with the same name keeps its own.
            db.execSQL("update `eq_presets` set `id` = '03ba2319-35b4-4461-9cc8-0eb061a19b9f', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":144.8,\"gain\":5.6,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":357.5,\"gain\":-1.1,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1490,\"gain\":2.1,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2160,\"gain\":3.9,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":1.5,\"frequency\":3850,\"gain\":-5.5,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":5960,\"gain\":5,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"MKW\",\"schemaVersion\":1,\"dataSchemaVersion\":4}}' where `name` = 'Mario Kart World' and `is_custom` = 0;")
            // Marks success so that endTransaction commits both statements instead of rolling them
            // back.
            db.setTransactionSuccessful()
        } finally {
            // Runs on both paths, and a thrown exception still reaches Room after the rollback.
            db.endTransaction()
        }
    }
}
