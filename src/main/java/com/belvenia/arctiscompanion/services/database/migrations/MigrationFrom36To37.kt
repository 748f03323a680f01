/*
 * Room runs this migration from version 36 to 37 to add three device rows to the devices table.
 * All three inserts share one transaction, so a failure in any of them rolls back the other two.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom36To37 : Migration(36, 37) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            // Each statement uses INSERT OR IGNORE, so a row that conflicts with an existing one
            // is skipped without an error and nothing already stored is changed.
            db.execSQL(
                "INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('71A7FAC4-CDED-4E49-8B9B-AC01C5EC0B99', 'Arctis Nova 7 Gen 2', '272114300', 'brisket_rx', 'device.arctisNova7Gen2.name');",
            )
            db.execSQL(
                "INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('AB4176D1-618A-4CDE-BC63-C911B6755708', 'Arctis Nova 7P Gen 2', '272114312', 'brisket_ps_rx', 'device.arctisNova7PGen2.name');",
            )
            db.execSQL(
                "INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('9A217CE5-9CD6-4600-998D-7B29A2D1F729', 'Arctis Nova 7X Gen 2', '272114332', 'brisket_xbox_rx', 'device.arctisNova7XGen2.name');",
            )

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
