/*
 * Unlike EQPresetsService, its reads do not suspend and return nullable values, so callers must
 * handle null; only setEQPreset suspends, and it takes an onAudibleChangeMade callback.
 */
package com.belvenia.arctiscompanion.eq_presets

import kotlinx.coroutines.flow.Flow

interface EqualizerService {
    fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<EQPreset>?
    fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<EQPreset>>?
    fun getCurrentlySetEQ(eqPresetPeripheral: EQPresetPeripheral): Flow<EQPreset?>?
    suspend fun setEQPreset(eqPreset: EQPreset, peripheral: EQPresetPeripheral, onAudibleChangeMade: () -> Unit)
}
