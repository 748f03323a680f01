/*
 * Upgrades schema 1 to 2 by creating the devices and connected_devices tables with unique indexes,
 * then seeding two device rows.
 */
package com.belvenia.arctiscompanion.services.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom1To2 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`id` TEXT NOT NULL, `bt_id` TEXT NOT NULL, `engine_product_id` INTEGER NOT NULL, `engine_name` TEXT NOT NULL, `friendly_name_key` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The unique index on bt_id, engine_product_id and engine_name is what lets the INSERT OR
        // IGNORE seeds here and in later migrations skip a device already present.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_devices_bt_id_engine_product_id_engine_name` ON `devices` (`bt_id`, `engine_product_id`, `engine_name`)")
        // Each connected_devices row points at a devices id; ON DELETE CASCADE removes it with its
        // device when foreign keys are enforced, and both timestamps default to the current UTC
        // time as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `connected_devices` (`id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `unique_id` TEXT NOT NULL, `first_connected_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `last_connected_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`), FOREIGN KEY(`device_id`) REFERENCES `devices`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_connected_devices_unique_id` ON `connected_devices` (`unique_id`)")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('cffadfc8-6e85-4dcb-8f3a-74f72fe9e213', 'SteelSeries Arctis Nova 5', '272114224', 'arctis_nova_5_rx', 'nova_5_device_name');")
        db.execSQL("INSERT OR IGNORE INTO \"devices\" (\"id\", \"bt_id\", \"engine_product_id\", \"engine_name\", \"friendly_name_key\") VALUES ('b0b91805-73a9-4a66-86c9-4b663043b0c6', 'SteelSeries Arctis Nova 5X', '272114257', 'arctis_nova_5x_rx', 'nova_5x_device_name');")
    }
}
