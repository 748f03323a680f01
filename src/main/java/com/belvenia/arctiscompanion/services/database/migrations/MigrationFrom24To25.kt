package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Moves the database from version 24 to 25 by adding or refreshing ten built-in presets in
 * `eq_presets`. Only rows change here; no table or column is created or altered.
 */
class MigrationFrom24To25 : Migration(24, 25) {
    /**
     * Built-in rows are those with is_custom = 0. Every update filters on that, so a row with
     * is_custom = 1 is never touched and keeps its own id and data. If the only row blocking an
     * insert is a custom one, the insert is skipped and the update matches nothing, so no built-in
     * row of that name is added.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // The begin/end pair makes the twenty statements one unit: either all ten presets are
        // written or none is.
        db.beginTransaction()

        try {
            // Each preset is written in two steps that together leave one built-in row per name
            // holding exactly this id and data. "insert or ignore" adds the row when nothing
            // conflicts, and when a row already breaks a uniqueness constraint SQLite skips the
            // insert instead of throwing, so an existing copy cannot abort the migration. The
            // update that follows then overwrites a built-in row of the same name with the fixed
            // id and data. When the insert did go in, the update matches that same row and writes
            // the same values, so it changes nothing. The id and JSON in both statements must stay
            // identical, or a database where the insert ran and one where the update ran end up
            // with different rows.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":80,"gain":5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":1,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":200,"gain":1,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":1,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":1,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":6000,"gain":2,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":3,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"AVOWD","schemaVersion":1,"dataSchemaVersion":5}}', 'd5a67c2b-393a-4cc9-b692-c096f1c0faa1', 0, 'Avowed');""".trimIndent()
            )

            // has conflicts with the name `Avowed`
            db.execSQL(
                """update `eq_presets` set `id` = 'd5a67c2b-393a-4cc9-b692-c096f1c0faa1', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":80,"gain":5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":1,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":200,"gain":1,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":1,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":1,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":6000,"gain":2,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":3,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"AVOWD","schemaVersion":1,"dataSchemaVersion":5}}' where `name` = 'Avowed' and `is_custom` = 0;""".trimIndent()
            )

            // Several bands use a qFactor above 0.707, from 1 up to 4 at 5000. A higher qFactor
            // narrows the band a peakingEQ filter acts on, so the boost at 5000 stays close to
            // that frequency.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":80,"gain":4,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":1,"frequency":120,"gain":2,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":2,"frequency":750,"gain":2,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":2,"frequency":1000,"gain":2,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":3,"frequency":2400,"gain":3,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":4,"frequency":5000,"gain":3,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":2,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":10000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"DLOCK","schemaVersion":1,"dataSchemaVersion":5}}', '79b0c6ba-21c4-44ec-8a52-0185d94a708e', 0, 'Deadlock');""".trimIndent()
            )

            // has conflicts with the name `Deadlock`
            db.execSQL(
                """update `eq_presets` set `id` = '79b0c6ba-21c4-44ec-8a52-0185d94a708e', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":80,"gain":4,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":1,"frequency":120,"gain":2,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":2,"frequency":750,"gain":2,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":2,"frequency":1000,"gain":2,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":3,"frequency":2400,"gain":3,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":4,"frequency":5000,"gain":3,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":2,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":10000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"DLOCK","schemaVersion":1,"dataSchemaVersion":5}}' where `name` = 'Deadlock' and `is_custom` = 0;""".trimIndent()
            )

            // The name contains ™. The update's WHERE clause compares against the stored text, so
            // it must carry the same character or it matches no row.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":1,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":100,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":250,"gain":1,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":1000,"gain":1,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":1,"frequency":2000,"gain":3,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":2,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":3.5,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"HZDR","schemaVersion":1,"dataSchemaVersion":5}}', '0e4e2ca5-fd53-4b97-8036-6d7e9d3b70de', 0, 'Horizon Zero Dawn™ Remastered');""".trimIndent()
            )

            // has conflicts with the name `Horizon Zero Dawn™ Remastered`
            db.execSQL(
                """update `eq_presets` set `id` = '0e4e2ca5-fd53-4b97-8036-6d7e9d3b70de', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":1,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":100,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":250,"gain":1,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":1000,"gain":1,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":1,"frequency":2000,"gain":3,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":2,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":3.5,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"HZDR","schemaVersion":1,"dataSchemaVersion":5}}' where `name` = 'Horizon Zero Dawn™ Remastered' and `is_custom` = 0;""".trimIndent()
            )

            // Only filters 1 to 6 are enabled. Filters 7 to 10 are still listed in full with
            // enabled false, frequency 10000 and gain 0, as the unused slots are in every preset
            // here. Filter4 is the one cut, -4 at 1120 with qFactor 2, while the other enabled
            // bands boost.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":98.1,"gain":3.5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":234,"gain":4.3,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":695,"gain":3,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":2,"frequency":1120,"gain":-4,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":1820,"gain":4,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":6440,"gain":2.5,"type":"peakingEQ"},"filter7":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"KCD2","schemaVersion":1,"dataSchemaVersion":5}}', '856a3781-1cf2-4faf-ad98-cf855ddc3795', 0, 'Kingdom Come: Deliverance II');""".trimIndent()
            )

            // has conflicts with the name `Kingdom Come: Deliverance II`
            db.execSQL(
                """update `eq_presets` set `id` = '856a3781-1cf2-4faf-ad98-cf855ddc3795', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":98.1,"gain":3.5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":234,"gain":4.3,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":695,"gain":3,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":2,"frequency":1120,"gain":-4,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":1820,"gain":4,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":6440,"gain":2.5,"type":"peakingEQ"},"filter7":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"KCD2","schemaVersion":1,"dataSchemaVersion":5}}' where `name` = 'Kingdom Come: Deliverance II' and `is_custom` = 0;""".trimIndent()
            )

            // Filter4 cuts by 3 at 300 with qFactor 1, between boosts at 200 and 500. Filters 9
            // and 10 are off.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":3,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":200,"gain":2,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1,"frequency":300,"gain":-3,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":2,"frequency":500,"gain":2,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":1,"frequency":2000,"gain":3,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":6000,"gain":4,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"LADPY","schemaVersion":1,"dataSchemaVersion":5}}', 'd344c59d-ee8b-40e7-bc41-be39bfec12de', 0, 'Like a Dragon: Pirate Yakuza in Hawaii');""".trimIndent()
            )

            // has conflicts with the name `Like a Dragon: Pirate Yakuza in Hawaii`
            db.execSQL(
                """update `eq_presets` set `id` = 'd344c59d-ee8b-40e7-bc41-be39bfec12de', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":3,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":200,"gain":2,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1,"frequency":300,"gain":-3,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":2,"frequency":500,"gain":2,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":1,"frequency":2000,"gain":3,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":6000,"gain":4,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"LADPY","schemaVersion":1,"dataSchemaVersion":5}}' where `name` = 'Like a Dragon: Pirate Yakuza in Hawaii' and `is_custom` = 0;""".trimIndent()
            )

            // Filters 3 and 4 boost 500 and 900 by 4 each with qFactor 2. Filters 9 and 10 are
            // off. The name carries no quote or symbol, so it appears unescaped in both
            // statements.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":50,"gain":5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":100,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":2,"frequency":500,"gain":4,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":2,"frequency":900,"gain":4,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":1,"frequency":2200,"gain":2.5,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":2.5,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":5,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"MFS24","schemaVersion":1,"dataSchemaVersion":5}}', '4a18f261-1fe7-4996-b47e-21cf94667428', 0, 'Microsoft Flight Simulator 2024');""".trimIndent()
            )

            // has conflicts with the name `Microsoft Flight Simulator 2024`
            db.execSQL(
                """update `eq_presets` set `id` = '4a18f261-1fe7-4996-b47e-21cf94667428', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":50,"gain":5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":100,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":2,"frequency":500,"gain":4,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":2,"frequency":900,"gain":4,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":1,"frequency":2200,"gain":2.5,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":2.5,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":5,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"MFS24","schemaVersion":1,"dataSchemaVersion":5}}' where `name` = 'Microsoft Flight Simulator 2024' and `is_custom` = 0;""".trimIndent()
            )

            // All ten filters are enabled here. Filter1 is a highPass at 20 with gain 0, and the
            // nine peakingEQ bands run from 60 up to 10000, with two small cuts, -0.5 at 3000 and
            // -1.5 at 4000. The name carries both ® and ™, and the update's WHERE clause must
            // repeat them exactly.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":20,"gain":0,"type":"highPass"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":4,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":4,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":220,"gain":2,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":300,"gain":1.5,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":500,"gain":1,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":1.5,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":3000,"gain":-0.5,"type":"peakingEQ"},"filter9":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":-1.5,"type":"peakingEQ"},"filter10":{"enabled":true,"qFactor":0.707,"frequency":10000,"gain":3,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"MLB25","schemaVersion":1,"dataSchemaVersion":4}}', 'ec53ed0d-f22c-4bde-b45a-a2bcdd98929d', 0, 'MLB® The Show™ 25');""".trimIndent()
            )

            // has conflicts with the name `MLB® The Show™ 25`
            db.execSQL(
                """update `eq_presets` set `id` = 'ec53ed0d-f22c-4bde-b45a-a2bcdd98929d', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":20,"gain":0,"type":"highPass"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":4,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":4,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":220,"gain":2,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":300,"gain":1.5,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":500,"gain":1,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":1.5,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":3000,"gain":-0.5,"type":"peakingEQ"},"filter9":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":-1.5,"type":"peakingEQ"},"filter10":{"enabled":true,"qFactor":0.707,"frequency":10000,"gain":3,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"MLB25","schemaVersion":1,"dataSchemaVersion":4}}' where `name` = 'MLB® The Show™ 25' and `is_custom` = 0;""".trimIndent()
            )

            // The metadata shortName here is six characters, "MHWild". The other presets use three
            // to five characters. The value is stored exactly as written.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":4,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":220,"gain":1.5,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":1.5,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":2,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":6000,"gain":1.5,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":9000,"gain":1.5,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"MHWild","schemaVersion":1,"dataSchemaVersion":5}}', '89c5d9c9-3fba-4deb-994c-b429b9690587', 0, 'Monster Hunter Wilds');""".trimIndent()
            )

            // has conflicts with the name `Monster Hunter Wilds`
            db.execSQL(
                """update `eq_presets` set `id` = '89c5d9c9-3fba-4deb-994c-b429b9690587', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":5,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":4,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":220,"gain":1.5,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":1.5,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":4000,"gain":2,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":6000,"gain":1.5,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":9000,"gain":1.5,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":2,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"MHWild","schemaVersion":1,"dataSchemaVersion":5}}' where `name` = 'Monster Hunter Wilds' and `is_custom` = 0;""".trimIndent()
            )

            // The apostrophe is written as '' inside the SQL literal, SQL's escape for a single
            // quote, so the stored name reads Sid Meier's. The update's WHERE clause must use the
            // same doubled form, or it matches no row and the preset is left stale.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":136.4,"gain":2.9,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":239.7,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":845.9,"gain":-1.7,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":3070,"gain":3,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":6900,"gain":5.9,"type":"peakingEQ"},"filter6":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter7":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"CIV7","schemaVersion":1,"dataSchemaVersion":5}}', '2f85fa10-f277-4a1f-97b1-0c5e7373e759', 0, 'Sid Meier''s Civilization VII');""".trimIndent()
            )

            // has conflicts with the name `Sid Meier's Civilization VII`
            db.execSQL(
                """update `eq_presets` set `id` = '2f85fa10-f277-4a1f-97b1-0c5e7373e759', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":136.4,"gain":2.9,"type":"peakingEQ"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":239.7,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":845.9,"gain":-1.7,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":3070,"gain":3,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":6900,"gain":5.9,"type":"peakingEQ"},"filter6":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter7":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter8":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"CIV7","schemaVersion":1,"dataSchemaVersion":5}}' where `name` = 'Sid Meier''s Civilization VII' and `is_custom` = 0;""".trimIndent()
            )

            // All ten filters are enabled, with a highPass at 25 in filter1. The sharpest band is
            // filter6, +4 at 1700 with qFactor 4.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":25,"gain":0,"type":"highPass"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":3,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":100,"gain":2,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":3,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":200,"gain":1,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":4,"frequency":1700,"gain":4,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":1,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":2,"frequency":4000,"gain":3,"type":"peakingEQ"},"filter9":{"enabled":true,"qFactor":2,"frequency":6000,"gain":3,"type":"peakingEQ"},"filter10":{"enabled":true,"qFactor":1,"frequency":12000,"gain":4,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"SER","schemaVersion":1,"dataSchemaVersion":5}}', '0247472d-aee5-48dc-8810-b12dd574e7af', 0, 'Sniper Elite: Resistance');""".trimIndent()
            )

            // has conflicts with the name `Sniper Elite: Resistance`
            db.execSQL(
                """update `eq_presets` set `id` = '0247472d-aee5-48dc-8810-b12dd574e7af', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":25,"gain":0,"type":"highPass"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":3,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":100,"gain":2,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":3,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":200,"gain":1,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":4,"frequency":1700,"gain":4,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":1,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":2,"frequency":4000,"gain":3,"type":"peakingEQ"},"filter9":{"enabled":true,"qFactor":2,"frequency":6000,"gain":3,"type":"peakingEQ"},"filter10":{"enabled":true,"qFactor":1,"frequency":12000,"gain":4,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"SER","schemaVersion":1,"dataSchemaVersion":5}}' where `name` = 'Sniper Elite: Resistance' and `is_custom` = 0;""".trimIndent()
            )

            // Filter1 is a highPass at 30 and filter5 cuts by 1 at 400. Filters 9 and 10 are off
            // with the placeholder values.
            db.execSQL(
                """insert or ignore into `eq_presets` (`data`, `id`, `is_custom`, `name`) values ('{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":30,"gain":0,"type":"highPass"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":4,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1,"frequency":200,"gain":1,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":400,"gain":-1,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":2,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":2,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":3,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"WWE25","schemaVersion":1,"dataSchemaVersion":5}}', '5c89721a-f473-4c80-8843-3e99313f4c72', 0, 'WWE 2K25');""".trimIndent()
            )

            // has conflicts with the name `WWE 2K25`
            db.execSQL(
                """update `eq_presets` set `id` = '5c89721a-f473-4c80-8843-3e99313f4c72', `data` = '{"data":{"parametricEQ":{"enabled":true,"filter1":{"enabled":true,"qFactor":0.707,"frequency":30,"gain":0,"type":"highPass"},"filter2":{"enabled":true,"qFactor":0.707,"frequency":60,"gain":5,"type":"peakingEQ"},"filter3":{"enabled":true,"qFactor":0.707,"frequency":120,"gain":4,"type":"peakingEQ"},"filter4":{"enabled":true,"qFactor":1,"frequency":200,"gain":1,"type":"peakingEQ"},"filter5":{"enabled":true,"qFactor":0.707,"frequency":400,"gain":-1,"type":"peakingEQ"},"filter6":{"enabled":true,"qFactor":0.707,"frequency":2000,"gain":2,"type":"peakingEQ"},"filter7":{"enabled":true,"qFactor":0.707,"frequency":8000,"gain":2,"type":"peakingEQ"},"filter8":{"enabled":true,"qFactor":0.707,"frequency":12000,"gain":3,"type":"peakingEQ"},"filter9":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"},"filter10":{"enabled":false,"qFactor":0.707,"frequency":10000,"gain":0,"type":"peakingEQ"}}},"metadata":{"virtualAudioDevice":"game","shortName":"WWE25","schemaVersion":1,"dataSchemaVersion":5}}' where `name` = 'WWE 2K25' and `is_custom` = 0;""".trimIndent()
            )

            // This is reached only when all twenty statements returned without throwing. Without
            // it, endTransaction discards every write made above.
            db.setTransactionSuccessful()
        } finally {
            // This runs on both paths. After an exception it closes the transaction without the
            // success mark, so every preset written before the failure is discarded. The exception
            // still propagates out of migrate.
            db.endTransaction()
        }
    }
}
