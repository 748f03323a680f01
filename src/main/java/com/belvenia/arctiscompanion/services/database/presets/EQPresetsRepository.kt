/*
 * Contract for preset storage: blocking calls on the database entity that declare
 * InterruptedException for Java callers, and suspend calls that return the eq_presets domain type
 * for an EQPresetPeripheral.
 */
package com.belvenia.arctiscompanion.services.database.presets

import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice

import kotlinx.coroutines.flow.Flow

interface EQPresetsRepository {
    @Throws(InterruptedException::class)
    fun upsertEQPreset(eqPreset: EQPreset)
    @Throws(InterruptedException::class)
    fun getAllEQPresets(): List<EQPreset>
    @Throws(InterruptedException::class)
    fun getEQPresetByName(name: String, isCustom: Boolean, peripheral: EQPresetPeripheralDevice): EQPreset?
    @Throws(InterruptedException::class)
    fun deleteEQPresetById(id: String)
    /**
     * Returns the fully qualified eq_presets EQPreset, not this package's database entity of the
     * same name.
     */
    suspend fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<com.belvenia.arctiscompanion.eq_presets.EQPreset>
    suspend fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<com.belvenia.arctiscompanion.eq_presets.EQPreset>>


}
