/*
 * Room runs this migration from version 35 to 36 to add one device row to the devices table,
 * holding its ids, engine name and localization key, inside a transaction.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom35To36 : Migration(35, 36) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            // INSERT OR IGNORE leaves an existing conflicting row unchanged, and no follow-up
            // update is made.
            db.execSQL(
                "INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('2be171de-d859-4f21-b54c-74ecbf3199bb', 'Arctis Nova Elite', '272114249', 'arctis_nova_elite_rx', 'device.arctisNovaElite.name');",
            )

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
