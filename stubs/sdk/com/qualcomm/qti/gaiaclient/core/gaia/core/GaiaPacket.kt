// Stand-in for the Qualcomm GAIA client library (not served by any registry): a GAIA packet and
// the running status of vendors and plugins. The frame layout is documented in
// bluetooth/TransportManager.kt.
package com.qualcomm.qti.gaiaclient.core.gaia.core

import java.nio.ByteBuffer

open class GaiaPacket(
    val type: Int,
    val vendor: Int,
    val command: Int,
    val payload: ByteArray,
    val statusCode: Int = 0,
) {
    /** The same for a request and its response. */
    val key: Int get() = (vendor shl 16) or command

    val bytes: ByteArray
        get() = ByteBuffer.allocate(9 + payload.size).put(0xFF.toByte()).put(type.toByte())
            .putShort(vendor.toShort()).putShort(command.toShort()).put(statusCode.toByte())
            .putShort(payload.size.toShort()).put(payload).array()

    companion object {
        const val COMMAND = 0
        const val NOTIFICATION = 1
        const val RESPONSE = 2
        const val ERROR = 3
    }
}

enum class RunningStatus { STARTED, STOPPED }
