/*
 * Records the active EQ preset name for one radio type and whether it is custom; toEQPreset wraps
 * it as an identifier-only EQPreset, building a new one on each read.
 */
package com.belvenia.arctiscompanion.models.device

import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetNameEQPreset
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType

class EQPresetNameState {
    var deviceRadioType = DeviceRadioType.BLUETOOTH
    var isCustom = false
    var presetName = ""

    val toEQPreset: EQPreset get() = EQPresetNameEQPreset.fromEQPresetNameState(this)
}
