package com.belvenia.arctiscompanion.eq_presets

/**
 * Enum that holds all possible peripherals related to EQ
 */
enum class EQPresetPeripheral {
    SPEAKER_BT,
    SPEAKER_24GHZ,
    MIC
}
