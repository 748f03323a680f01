/*
 * Picks the HeadsetState preset property that matches a peripheral and converts it to an EQPreset,
 * returning null when that property is null.
 */
@file:JvmName("HeadsetStateKt")

package com.belvenia.arctiscompanion.models.device

import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral

fun HeadsetState.getCurrentPreset(forPeripheral: EQPresetPeripheral): EQPreset? {
    val result =
        when (forPeripheral) {
            EQPresetPeripheral.SPEAKER_BT -> currentBTSpeakerPreset
            EQPresetPeripheral.SPEAKER_24GHZ -> current24SpeakerPreset
            // RTKHeadsetState does not override this one, so MIC gives null there.
            EQPresetPeripheral.MIC -> currentBTMicPreset
        }

    return result?.toEQPreset
}
