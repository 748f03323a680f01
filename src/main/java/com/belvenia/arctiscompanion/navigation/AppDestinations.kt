/*
 * Sealed set of navigation destinations; EQPresetList carries an EQPresetPeripheral as its
 * argument.
 */
package com.belvenia.arctiscompanion.navigation

import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral

sealed interface AppDestinations {
    data class EQPresetList(val eqPresetPeripheral : EQPresetPeripheral) : AppDestinations
}
