package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom2To3 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.beginTransaction()
        // The delete must run first, or it would also remove the renamed row if that row is
        // non-custom. If no row has that id, no built-in Flat remains.
        try {
            // remove the built-in (non-custom) Flat preset
            db.execSQL("DELETE FROM eq_presets WHERE name = 'Flat' AND is_custom=0")
            // rename the preset with this id to Flat
            db.execSQL("UPDATE eq_presets SET name = 'Flat' WHERE id = 'e6979db3-3e00-4399-b58c-6f026c9ef6ba'")

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
