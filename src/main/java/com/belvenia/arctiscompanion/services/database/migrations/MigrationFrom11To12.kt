/*
 * Upgrades the Room schema from 11 to 12 by adding a per-device key/value device_metadata table
 * and its two indexes inside one transaction.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom11To12 : Migration(11, 12) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()
        try {
            // Deleting a connected device cascades to its metadata rows, and both timestamps
            // default to the insert time.
            db.execSQL("""
CREATE TABLE IF NOT EXISTS device_metadata (`id` TEXT NOT NULL, `connected_device_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `type` TEXT NOT NULL, `created_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`), FOREIGN KEY(`connected_device_id`) REFERENCES `connected_devices`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )""".trimIndent())
            // Each key may appear only once per device.
            db.execSQL("""
CREATE UNIQUE INDEX IF NOT EXISTS `index_device_metadata_connected_device_id_key` ON device_metadata (`connected_device_id`, `key`)""".trimIndent())
            db.execSQL("""
CREATE INDEX IF NOT EXISTS `index_device_metadata_connected_device_id` ON device_metadata (`connected_device_id`)""".trimIndent())

            // Without this mark, endTransaction rolls back all three statements.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
