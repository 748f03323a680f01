/*
 * Upgrades the app's Room database from version 38 to 39 by seeding six built-in EQ presets for
 * the speaker peripheral into the `eq_presets` table. For each preset it runs an insert-or-ignore
 * carrying a fixed id, then an update that rewrites `id` and `data` on every non-custom speaker
 * row with the same name. This way the preset ends up with one JSON payload whether the row was
 * just added or was already there. Each payload is a JSON string with ten peaking filter slots and
 * a metadata block, placed directly in the SQL text. All twelve statements share one transaction,
 * which commits only if every statement succeeds.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice

/**
 * Migration(38, 39) tells Room that this object covers only the step from schema 38 to 39. The
 * class holds no state, and all of its work happens in migrate.
 */
class MigrationFrom38To39 : Migration(38, 39) {

    /**
     * Every statement is a plain string with its values written inline, and no bind arguments are
     * used. Any preset name or JSON payload edited here must therefore stay free of unescaped
     * single quotes, or the SQL literal ends early and execSQL throws.
     */
    override fun migrate(db: SupportSQLiteDatabase) {

        // Opening the transaction before the first write makes the six preset pairs
        // all-or-nothing. For example, a failure in the Megabonk update also undoes the ARC
        // Raiders and Dying Light rows already written in this call.
        db.beginTransaction()

        // Statements run in pairs per preset, insert first and update second. The order matters
        // because the update puts the final payload on the row the insert just created, and also
        // on a matching row that existed before and that the insert may have left untouched.
        try {
            //ARC Raiders
            val insertArcRaidersPresetForSpeaker = "insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values " +
                    "('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":68.7,\"gain\":7.2,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":222.2,\"gain\":4.3,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":339.7,\"gain\":2.3,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":5,\"frequency\":1610,\"gain\":7.9,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":5,\"frequency\":3370,\"gain\":8.2,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"ARCRAD\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}'" +
                    ", 'a1ab9b9a-0c4e-4c8f-b026-69f45b7d405f', 0, 'ARC Raiders', ${EQPresetPeripheralDevice.SPEAKER.value});"

            // INSERT OR IGNORE skips the row without raising an error when it would violate a
            // UNIQUE, NOT NULL, CHECK or primary-key constraint on the table, so an existing
            // conflicting row does not abort the migration. The peripheral_device value is
            // interpolated unquoted, so the SQL gets whatever text
            // EQPresetPeripheralDevice.SPEAKER.value renders to.
            db.execSQL(insertArcRaidersPresetForSpeaker)

            // The where clause matches on name, is_custom = 0 and the speaker device. A same-named
            // preset with a non-zero is_custom, or one on another device, is therefore left alone.
            // This JSON duplicates the insert's copy, but because it runs second, it is what every
            // matching row finally stores. An edit to the preset must be made in both strings to
            // keep a fresh row and an existing row identical.
            val updateArcRaidersPresetForSpeaker = "update `eq_presets` set `id` = 'a1ab9b9a-0c4e-4c8f-b026-69f45b7d405f', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":68.7,\"gain\":7.2,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":222.2,\"gain\":4.3,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":339.7,\"gain\":2.3,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":5,\"frequency\":1610,\"gain\":7.9,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":5,\"frequency\":3370,\"gain\":8.2,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"ARCRAD\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}'" +
                    " where `name` = 'ARC Raiders' and `is_custom` = 0 and `peripheral_device` = ${EQPresetPeripheralDevice.SPEAKER.value};"

            // After this call, each built-in speaker row named 'ARC Raiders' holds this id and
            // five enabled filters from 68.7 Hz to 3370 Hz. Filter4 and filter5 use qFactor 5,
            // while the first three use 0.707. Filter6 to filter10 stay disabled at 10000 Hz with
            // 0 gain.
            db.execSQL(updateArcRaidersPresetForSpeaker)

