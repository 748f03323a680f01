/*
 * Gives each device filter type its wire byte, 0x01 to 0x06, and converts between these bytes,
 * this enum and the app's FilterType. A byte lookup returns null for any code outside that set,
 * and the decoders then fall back to peaking.
 */
package com.belvenia.arctiscompanion.models.device.gameBuds.parametricEQ

import com.belvenia.arctiscompanion.eq_presets.FilterType

enum class GameBudsFilterType(val filterType: Byte) {
    PEAKING(0x01),
    LOWPASS(0x02),
    HIGHPASS(0x03),
    LOWSHELVING(0x04),
    HIGHSHELVING(0x05),
    NOTCH(0x06);


    companion object {
        // Map for reverse lookup from byte to GameBudsFilterType
        private val map = entries.associateBy(GameBudsFilterType::filterType)

        // Function to get GameBudsFilterType from byte
        fun fromByte(type: Byte): GameBudsFilterType? = map[type]

        /**
         * Neither when has an else branch, so a new entry in either enum stops compilation until
         * it is mapped; the two mappings are inverses.
         */
        fun fromFilterType(filterType: FilterType): GameBudsFilterType {
            return when(filterType) {
                FilterType.PEAKING -> PEAKING
                FilterType.LOWPASS -> LOWPASS
                FilterType.HIGHPASS -> HIGHPASS
                FilterType.NOTCH -> NOTCH
                FilterType.LOWSHELVING -> LOWSHELVING
                FilterType.HIGHSHELVING -> HIGHSHELVING
            }
        }

        fun toFilterType(gameBudsFilterType: GameBudsFilterType): FilterType {
            return when(gameBudsFilterType) {
                PEAKING -> FilterType.PEAKING
                LOWPASS -> FilterType.LOWPASS
                HIGHPASS -> FilterType.HIGHPASS
                LOWSHELVING -> FilterType.LOWSHELVING
                HIGHSHELVING -> FilterType.HIGHSHELVING
                NOTCH -> FilterType.NOTCH
            }
        }
    }
}
