/*
 * Seeds six headset rows into the devices table at version 41. Each row has fixed id, bt_id,
 * engine_product_id, engine_name and friendly_name_key values. All six inserts run in one
 * transaction, so either all of them are applied or none are.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom40To41 : Migration(40, 41) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            // OR IGNORE skips a row instead of failing when it clashes with a uniqueness
            // constraint, so a row that already exists keeps its current values rather than being
            // overwritten. engine_product_id is quoted, so it is written as a text literal.
            db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('7406B7EE-E765-480B-8BB7-06C05E1963F8', 'Arctis Nova 7', '272114176', 'arctis_nova_7_rx', 'device.arctisNova7.name');")
            db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('D28422EE-091D-4F54-A82C-88295C16E362', 'Arctis Nova 7P', '272114184', 'arctis_nova_7p_rx', 'device.arctisNova7P.name');")
            db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('A8EFCE43-62D2-4D53-9D4A-F1F25D9167F1', 'Arctis Nova 7X', '272114180', 'arctis_nova_7x_rx', 'device.arctisNova7X.name');")
            db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('782DE204-C7F9-4DB2-BDF4-D0B329D06798', 'Arctis Nova 7 Diablo 4 Edition', '272114232', 'arctis_nova_7_diablo_iv_rx', 'device.arctisNova7Diablo4.name');")
            db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('58D717B8-AE72-4246-94C9-8190342BDE46', 'Arctis Nova 7X White', '272114262', 'arctis_nova_7x_white_rx', 'device.arctisNova7XWhite.name');")
            db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('50090620-9C9D-4875-A503-C270938454F5', 'Arctis Nova 7 WOW Edition', '272114296', 'arctis_nova_7_wow_rx', 'device.arctisNova7WoW.name');")

            // Reached only when all six inserts returned without throwing; otherwise
            // endTransaction rolls them all back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
