// Host-side stand-in headsets (tests and the start command): a Nova 3, Nova 5 or GameBuds at the far
// end of the RFCOMM socket, speaking the frame format of the Realtek replacement
// (stubs/sdk .../SppTransportLayer.kt): [0xAA, sequence, length (2), opcode (2), parameters],
// little-endian. Every frame but an ACK is acknowledged with opcode 0 [opcode (2), status 0]. A
// vendor command (0x3000) carries [sequence byte (Nova 3, GameBuds)], command id, values; the answer
// repeats that head, then the request's values and, for a get, the stored value. Any other command
// is a set: stored, answered and pushed back as a 0x3002 event with the same layout.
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
        if (command in gets) return send(frame(0x3000, head + data + values.getValue(command)))
        values[command] = data
        send(frame(0x3000, head))
        event(command, data)
    }

    /** The headset reports a changed value by itself (battery 0xB7, charging 0xBB, ...). */
    fun event(command: Int, data: ByteArray) =
        send(frame(0x3002, (if (model.sequenced) bytes(0, command) else bytes(command)) + data))

    private fun frame(opcode: Int, parameters: ByteArray): ByteArray {
        val length = parameters.size + 2
        return bytes(0xAA, sequence++, length, length shr 8, opcode, opcode shr 8) + parameters
    }
}
