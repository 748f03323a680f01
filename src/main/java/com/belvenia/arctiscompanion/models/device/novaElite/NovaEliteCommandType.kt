/*
 * Maps packet type bytes to constants, and fromByte returns null for any other byte; 0x5A is also
 * the second byte NovaEliteCommand writes.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

enum class NovaEliteCommandType(val value: Byte) {

    SYNC_COMMAND(0x5A.toByte()),
    COMMAND_RESPONSE(0x5B.toByte());

    companion object {
        private val map = NovaEliteCommandType.values().associateBy(NovaEliteCommandType::value)
        fun fromByte(type: Byte) = map[type]
    }
}
