/*
 * Status codes are single-bit bytes, and both lookups fall back to UNPAIRED for unknown codes
 * rather than returning null.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaElite24gStatus(val value: Byte) {
    UNPAIRED(0x01),
    SEARCHING(0x02),
    PAIRED(0x04),
    CONNECTED(0x08);

    /**
     * Returns the constant's byte as an Int, so UNPAIRED and any unlisted value give 1.
     */
    fun toInt(): Int {
        return when (this.value) {
            SEARCHING.value -> SEARCHING.value.toInt()
            PAIRED.value -> PAIRED.value.toInt()
            CONNECTED.value -> CONNECTED.value.toInt()
            else -> UNPAIRED.value.toInt()
        }
    }

    companion object {
        private val map = NovaElite24gStatus.values().associateBy(NovaElite24gStatus::value)
        fun fromByte(type: Byte) = map[type] ?: UNPAIRED
        /**
         * toByte keeps only the low 8 bits, so 0x104 maps to PAIRED.
         */
        fun fromInt(type: Int) = map[type.toByte()] ?: UNPAIRED
    }
}
