/*
 * Seeds nine built-in equalizer presets into the eq_presets table during the schema step from
 * version 41 to 42. For each preset, the method runs an insert-or-ignore and then an update keyed
 * on name, built-in flag and peripheral device. A fresh database gains the row, and an existing
 * built-in row with that name is moved to this id and JSON. All eighteen statements run inside one
 * explicit transaction, so a statement that throws leaves the table as it was. Every value is
 * spliced into the SQL text rather than bound, which is why names and JSON must not carry bare
 * single quotes.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice

/**
 * Room picks this migration when the stored schema version is 41 and the target reaches 42. It
 * changes only rows, not the table layout.
 */
class MigrationFrom41To42: Migration(41, 42) {
    /**
     * Each preset repeats the same pattern: constants for id, name and JSON, then two execSQL
     * calls with no bind arguments. To add a preset, copy that block above
     * setTransactionSuccessful. Any single quote in the new name or JSON must be doubled, as the
     * No Man's Sky name does.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // Opened here and closed in the finally block. The changes are kept only if
        // setTransactionSuccessful is reached first.
        db.beginTransaction()
        try {

            // Insert ARC Raiders preset if it doesn't exist
            val eqPresetId = "a1ab9b9a-0c4e-4c8f-b026-69f45b7d405f"
            val eqPresetName = "ARC Raiders"
            // The JSON holds ten filter slots, filter1 to filter10, each with enabled, qFactor,
            // frequency, gain and type, plus a metadata object. Here filters 1 to 6 are enabled,
            // and 7 to 10 sit disabled at frequency 10000 and gain 0. The string is stored as
            // text, so its key order is kept verbatim. This one lists schemaVersion first in
            // metadata, while the later presets list virtualAudioDevice first.
            val eqPresetData = """{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":45.6,"gain":6.8,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":199.9,"gain":1.8,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":343.7,"gain":0.2,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":5,"frequency":1780,"gain":1.9,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":5,"frequency":3360,"gain":1,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":7620,"gain":4.7,"type":"peakingEQ"},"filter7":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"schemaVersion":1,"shortName":"ARCRAD","virtualAudioDevice":"game","dataSchemaVersion":5}}"""
            // All nine presets in this migration use this same device. Its value is interpolated
            // without quotes, so it lands in the SQL as a bare literal and must render as valid
            // SQL on its own.
            val peripheralDevice = EQPresetPeripheralDevice.SPEAKER

            // With "insert or ignore", SQLite skips the row without error when it would break a
            // unique or primary key constraint. A database that already holds a conflicting row
            // therefore does not abort the migration here.
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('$eqPresetData', '$eqPresetId', 0, '$eqPresetName', ${peripheralDevice.value});")

            // Update ARC Raiders preset to the latest version
            db.execSQL("update `eq_presets` set `id` = '$eqPresetId', `data` = '$eqPresetData' where `name` = '$eqPresetName' and `is_custom` = 0 and `peripheral_device` = ${peripheralDevice.value};")

            // Insert Assetto Corsa preset if it doesn't exist
            val eqPresetId2 = "aed0abf5-e2b1-4678-b27d-9a365ba54e7e"
            val eqPresetName2 = "Assetto Corsa"
            // Seven filters are enabled in this preset. Filter2 carries a negative gain of -1.7,
            // and filter7 reaches up to 11170.
            val eqPresetData2 = """{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":62.9,"gain":5.2,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":81.3,"gain":-1.7,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":106.1,"gain":5.2,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1,"frequency":312.9,"gain":4.5,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":2,"frequency":1010,"gain":2.6,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":2610,"gain":7.8,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":2,"frequency":11170,"gain":2.8,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"AC","schemaVersion":1,"dataSchemaVersion":5}}"""
            // When this insert actually adds the row, the update on the next line rewrites that
            // same row with an identical id and data, so nothing changes.
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('$eqPresetData2', '$eqPresetId2', 0, '$eqPresetName2', ${peripheralDevice.value});")
            // The update touches only built-in rows (is_custom = 0) with this name and device, so
            // a custom preset with the same name keeps its data. A built-in row stored under
            // another id has its id replaced with the one above. If that id already belongs to a
            // different row under a unique constraint, the statement throws and the whole
            // transaction rolls back.
            db.execSQL("update `eq_presets` set `id` = '$eqPresetId2', `data` = '$eqPresetData2' where `name` = '$eqPresetName2' and `is_custom` = 0 and `peripheral_device` = ${peripheralDevice.value};")

            // Insert Geometry Dash preset if it doesn't exist
            val eqPresetId3 = "1e9b1f4a-7983-4ff3-b367-fb4d3d5da719"
            val eqPresetName3 = "Geometry Dash"
            // Only filters 1 to 5 are enabled here, all with qFactor 0.707 and positive gains.
            val eqPresetData3 = """{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":57.4,"gain":5.7,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":151.1,"gain":3.9,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":755.4,"gain":4.2,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":2540,"gain":5.4,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":9070,"gain":1.8,"type":"peakingEQ"},"filter6":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter7":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"GEODSH","schemaVersion":1,"dataSchemaVersion":5}}"""
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('$eqPresetData3', '$eqPresetId3', 0, '$eqPresetName3', ${peripheralDevice.value});")
            db.execSQL("update `eq_presets` set `id` = '$eqPresetId3', `data` = '$eqPresetData3' where `name` = '$eqPresetName3' and `is_custom` = 0 and `peripheral_device` = ${peripheralDevice.value};")

            // Insert Little Nightmares III preset if it doesn't exist
            val eqPresetId4 = "4aebafa7-5cec-4268-87d2-457ea6a86319"
            val eqPresetName4 = "Little Nightmares III"
            // Filter6 uses type highShelving instead of peakingEQ, the only such filter among the
            // nine presets. Filter3 lowers its band with a gain of -3.4.
            val eqPresetData4 = """{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":47.5,"gain":5.3,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":101.2,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":210,"gain":-3.4,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1,"frequency":996.2,"gain":3.8,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":1,"frequency":3010,"gain":4,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":9480,"gain":3.5,"type":"highShelving"},"filter7":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"LN3","schemaVersion":1,"dataSchemaVersion":5}}"""
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('$eqPresetData4', '$eqPresetId4', 0, '$eqPresetName4', ${peripheralDevice.value});")
            db.execSQL("update `eq_presets` set `id` = '$eqPresetId4', `data` = '$eqPresetData4' where `name` = '$eqPresetName4' and `is_custom` = 0 and `peripheral_device` = ${peripheralDevice.value};")

            // Insert No Man's Sky preset if it doesn't exist
            val eqPresetId5 = "20a496bd-d8fc-4e76-be64-9ef9ea7564c8"
            // Apostrophe doubled for the SQL string literal
            val eqPresetName5 = "No Man''s Sky"
            val eqPresetData5 = """{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":59.7,"gain":4.6,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":85.6,"gain":-0.7,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":131.8,"gain":4.4,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":2,"frequency":446.9,"gain":1.6,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":1,"frequency":1520,"gain":2.1,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":1,"frequency":3750,"gain":3.9,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8790,"gain":2.6,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"NMS","schemaVersion":1,"dataSchemaVersion":5}}"""
            // Worked example: '$eqPresetName5' renders as 'No Man''s Sky', which SQLite reads as
            // No Man's Sky, so the stored name has a single apostrophe.
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('$eqPresetData5', '$eqPresetId5', 0, '$eqPresetName5', ${peripheralDevice.value});")
            // The where clause reuses the same escaped literal, so it matches the name stored by
            // the insert above. Writing a single apostrophe instead would end the literal early
            // and make the statement fail.
            db.execSQL("update `eq_presets` set `id` = '$eqPresetId5', `data` = '$eqPresetData5' where `name` = '$eqPresetName5' and `is_custom` = 0 and `peripheral_device` = ${peripheralDevice.value};")

            // Insert Risk of Rain 2 preset if it doesn't exist
            val eqPresetId6 = "2a65726a-269f-4246-955b-e29c7cb476c3"
            val eqPresetName6 = "Risk of Rain 2"
            // Filters 1 and 3 repeat the No Man's Sky settings, 59.7 with gain 4.6 and 131.8 with
            // gain 4.4. Filter2 differs, with gain 0.2 instead of -0.7, and filters 4 to 6 also
            // differ.
            val eqPresetData6 = """{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":59.7,"gain":4.6,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":85.6,"gain":0.2,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":131.8,"gain":4.4,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1,"frequency":798.2,"gain":4.8,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":1,"frequency":3050,"gain":5.3,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":9070,"gain":4.6,"type":"peakingEQ"},"filter7":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"ROR2","schemaVersion":1,"dataSchemaVersion":5}}"""
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('$eqPresetData6', '$eqPresetId6', 0, '$eqPresetName6', ${peripheralDevice.value});")
            db.execSQL("update `eq_presets` set `id` = '$eqPresetId6', `data` = '$eqPresetData6' where `name` = '$eqPresetName6' and `is_custom` = 0 and `peripheral_device` = ${peripheralDevice.value};")

            // Insert RV There Yet? preset if it doesn't exist
            val eqPresetId7 = "89d372f6-99b3-4d5b-a4c5-b2b55826beee"
            // The question mark sits inside a quoted SQL string literal, so SQLite treats it as
            // plain text rather than a parameter placeholder. These execSQL calls pass no bind
            // arguments anyway.
            val eqPresetName7 = "RV There Yet?"
            // Filter3 is the only enabled filter here with a negative gain, -0.5. Filter6 sits at
            // 10430, above the 10000 that the disabled slots carry.
            val eqPresetData7 = """{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":120.3,"gain":5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":252,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":607.6,"gain":-0.5,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":2,"frequency":974,"gain":4.7,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":2,"frequency":2530,"gain":3.4,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":10430,"gain":3.2,"type":"peakingEQ"},"filter7":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"RVTY","schemaVersion":1,"dataSchemaVersion":5}}"""
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('$eqPresetData7', '$eqPresetId7', 0, '$eqPresetName7', ${peripheralDevice.value});")
            // As with the other presets, this runs even when the insert just added the row. In
            // that case it rewrites the row with the same values.
            db.execSQL("update `eq_presets` set `id` = '$eqPresetId7', `data` = '$eqPresetData7' where `name` = '$eqPresetName7' and `is_custom` = 0 and `peripheral_device` = ${peripheralDevice.value};")

            // Insert Vampire: The Masquerade® - Bloodlines™ 2 preset if it doesn't exist
            val eqPresetId8 = "b385f31e-ae42-4103-9739-d63bfa3e342a"
            // The ® and ™ characters go into the SQL text as they are and become part of the
            // stored name. The update's where clause compares against this exact string, so a
            // built-in row whose name lacks these symbols is not matched.
            val eqPresetName8 = "Vampire: The Masquerade® - Bloodlines™ 2"
            // Filter1 combines qFactor 2 with a gain of -1.4. The remaining enabled filters, 2 to
            // 6, all have positive gains.
            val eqPresetData8 = """{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":2,"frequency":62.9,"gain":-1.4,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":81,"gain":4.6,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":165.7,"gain":5,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1,"frequency":982.4,"gain":3.2,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":3000,"gain":4.6,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":7720,"gain":2,"type":"peakingEQ"},"filter7":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"VTMBL","schemaVersion":1,"dataSchemaVersion":5}}"""
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('$eqPresetData8', '$eqPresetId8', 0, '$eqPresetName8', ${peripheralDevice.value});")
            // Only a built-in speaker row named exactly as above is rewritten. If the insert was
            // ignored because of an id conflict and no row carries this name, the update changes
            // nothing.
            db.execSQL("update `eq_presets` set `id` = '$eqPresetId8', `data` = '$eqPresetData8' where `name` = '$eqPresetName8' and `is_custom` = 0 and `peripheral_device` = ${peripheralDevice.value};")

            // Insert Where Winds Meet preset if it doesn't exist
            val eqPresetId9 = "10b6e06a-e8c4-41d4-a17e-2bf00c382ac6"
            val eqPresetName9 = "Where Winds Meet"
            // Seven filters are enabled here. Filter3 combines qFactor 1.5 with a gain of -3, and
            // filter7 reaches 13200.
            val eqPresetData9 = """{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":80,"gain":4.5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":170,"gain":4.5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":1.5,"frequency":342.7,"gain":-3,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1,"frequency":677.8,"gain":4.8,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":944,"gain":4.1,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":5840,"gain":4.2,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":13200,"gain":2.2,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"WWM","schemaVersion":1,"dataSchemaVersion":5}}"""
            db.execSQL("insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`, `peripheral_device`) values ('$eqPresetData9', '$eqPresetId9', 0, '$eqPresetName9', ${peripheralDevice.value});")
            // This is the last of the eighteen statements. Any exception from it, or from any
            // earlier one, skips the call that marks the transaction successful.
            db.execSQL("update `eq_presets` set `id` = '$eqPresetId9', `data` = '$eqPresetData9' where `name` = '$eqPresetName9' and `is_custom` = 0 and `peripheral_device` = ${peripheralDevice.value};")

            // This is reached only after all eighteen statements have run without throwing.
            // Without this call, endTransaction would roll back every insert and update.
            db.setTransactionSuccessful()
        } finally {
            // This runs on success and on exception alike. When an exception propagates, the
            // transaction ends unmarked, SQLite discards every change made here, and the exception
            // continues out of migrate to its caller.
            db.endTransaction()
        }
    }
}
