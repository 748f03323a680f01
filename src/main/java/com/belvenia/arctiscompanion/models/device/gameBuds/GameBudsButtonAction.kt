/*
 * Defines the button actions the earbuds accept, each tied to the byte the device uses for it.
 * `toUILabel` turns an action into a string resource for display. `fromByte` turns a byte read
 * from the device back into an action.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds

import com.belvenia.arctiscompanion.R

/**
 * Byte is signed in Kotlin, so codes above 0x7F need `toByte()` and are stored as negative values.
 */
enum class GameBudsButtonAction(val value: Byte) {
    UNBOUND(0x00),
    NOISE_CONTROL(0x49),
    END_CURRENT_CALL_ANSWER_INCOMING(0x50),
    VOICE_ASSISTANT(0x51),
    IGNORE_CALL_REJECT_END_CALL_WHEN_ACTIVE(0x52),
    QUICK_SWITCH(0x53),
    NEXT_TRACK(0xB5.toByte()),
    PREVIOUS_TRACK(0xB6.toByte()),
    PLAY_PAUSE(0xCD.toByte()),
    MUTE_UNMUTE(0xE2.toByte()),
    VOLUME_UP(0xE9.toByte()),
    VOLUME_DOWN(0xEA.toByte());

    /**
     * The match is on the byte value. UNBOUND and the two call-handling actions have no branch, so
     * they fall through to the empty-string resource.
     */
    fun toUILabel(): Int {
        return when (this.value) {
            NOISE_CONTROL.value -> R.string.deviceSettings_buttonMapping_cycleNoiseControl
            VOICE_ASSISTANT.value -> R.string.deviceSettings_buttonMapping_mobileVoiceAssistant
            QUICK_SWITCH.value -> R.string.deviceSettings_buttonMapping_toggleAudioMode
            NEXT_TRACK.value -> R.string.deviceSettings_buttonMapping_nextTrack
            PREVIOUS_TRACK.value -> R.string.deviceSettings_buttonMapping_previousTrack
            PLAY_PAUSE.value -> R.string.deviceSettings_buttonMapping_playPause
            MUTE_UNMUTE.value -> R.string.deviceSettings_buttonMapping_muteUnmuteMic
            VOLUME_UP.value -> R.string.deviceSettings_buttonMapping_volumeUp
            VOLUME_DOWN.value -> R.string.deviceSettings_buttonMapping_volumeDown
            else -> {
                R.string.general_emptyString
            }
        }
    }

    companion object {
        /**
         * The map is built once from all entries, keyed by byte. `fromByte` returns null for any
         * byte that no entry uses.
         */
        private val map = entries.associateBy { it.value }

        fun fromByte(value: Byte) = map[value]
    }
}
