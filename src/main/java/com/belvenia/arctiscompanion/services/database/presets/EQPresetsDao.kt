/*
 * Room data-access interface over eq_presets with blocking inserts, updates, lookups and deletes,
 * plus Flow queries that re-emit when the table changes.
 */
package com.belvenia.arctiscompanion.services.database.presets

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice

import kotlinx.coroutines.flow.Flow

@Dao
interface EQPresetsDao {
    /**
     * Returns the new row id; with the default conflict strategy a duplicate id aborts with an
     * exception.
     */
    @Insert
    fun insertEQPreset(eqPreset: EQPreset) : Long

    /**
     * Matches the row by its primary key id; no row changes if that id is absent.
     */
    @Update
    fun updateEQPreset(eqPreset: EQPreset)

    /**
     * Null when no row matches all three filters; if several match, Room returns the first.
     */
    @Query("SELECT * FROM eq_presets WHERE ( isCustom = :isCustom AND name= :name AND peripheralDevice = :peripheral)")
    fun getEQPresetByName(name: String, isCustom: Boolean, peripheral: EQPresetPeripheralDevice): EQPreset?

    @Query("SELECT * FROM eq_presets")
    fun getAllEQPresets(): List<EQPreset>

    @Query("SELECT * FROM eq_presets")
    fun observeAllEQPresets(): Flow<List<EQPreset>>

    @Query("SELECT * FROM eq_presets WHERE ( peripheralDevice = :peripheral )")
    fun getAllEQPresetsForPeripheral(peripheral: EQPresetPeripheralDevice): List<EQPreset>

    @Query("SELECT * FROM eq_presets WHERE ( peripheralDevice = :peripheral )")
    fun observeAllEQPresetsForPeripheral(peripheral: EQPresetPeripheralDevice): Flow<List<EQPreset>>

    @Query("DELETE FROM eq_presets WHERE ( id = :id )")
    fun deleteEQPresetById(id: String)
}
