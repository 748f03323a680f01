/*
 * Names the equalizer preset slots by their byte code; fromByte returns null for any code outside
 * 0 to 5.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteEQPresetSlot(val value: Byte) {
    FLAT(0),
    BASSBOOST(1),
    FOCUS(2),
    SMILEY(3),
    CUSTOM(4),
    SONAR(5);

    companion object {
        private val map = values().associateBy(NovaEliteEQPresetSlot::value)
        fun fromByte(type: Byte) = map[type]
    }

}
