/*
 * Frames commands for the headset and reads its replies. Outgoing packets get a seven-byte header
 * holding a length, the command id and a rolling packet index, and incoming payloads are read at
 * those same byte positions. The counter is shared by every send through one instance.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import com.belvenia.arctiscompanion.airoha_client.AirohaDevicePayloadHelper
import com.belvenia.arctiscompanion.airoha_client.AirohaDevicePayloadHelper.ParsedPayloadFromHeadset
import com.belvenia.arctiscompanion.airoha_client.AirohaDevicePayloadHelper.PayloadToSendToHeadset
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteCommandType
import com.belvenia.arctiscompanion.util.extensions.sliceHeadsetPayload
import com.belvenia.arctiscompanion.util.extensions.toIntUnsigned

class NovaEliteAirohaDevicePayloadHelper : AirohaDevicePayloadHelper {

    private var packetIndex = 0

    override fun splitMultiplePayloadsReceivedFromHeadset(rawResponseFromHeadset: ByteArray): List<ByteArray> {
        // Positions 2 and 3 are where createPayloadToSendToHeadset writes its length bytes.
        return rawResponseFromHeadset.sliceHeadsetPayload(listOf(2, 3), 4)
    }

    override fun parsePayloadFromHeadset(payload: ByteArray): ParsedPayloadFromHeadset {
        // Bytes 1, 6 (the index slot, read unsigned) and 4 (the command slot) are read, then the
        // data from byte 7 on. A payload shorter than seven bytes throws
        // ArrayIndexOutOfBoundsException, and one of exactly seven bytes yields empty data.
        return ParsedPayloadFromHeadset(
            payload[1] == NovaEliteCommandType.SYNC_COMMAND.value,
            payload[6].toIntUnsigned(),
            payload[4],
            payload.drop(7).toByteArray()
        )
    }

    /**
     * For example, two data bytes sent at index 0 give 05 5A 05 00 id 81 00 d0 d1, where the
     * length byte 5 is data.size + 3.
     */
    override fun createPayloadToSendToHeadset(commandId: Byte, data: ByteArray): PayloadToSendToHeadset {
        // The counter is checked before use, so sent indices stay within 0..255: after 255 is sent
        // the counter holds 256, and the next call resets it and sends 0.
        if (packetIndex > 0xFF) {
            packetIndex = 0
        }
        val packetIndexToSend = packetIndex

        packetIndex++

        val packet = byteArrayOf(
            0x05,
            0x5A,
            (data.size + 3).toByte(),
            0x00,
            commandId,
            0x81.toByte(),
            packetIndexToSend.toByte()
        ) + data

        return PayloadToSendToHeadset(
            packetIndexToSend,
            packet
        )
    }
}
