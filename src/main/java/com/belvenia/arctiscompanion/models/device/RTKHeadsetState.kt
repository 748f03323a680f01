/*
 * RTK headset state adding command counters and per-radio EQ preset names. The 2.4 GHz and
 * Bluetooth speaker presets are backed by non-null fields, so they never read as null here.
 */
package com.belvenia.arctiscompanion.models.device

open class RTKHeadsetState : HeadsetState() {
    var commandTiming = 0
    var commandSequenceId = 0
    override var inactivityTimer: Int? = null
    var eqSync: Int? = null
    var muteBrightness: Int? = null

    var cachedTwoFourGhzEQPresetName = EQPresetNameState()
    var twoFourGhzEQPresetName = EQPresetNameState()
    var cachedBTEQPresetName = EQPresetNameState()
    var btEQPresetName = EQPresetNameState()

    /**
     * Adds no parameters, so the feedback URL carries only the common fields.
     */
    override fun addTypeformParams(stringBuilder: StringBuilder) {
    }

    override var current24SpeakerPreset: EQPresetNameState?
        get() = twoFourGhzEQPresetName
        set(value: EQPresetNameState?) {
            // A null assignment is ignored and the previous preset stays.
            value?.let { twoFourGhzEQPresetName = it }
        }

    override var currentBTSpeakerPreset: EQPresetNameState?
        get() = btEQPresetName
        set(value: EQPresetNameState?) {
            value?.let { btEQPresetName = it }
        }
}
