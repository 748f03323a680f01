// Stand-in for the Realtek bbpro SDK (not served by any registry): the packets of the transport
// layer (frame format in SppTransportLayer.kt).
package com.realsil.sdk.bbpro.core.transportlayer

/**
 * A vendor command. payload is what follows the frame's length field: the opcode (2 bytes,
 * little-endian) and then the parameters. writeType 1 waits for the device's ACK, 0 does not.
 */
class Command private constructor(val writeType: Int, val opcode: Int, val payload: ByteArray) {
    class Builder {
        private var writeType = 1
        private var opcode = 0
        private var parameters = ByteArray(0)
        fun writeType(type: Int) = apply { writeType = type }
        fun packet(opcode: Int, parameters: ByteArray) = apply { this.opcode = opcode; this.parameters = parameters }
        fun build() = Command(writeType, opcode, byteArrayOf(opcode.toByte(), (opcode shr 8).toByte()) + parameters)
    }
}

/** A packet from the device: its opcode and parameters. */
open class TransportLayerPacket(val opcode: Int, val parameters: ByteArray?)

/** The device's acknowledgement of a packet with ackedOpcode; status 0 is success. */
class AckPacket(val ackedOpcode: Int, val status: Int) :
    TransportLayerPacket(0, byteArrayOf(ackedOpcode.toByte(), (ackedOpcode shr 8).toByte(), status.toByte()))

interface TransportLayerCallback {
    fun onConnectionStateChanged(connectState: Int)
    fun onAckReceived(packet: AckPacket)
    fun onDataReceived(packet: TransportLayerPacket)
}
