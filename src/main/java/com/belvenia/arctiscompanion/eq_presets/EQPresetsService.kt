/*
 * Declares preset operations that are each scoped to an EQPresetPeripheral: the suspend calls read
 * a list or a default preset once, observePresets returns a Flow that keeps delivering lists, and
 * search, lookup and the mutations run synchronously.
 */
package com.belvenia.arctiscompanion.eq_presets

import kotlinx.coroutines.flow.Flow

interface EQPresetsService {
    suspend fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<EQPreset>
    suspend fun getDefaultEQPreset(eqPresetPeripheral: EQPresetPeripheral): EQPreset
    suspend fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<EQPreset>>
    fun search(presets: List<EQPreset>, query: String): List<EQPreset>
    fun getAllEQPresets(): List<EQPreset>
    /**
     * The result is nullable, so callers must handle a lookup by name, isCustom and peripheral
     * that finds no preset.
     */
    fun getEQPresetByName(name: String, isCustom: Boolean, peripheral: EQPresetPeripheral): EQPreset?
    fun importEQ(eqPreset: EQPreset, peripheral: EQPresetPeripheral)
    fun favoriteEQPreset(eqPreset: EQPreset, peripheral: EQPresetPeripheral, isFavorite: Boolean)
    fun deleteEQPreset(eqPreset: EQPreset)
}