            //Dying Light: The Beast
            val insertDyingLightPresetForSpeaker = "insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values " +
                    "('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":100,\"gain\":6.1,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":327.2,\"gain\":3.9,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6000,\"gain\":5,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"DLBST\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}'" +
                    ", '266de1d2-75a3-4a70-b3ef-b81b1637eea1', 0, 'Dying Light: The Beast', ${EQPresetPeripheralDevice.SPEAKER.value});"

            // Adds the Dying Light row when no constraint blocks it. Its payload enables only
            // filter1 to filter3, at 100, 327.2 and 6000 Hz with gains of 6.1, 3.9 and 5. The
            // remaining seven slots are disabled placeholders.
            db.execSQL(insertDyingLightPresetForSpeaker)

            // The name in this where clause must be character-for-character the same as the name
            // value in the insert, colon and spaces included. Otherwise the update matches no row,
            // and the insert's copy of the JSON is all that remains.
            val updateDyingLightPresetForSpeaker = "update `eq_presets` set `id` = '266de1d2-75a3-4a70-b3ef-b81b1637eea1', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":100,\"gain\":6.1,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":327.2,\"gain\":3.9,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6000,\"gain\":5,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"DLBST\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}'" +
                    " where `name` = 'Dying Light: The Beast' and `is_custom` = 0 and `peripheral_device` = ${EQPresetPeripheralDevice.SPEAKER.value};"

            // Runs the Dying Light update. Because the update sets `id` as well as `data`, a
            // matching row that already existed under a different id now carries
            // 266de1d2-75a3-4a70-b3ef-b81b1637eea1.
            db.execSQL(updateDyingLightPresetForSpeaker)

            //EA SPORTS FC™ 26
            val insertEaSportsFcPresetForSpeaker = "insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values " +
                    "('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":112.5,\"gain\":4.4,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":284.2,\"gain\":5.3,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6000,\"gain\":4.3,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"EAFC26\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}'" +
                    ", '8c14edac-2834-4b05-aafc-e1317855c921', 0, 'EA SPORTS FC™ 26', ${EQPresetPeripheralDevice.SPEAKER.value});"

            // The preset name contains the non-ASCII ™ character. It is written the same way in
            // the insert and update strings, and it must stay that way for the update's equality
            // test on `name` to find the inserted row.
            db.execSQL(insertEaSportsFcPresetForSpeaker)

            // Sets the EA SPORTS FC™ 26 payload to three enabled filters: +4.4 dB at 112.5 Hz,
            // +5.3 dB at 284.2 Hz and +4.3 dB at 6000 Hz, each with qFactor 0.707. Its metadata
            // shortName is EAFC26, with dataSchemaVersion 5.
            val updateEaSportsFcPresetForSpeaker = "update `eq_presets` set `id` = '8c14edac-2834-4b05-aafc-e1317855c921', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":112.5,\"gain\":4.4,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":284.2,\"gain\":5.3,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6000,\"gain\":4.3,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"EAFC26\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}'" +
                    " where `name` = 'EA SPORTS FC™ 26' and `is_custom` = 0 and `peripheral_device` = ${EQPresetPeripheralDevice.SPEAKER.value};"

            // Runs the EA SPORTS FC™ 26 update. When the insert was skipped and no row has this
            // exact name, is_custom = 0 and the speaker device, this changes nothing and raises no
            // error.
            db.execSQL(updateEaSportsFcPresetForSpeaker)

            //Megabonk
            val insertMegabonkPresetForSpeaker = "insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values " +
                    "('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":105.5,\"gain\":4.6,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1820,\"gain\":3.4,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":5430,\"gain\":4.2,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"MGBNK\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}'" +
                    ", '8fc38e17-6df5-4aef-80cb-03cb41244436', 0, 'Megabonk', ${EQPresetPeripheralDevice.SPEAKER.value});"

            // Adds the Megabonk row, whose three enabled filters sit at 105.5, 1820 and 5430 Hz
            // with gains of 4.6, 3.4 and 4.2.
            db.execSQL(insertMegabonkPresetForSpeaker)

            // Like the other updates, this one restates the full ten-slot JSON instead of patching
            // single fields. Whatever `data` a matching built-in row held before is replaced
            // entirely.
            val updateMegabonkPresetForSpeaker = "update `eq_presets` set `id` = '8fc38e17-6df5-4aef-80cb-03cb41244436', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":105.5,\"gain\":4.6,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1820,\"gain\":3.4,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":5430,\"gain\":4.2,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"MGBNK\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}'" +
                    " where `name` = 'Megabonk' and `is_custom` = 0 and `peripheral_device` = ${EQPresetPeripheralDevice.SPEAKER.value};"

            // Runs the Megabonk update, completing the fourth of the six insert-then-update pairs.
            db.execSQL(updateMegabonkPresetForSpeaker)

            //Pokemon Legends: Z-A
            val insertPokemonZaPresetForSpeaker = "insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values " +
                    "('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":252.8,\"gain\":4.8,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":565.8,\"gain\":-2.7,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1210,\"gain\":1.6,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2510,\"gain\":4.1,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6710,\"gain\":3.9,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"POKEZA\",\"schemaVersion\":1,\"dataSchemaVersion\":4}}'" +
                    ", '8f45f441-9169-4434-b3f1-5195b2ab3e8f', 0, 'Pokemon Legends: Z-A', ${EQPresetPeripheralDevice.SPEAKER.value});"

            // This payload differs in shape from the other five. Its metadata has
            // dataSchemaVersion 4 rather than 5, and its five disabled slots use qFactor 1.414 and
            // frequency 20001 instead of 0.707 and 10000. The migration stores these values as
            // given, so code that reads `data` meets both forms. Filter2 carries -2.7 dB, the only
            // negative gain among the six presets.
            db.execSQL(insertPokemonZaPresetForSpeaker)

            // The update copy keeps the same version-4 metadata and 20001 Hz disabled slots as the
            // insert. A row matching this name therefore ends up with the same payload on a fresh
            // insert or on a rewrite.
            val updatePokemonZaPresetForSpeaker = "update `eq_presets` set `id` = '8f45f441-9169-4434-b3f1-5195b2ab3e8f', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":252.8,\"gain\":4.8,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":565.8,\"gain\":-2.7,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":1210,\"gain\":1.6,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2510,\"gain\":4.1,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":6710,\"gain\":3.9,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":1.414,\"frequency\":20001,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"POKEZA\",\"schemaVersion\":1,\"dataSchemaVersion\":4}}'" +
                    " where `name` = 'Pokemon Legends: Z-A' and `is_custom` = 0 and `peripheral_device` = ${EQPresetPeripheralDevice.SPEAKER.value};"

            // Runs the Pokemon Legends: Z-A update, which leaves five enabled filters between
            // 252.8 Hz and 6710 Hz.
            db.execSQL(updatePokemonZaPresetForSpeaker)

            //The Outer Worlds 2
            val insertOuterWorldsPresetForSpeaker = "insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values " +
                    "('{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":59.4,\"gain\":4.4,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":149.1,\"gain\":4.7,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2830,\"gain\":4.3,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":7590,\"gain\":5.6,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"TOW2\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}'" +
                    ", 'b0b7bef8-a821-4b04-9f52-9809de1c8e5c', 0, 'The Outer Worlds 2', ${EQPresetPeripheralDevice.SPEAKER.value});"

            // Adds The Outer Worlds 2 row with four enabled filters at 59.4, 149.1, 2830 and 7590
            // Hz. Filter5 to filter10 are disabled at 10000 Hz with 0 gain.
            db.execSQL(insertOuterWorldsPresetForSpeaker)

            // Its metadata shortName is TOW2 with dataSchemaVersion 5. Like every update here, it
            // also rewrites `id`, so afterwards the matching built-in speaker row is known by
            // b0b7bef8-a821-4b04-9f52-9809de1c8e5c.
            val updateOuterWorldsPresetForSpeaker = "update `eq_presets` set `id` = 'b0b7bef8-a821-4b04-9f52-9809de1c8e5c', `data` = '{\"data\":{\"parametricEQ\":{\"enabled\":true,\"filter1\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":59.4,\"gain\":4.4,\"type\":\"peakingEQ\"},\"filter2\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":149.1,\"gain\":4.7,\"type\":\"peakingEQ\"},\"filter3\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":2830,\"gain\":4.3,\"type\":\"peakingEQ\"},\"filter4\":{\"enabled\":true,\"qFactor\":0.707,\"frequency\":7590,\"gain\":5.6,\"type\":\"peakingEQ\"},\"filter5\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter6\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter7\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter8\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter9\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"},\"filter10\":{\"enabled\":false,\"qFactor\":0.707,\"frequency\":10000,\"gain\":0,\"type\":\"peakingEQ\"}}},\"metadata\":{\"virtualAudioDevice\":\"game\",\"shortName\":\"TOW2\",\"schemaVersion\":1,\"dataSchemaVersion\":5}}'" +
                    " where `name` = 'The Outer Worlds 2' and `is_custom` = 0 and `peripheral_device` = ${EQPresetPeripheralDevice.SPEAKER.value};"

            // This is the last write. Any execSQL failure up to this point has already jumped to
            // the finally block without marking the transaction successful.
            db.execSQL(updateOuterWorldsPresetForSpeaker)

            // Execution reaches this line only when all twelve execSQL calls have returned
            // normally. Any exception skips it, so the following endTransaction rolls back every
            // insert and update, and the exception continues to the caller.
            db.setTransactionSuccessful()
        } finally {
            // Placing endTransaction in finally makes it run on both paths. It commits when the
            // transaction was marked successful and rolls back otherwise, so the transaction is
            // never left open after migrate returns or throws.
            db.endTransaction()
        }
    }
}
