// Host-side stand-in headsets (tests and the start command): a Nova 3, Nova 5 or GameBuds at the far
// end of the RFCOMM socket, speaking the frame format of the Realtek replacement
// (stubs/sdk .../SppTransportLayer.kt): [0xAA, sequence, length (2), opcode (2), parameters],
// little-endian. Every frame but an ACK is acknowledged with opcode 0 [opcode (2), status 0]. A
// vendor command (0x3000) carries [sequence byte (Nova 3, GameBuds)], command id, values; the answer
// repeats that head, then the request's values and, for a get, the stored value: a seeded one, the
// value of the get's paired set once one came, else the get's bytes of the status (0x11) or the
// audio settings (0x20). Any other command is a set: stored, answered and pushed back as a 0x3002
// event with the same layout.
package com.belvenia.arctiscompanion.standins

import java.io.DataInputStream

class RealtekStandIn(val model: Model, name: String = model.names[0], address: String = model.address) :
    StandInHeadset(name, address) {

    enum class Model(val names: List<String>, val address: String, val sequenced: Boolean, val eqNameCommand: Int) {
        NOVA3(listOf("Arctis Nova 3P Wireless", "Arctis Nova 3X Wireless"), "00:11:22:33:44:03", true, 0xA6),
        NOVA5(listOf("SteelSeries Arctis Nova 5", "SteelSeries Arctis Nova 5X"), "00:11:22:33:44:55", false, 0xA6),
        GAMEBUDS(listOf("Arctis GameBuds", "Arctis GameBuds X"), "00:11:22:33:44:0B", true, 0x18),
    }

    private var sequence = 0
    private val gets: Set<Int>

    init {
        val status = ("0001.002.000" + "0001.002.000").toByteArray() + ByteArray(96) // versions, then settings
        status[31] = 80 // battery
        "SN0123456789ABCDEFG".toByteArray().copyInto(status, 37)
        values[0x11] = status
        values[0x20] = ByteArray(130) // audio settings: EQ bands, mic, sidetone, limiter ...
        values[0x22] = ByteArray(60) // Bluetooth EQ bands
        values[0x12] = "GB0123456789ABCDEFG".repeat(4).toByteArray() // serial numbers
        values[model.eqNameCommand] = bytes(0) + name("Flat", 5) // preset class, name
        if (model == Model.GAMEBUDS) { // versions (dongle, buds, 2 unused, case), links, batteries, levels, taps, modes
            values[0x11] = "0001.008.000".repeat(6).toByteArray() + bytes(0, 0, 3, 3, 80, 70, 60, 10, 2, 2, 5, 15, 1, 1) +
                bytes(0xCD, 0xCD, 0x50, 0xB5, 0xB5, 0, 0, 0, 0, 0x49, 0x49, 0, 0xB6, 0xB6, 0) + ByteArray(11 + 6)
            values[0x20]!![120] = 5 // mic level 1..10; sidetone 0 (off)
            values[0x22] = bytes(10) // Bluetooth volume
            values[0x24] = bytes(12) // 2.4 GHz volume
        }
        gets = values.keys.toSet()
    }

    override fun answer(input: DataInputStream) {
        if (input.readUnsignedByte() != 0xAA) return
        input.readUnsignedByte()
        val body = ByteArray(input.readUnsignedByte() or (input.readUnsignedByte() shl 8)).also { input.readFully(it) }
        val opcode = (body[0].toInt() and 0xFF) or ((body[1].toInt() and 0xFF) shl 8)
        if (opcode == 0) return
        send(frame(0, bytes(opcode, opcode shr 8, 0)))
        if (opcode != 0x3000) return
        val head = body.copyOfRange(2, if (model.sequenced) 4 else 3)
        val command = head.last().toInt() and 0xFF
        val data = body.copyOfRange(2 + head.size, body.size)
        val read = read(command) ?: values[command]?.takeIf { command in gets }
        if (read != null) return send(frame(0x3000, head + data + read))
        values[command] = data
        send(frame(0x3000, head))
        event(command, data)
    }

    /** The gets the services send beyond the seeded ones (and the GameBuds volumes), as the model lays them out. */
    private fun read(command: Int): ByteArray? {
        val status = values.getValue(0x11)
        val settings = values.getValue(0x20)
        fun set(id: Int, default: Byte) = values[id] ?: byteArrayOf(default)
        if (model == Model.GAMEBUDS) return when (command) {
            0x10 -> status.copyOf(72) // firmware versions
            0x22, 0x24 -> values[command + 1] ?: values[command] // Bluetooth, 2.4 GHz volume
            0x26 -> set(0x27, settings[122]) // volume limiter
            0xA8 -> set(0xA7, status[113]) // EQ sync
            0xAB -> set(0xAA, status[112]) // audio mode
            0xB0 -> status.copyOfRange(72, status.size) // wireless settings: the status after the versions
            0xC0 -> set(0xC1, status[83]) // auto-off timer
            0xC4 -> set(0xC5, status[84]) // wear sense
            else -> null
        }
        return when (command) {
            0x10 -> status.copyOf(24) // firmware versions
            0x26 -> set(0x27, settings[62]) // volume limiter
            0x36 -> set(0x35, status[24]) // mic sample rate
            0x38 -> set(0x37, settings[60]) // mic level
            0x4A -> set(0x39, settings[61]) // sidetone
            0x52 -> bytes(status[77].toInt(), status[79].toInt()) // mic jack, mic mute
            0xA0 -> status.copyOfRange(25, 28).also { values[0xA3]?.copyInto(it) } // UX: inactivity timer, brightness, colour
            0xA4 -> set(0xA3, status[25]) // inactivity timer
            0xA8 -> set(0xA7, status[28]) // EQ sync
            0xAB -> set(0xAA, status[35]) // audio mode
            0xAD -> set(0xAC, status[36]) // BLE advertising mode
            0xB0 -> status.copyOfRange(29, 35) // 2.4 GHz status, battery, charging, chat mix
            else -> null
        }
    }

    /** The headset reports a changed value by itself (battery 0xB7, charging 0xBB, ...). */
    fun event(command: Int, data: ByteArray) =
        send(frame(0x3002, (if (model.sequenced) bytes(0, command) else bytes(command)) + data))

    private fun frame(opcode: Int, parameters: ByteArray): ByteArray {
        val length = parameters.size + 2
        return bytes(0xAA, sequence++, length, length shr 8, opcode, opcode shr 8) + parameters
    }
}
