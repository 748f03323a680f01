// Host-side stand-in headset (tests and the start command): a Nova Elite at the far end of the
// RFCOMM socket, speaking the frame format of the app's own Airoha client:
//   [0x05, type, N + 3, 0x00, command, 0x81, request index, data (N bytes)]
// type 0x5A for the app's commands and the headset's sync messages, 0x5B for a response (which
// repeats the command and request index). A get answers with the stored value; any other command
// is a set: its data is stored, acknowledged and, for the settings the app follows, echoed as a
// sync message.
package com.belvenia.arctiscompanion.standins

import java.io.DataInputStream

class NovaEliteStandIn(
    name: String = "Arctis Nova Elite",
    address: String = "00:11:22:33:44:05",
    versions: String = "0001.025.0000001.025.0000002.004.0860002.004.0860002.004.086", // tx MCU 1 and 2, DSP, rx MCU, rx BT
) : StandInHeadset(name, address) {

    init {
        val firmware = versions.toByteArray()
        values[0xB0] = bytes(0, 0, 0, 1, 50, 0, 0, 0, 2, 50, 0, 0, 8, 8, 2) // settings
        values[0x11] = firmware + ByteArray(30) // status: versions, then spin colour (77), BT default (79)
        values[0x10] = firmware
        values[0x12] = "NE0123456789ABCDEF".toByteArray() + ByteArray(19) // serial
        values[0x18] = ByteArray(2) + name("CUSTOM", 6) + name("CUSTOM", 61) // custom EQ name
        values[0x1A] = ByteArray(1) + name("FLAT", 6) + name("Flat", 61) + ByteArray(60) // 2.4 GHz EQ
        values[0x1E] = ByteArray(1) + name("FLAT", 6) + name("Flat", 61) + ByteArray(10) // BT EQ
        values[0x1C] = ByteArray(1) + name("FLAT", 6) + name("Flat", 61) + ByteArray(10) // mic EQ
        values[0x20] = ByteArray(180) // audio settings
    }

    override fun answer(input: DataInputStream) {
        if (input.readUnsignedByte() != 0x05) return
        input.readUnsignedByte()
        val length = input.readUnsignedByte() + input.readUnsignedByte()
        val command = input.readUnsignedByte()
        input.readUnsignedByte()
        val index = input.readUnsignedByte()
        val data = ByteArray(length - 3).also { input.readFully(it) }
        val reply = if (command in GETS) values[command] ?: ByteArray(0) else ByteArray(0).also { values[command] = data }
        send(frame(0x5B, command, index, reply))
        if (command in SYNCS) send(frame(0x5A, command, 0, data))
    }

    /** The headset reports a changed value by itself (battery 0xB7, connection 0xB5, ...). */
    fun sync(command: Int, data: ByteArray) {
        values[command] = data
        send(frame(0x5A, command, 0, data))
    }

    private fun frame(type: Int, command: Int, index: Int, data: ByteArray) =
        bytes(0x05, type, data.size + 3, 0, command, 0x81, index) + data

    private companion object {
        val GETS = setOf(0xB0, 0x11, 0x10, 0x12, 0x18, 0x1A, 0x1E, 0x1C, 0x20)
        val SYNCS = setOf(0x37, 0x38, 0x39, 0x3C, 0x27, 0xBF, 0xB2, 0xB3, 0xB8, 0xB9, 0xBD, 0xC1)
    }
}

internal fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

internal fun name(text: String, size: Int) = text.toByteArray().copyOf(size)
