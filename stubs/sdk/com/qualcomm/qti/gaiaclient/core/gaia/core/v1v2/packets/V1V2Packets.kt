// Stand-in for the Qualcomm GAIA client library (not served by any registry): V1/V2 packets.
package com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets

import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket

enum class V1V2ErrorStatus { SUCCESS, COMMAND_NOT_SUPPORTED, INVALID_PARAMETER, FAILED }

class V1V2Packet(type: Int, vendor: Int, command: Int, payload: ByteArray, statusCode: Int = 0) :
    GaiaPacket(type, vendor, command, payload, statusCode) {
    val status: V1V2ErrorStatus
        get() = V1V2ErrorStatus.entries.getOrNull(statusCode) ?: V1V2ErrorStatus.FAILED
}

object V1V2PacketFactory {
    @JvmStatic
    fun buildPacket(vendor: Int, command: Int, payload: ByteArray): V1V2Packet =
        V1V2Packet(GaiaPacket.COMMAND, vendor, command, payload)
}
