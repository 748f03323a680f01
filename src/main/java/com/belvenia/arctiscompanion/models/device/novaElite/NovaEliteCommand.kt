/*
 * Builds an outgoing packet from a fixed header, a length byte, the command id, a marker byte and
 * a packet counter, followed by the payload.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

class NovaEliteCommand(
    val commandId: Byte,
    val packetNumber: Int,
    val payload: ByteArray?
) {

    /**
     * The counter is taken modulo 255, so 255 encodes as 0 and 256 as 1.
     */
    fun buildCommand(): ByteArray {
        // A null payload gives 3, and a 4-byte payload gives 7.
        val length: Int = 3 + (payload?.size ?: 0)
        return byteArrayOf(
            0x05,
            0x5A,
            length.toByte(),
            0x00,
            commandId,
            0x81.toByte(),
            (packetNumber % 0xFF).toByte()
        ) + (payload ?: byteArrayOf())
    }
}
