// Host-side stand-in headset (tests and the start command): a Nova 7 at the far end of the RFCOMM
// socket, speaking the frame format of the GAIA replacement (stubs/sdk .../TransportManager.kt):
//   [0xFF, type, vendor (2), command (2), status, length (2), payload], big-endian
// type 0 command, 1 notification, 2 response, 3 error. A get answers with the stored value, or
// with "not supported" when none is stored (firmware older than 2.29.0 lacks the general settings
// command); any other command is a set: stored, acknowledged and, once the app has asked for that
// event with command 0x4001, notified as [event, data].
package com.belvenia.arctiscompanion.standins

import java.io.DataInputStream

class Nova7StandIn(
    name: String = "Arctis Nova 7",
    address: String = "00:11:22:33:44:07",
    oldFirmware: Boolean = false,
) : StandInHeadset(name, address) {
    private val events = mutableSetOf<Int>()
    private var vendor = 0x000A

    init {
        if (!oldFirmware) values[0x911] = bytes(0, 3, 1, 0, 0, 30, 2, 0, 0, 0, 0, 3, 80, 0, 100, 100, 0, 0, 0) // general settings
        values[0x910] = ByteArray(1) + "2.312.312.311.09".toByteArray() // 2.4 GHz, BT, dongle, Xbox versions
        values[0x912] = ByteArray(1) + "N7012345678901234AB".toByteArray() // serial
        values[0x9A6] = bytes(0, 0) + name("Flat", 16) // EQ preset name, segment 0
        values[0x932] = ByteArray(1) + bytes(0xE8, 0x03, 1, 0, 0xE8, 0x03).let { it + it + it } // three EQ filters: 1000 Hz peaking, 0 dB, Q 1.0 (little-endian)
    }

    override fun answer(input: DataInputStream) {
        if (input.readUnsignedByte() != 0xFF) return
        input.readUnsignedByte()
        vendor = input.readUnsignedShort()
        val command = input.readUnsignedShort()
        input.readUnsignedByte()
        val payload = ByteArray(input.readUnsignedShort()).also { input.readFully(it) }
        when {
            command == 0x4001 -> events += payload[0].toInt() and 0xFF
            command == 0x9A6 && payload[1] > 0 -> return send(frame(2, command, values.getValue(0x9A6).copyOf(2) + ByteArray(16))) // every segment repeats the custom flag
            command in GETS -> return send(values[command]?.let { frame(2, command, it) } ?: frame(3, command, ByteArray(0), 1))
            else -> values[command] = payload
        }
        send(frame(2, command, ByteArray(0)))
        if ((command and 0xFF) in events) notify(command and 0xFF, payload)
    }

    /** The headset reports a changed value by itself (battery 0xB7, charging 0xBB, ...). */
    fun notify(event: Int, data: ByteArray) = send(frame(1, 0x4003, bytes(event) + data))

    private fun frame(type: Int, command: Int, payload: ByteArray, status: Int = 0) =
        bytes(0xFF, type, vendor shr 8, vendor, command shr 8, command, status, payload.size shr 8, payload.size) + payload

    private companion object {
        val GETS = setOf(0x910, 0x911, 0x912, 0x9A6, 0x932)
    }
}
