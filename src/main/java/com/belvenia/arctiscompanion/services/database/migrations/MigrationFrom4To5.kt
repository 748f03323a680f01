/*
 * Points two existing device rows, chosen by fixed id, at new localization keys for version 5. An
 * id with no matching row updates nothing and raises no error.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom4To5 : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()

        try {
            db.execSQL("UPDATE devices SET friendly_name_key = 'device.arctisNova5.name' WHERE id = 'cffadfc8-6e85-4dcb-8f3a-74f72fe9e213'")
            db.execSQL("UPDATE devices SET friendly_name_key = 'device.arctisNova5X.name' WHERE id = 'b0b91805-73a9-4a66-86c9-4b663043b0c6'")

            // Both updates commit together or not at all.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
