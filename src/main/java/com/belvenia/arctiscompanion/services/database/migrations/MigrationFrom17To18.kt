/*
 * Upgrades schema 17 to 18 by adding two rows to the devices table in one transaction.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom17To18 : Migration(17, 18) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()
        try {
            // OR IGNORE skips a row whose id, or whose bt_id, engine_product_id and engine_name
            // triple, already exists; the quoted product id is stored as an integer under the
            // column's INTEGER affinity.
            db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('c651596a-0721-4cc0-8d17-3b5f0d2da524', 'Arctis GameBuds', '272114446', 'arctis_gamebuds', 'device.arctisGameBuds.name');")
            db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('181be447-0bc4-4bf0-91de-2f3c7bf60be4', 'Arctis GameBuds X', '272114460', 'arctis_gamebuds_x', 'device.arctisGameBudsX.name');")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
