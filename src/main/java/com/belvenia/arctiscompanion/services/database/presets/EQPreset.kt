/*
 * Room entity for the eq_presets table: one equalizer preset keyed by a String id, with its data
 * held as a String and a peripheral that defaults to SPEAKER.
 */
package com.belvenia.arctiscompanion.services.database.presets

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice

import java.sql.Timestamp

@Entity(tableName = "eq_presets")
data class EQPreset(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String,

    @ColumnInfo(name = "name")
    var name: String,

    @ColumnInfo(name = "isCustom")
    var isCustom: Boolean,

    @ColumnInfo(name = "isFavorite")
    var isFavorite: Boolean,

    @ColumnInfo(name = "peripheralDevice")
    var peripheralDevice: EQPresetPeripheralDevice = EQPresetPeripheralDevice.SPEAKER,

    @ColumnInfo(name = "data")
    var data: String,

    @ColumnInfo(name = "createdAt")
    var createdAt: Timestamp = Timestamp(System.currentTimeMillis()),

    @ColumnInfo(name = "updatedAt")
    var updatedAt: Timestamp = Timestamp(System.currentTimeMillis())
)
