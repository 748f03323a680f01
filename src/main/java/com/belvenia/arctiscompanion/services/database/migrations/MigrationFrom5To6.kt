/*
 * Adds an index on connected_devices.device_id. IF NOT EXISTS lets the step pass when an index of
 * that name is already present.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom5To6 : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_connected_devices_device_id` ON `connected_devices` (`device_id`)")
            
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
