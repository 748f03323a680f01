/*
 * Upgrades stored EQ presets from version 37 to 38 for the speaker peripheral, all inside one
 * explicit transaction. It renames one built-in preset and replaces its filter data. It then adds
 * two more built-in presets, each with an insert-or-ignore followed by an update keyed on name, so
 * both fresh and existing rows end up with the same id and data. Every payload is a JSON string
 * with ten filter slots and a metadata block with dataSchemaVersion 5.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice

/**
 * Room runs this when a version-37 database has to reach version 38; the two numbers passed to
 * Migration tell Room which step this is.
 */
class MigrationFrom37To38 : Migration(37, 38) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Starts an explicit transaction so every statement below commits or rolls back as one
        // unit; it must stay paired with endTransaction in the finally block.
        db.beginTransaction()

        try {
            // Renames the beta preset and swaps in new filter data, but only on the non-custom
            // speaker row with that exact old name, so custom presets are untouched. Seven filters
            // are enabled, for example filter1 at frequency 53.4 with gain 5 and filter4 at 1330
            // with gain 6.2. Filters 8 to 10 are disabled placeholders at 10000 with gain 0. If no
            // row matches, nothing changes and no preset is created.
            db.execSQL("update `eq_presets` set `name` = 'Battlefield™ 6', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":53.4,\"gain\":5,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":165.6,\"gain\":3.3,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":460.3,\"gain\":-1.7,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1330,\"gain\":6.2,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2770,\"gain\":-2.1,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":5730,\"gain\":3.5,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":10660,\"gain\":3.1,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"BF6\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}' where `name` = 'Battlefield™ 6 (beta)' and `is_custom` = 0 and `peripheral_device` = ${EQPresetPeripheralDevice.SPEAKER.value};")

            // OR IGNORE skips the insert instead of failing when the new row would clash with a
            // uniqueness constraint, so the migration keeps going. In this payload only filter1 to
            // filter4 are enabled.
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":50,\"gain\":3,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":100,\"gain\":6,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":300,\"gain\":-2,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":9000,\"gain\":5,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"BL4\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}', 'f97a9981-53df-4ee8-ae31-74319e5c31d3', 0, 'Borderlands 4', ${EQPresetPeripheralDevice.SPEAKER.value});")
            // Runs after the insert, so a non-custom speaker row with this name ends up with the
            // fixed id and this data, whether it was just inserted or was already there under
            // another id. On a freshly inserted row it writes the same values again. The data
            // string must stay identical to the one in the insert, or the two paths would store
            // different filters.
            db.execSQL("update `eq_presets` set `id` = 'f97a9981-53df-4ee8-ae31-74319e5c31d3', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":50,\"gain\":3,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":100,\"gain\":6,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":300,\"gain\":-2,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":9000,\"gain\":5,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"BL4\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}' where `name` = 'Borderlands 4' and `is_custom` = 0 and `peripheral_device` = ${EQPresetPeripheralDevice.SPEAKER.value};")

            // This is the same insert-then-update pair for the third preset. Its name ends in a
            // period, which the where clause below must match exactly. Only three filters are
            // enabled here, such as filter1 at frequency 80 with gain 7.
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":80,\"gain\":7,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":200,\"gain\":4,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":9000,\"gain\":6,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"skate\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}', '0c261216-188d-466f-8281-49c811cb0506', 0, 'skate.', ${EQPresetPeripheralDevice.SPEAKER.value});")
            // Forces the fixed id and data onto the matching non-custom speaker row, mirroring the
            // insert above.
            db.execSQL("update `eq_presets` set `id` = '0c261216-188d-466f-8281-49c811cb0506', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":80,\"gain\":7,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":200,\"gain\":4,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":9000,\"gain\":6,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"skate\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}' where `name` = 'skate.' and `is_custom` = 0 and `peripheral_device` = ${EQPresetPeripheralDevice.SPEAKER.value};")


            // Marks the transaction for commit; this line is reached only if every statement above
            // returned without throwing.
            db.setTransactionSuccessful()
        } finally {
            // Commits if the transaction was marked successful and otherwise rolls back every
            // statement above. Any exception still propagates to the caller.
            db.endTransaction()
        }
    }
}
