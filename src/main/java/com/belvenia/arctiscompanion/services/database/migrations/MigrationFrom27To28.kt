/*
 * Adds two device rows to the devices table while moving from schema version 27 to 28. Both
 * inserts share one transaction that commits only if neither throws.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom27To28 : Migration(27, 28) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()
        try {
            // Insert or ignore leaves an existing conflicting row as it is. No update follows, so
            // such a row is not refreshed.
            db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('da10cd09-a946-4606-aab6-bbd3fb9e77bf', 'Arctis Nova 3P Wireless', '272114279', 'arctis_nova_3p_wireless_rx', 'device.arctisNova3PWireless.name');")
            db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('3eb7e7d3-1060-4d5d-b51d-b23bf678e6c2', 'Arctis Nova 3X Wireless', '272114283', 'arctis_nova_3x_wireless_rx', 'device.arctisNova3XWireless.name');")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
