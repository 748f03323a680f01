// Stand-in for the Realtek bbpro SDK (not served by any registry): the SPP transport layer. It
// opens an RFCOMM socket to the device, writes frames, reads the device's frames on its own
// thread, acknowledges them and hands ACKs and data packets to the registered callback. Data packets
// go out in order on a thread of their own, so a callback that waits (for a command lock, say)
// never holds up the ACK a pending write waits for.
//
// Frame format (both directions), multi-byte fields little-endian:
//   byte 0     0xAA              start of frame
//   byte 1     sequence number   the sender's own counter, 0..255 then wraps
//   bytes 2-3  length L          of opcode + parameters
//   bytes 4-5  opcode            0x0000 = ACK; the app sends vendor commands as 0x3000, the device
//                                answers them with 0x3000 and pushes its own changes as 0x3002
//   bytes 6..  parameters        L - 2 bytes; an ACK carries [acked opcode (2 bytes), status],
//                                status 0 = accepted
// Each side acknowledges every frame it receives except an ACK.
package com.realsil.sdk.bbpro.core.transportlayer

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.realsil.sdk.bbpro.core.peripheral.RtkPeripheral
import com.realsil.sdk.bbpro.core.spp.SppTransportConnParams
import com.realsil.sdk.core.RtkCore
import com.realsil.sdk.core.logger.ZLogger
import java.io.DataInputStream
import java.io.IOException
import java.util.concurrent.Executors

class SppTransportLayer(private val context: Context) {
    private var callback: TransportLayerCallback? = null
    @Volatile private var socket: BluetoothSocket? = null
    @Volatile private var address: String? = null
    @Volatile var connectionState = RtkPeripheral.STATE_DISCONNECTED
        private set
    private var sequence = 0
    private val events = Executors.newSingleThreadExecutor { Thread(it, "rtk-spp-events").apply { isDaemon = true } }

    fun register(callback: TransportLayerCallback) {
        this.callback = callback
    }

    fun isConnected(address: String?) = connectionState == RtkPeripheral.STATE_CONNECTED && address == this.address

    /** Starts connecting on a new thread; true also when the link is already up or being set up. */
    @SuppressLint("MissingPermission")
    fun connect(params: SppTransportConnParams): Boolean {
        synchronized(this) {
            if (connectionState != RtkPeripheral.STATE_DISCONNECTED) return true
            connectionState = RtkPeripheral.STATE_CONNECTING
        }
        address = params.deviceAddress
        Thread({
            val open = try {
                val adapter = context.getSystemService(BluetoothManager::class.java)!!.adapter
                adapter.getRemoteDevice(params.deviceAddress).createRfcommSocketToServiceRecord(params.uuid).also { it.connect() }
            } catch (e: Exception) {
                ZLogger.w("connect failed: ${e.message}")
                null
            }
            if (open == null) return@Thread setState(RtkPeripheral.STATE_DISCONNECTED)
            socket = open
            setState(RtkPeripheral.STATE_CONNECTED)
            read(open)
        }, "rtk-spp-reader").apply { isDaemon = true }.start()
        return true
    }

    private fun read(open: BluetoothSocket) {
        try {
            val input = DataInputStream(open.inputStream)
            while (true) {
                if (input.readUnsignedByte() != 0xAA) continue
                input.readUnsignedByte() // the device's sequence number
                val length = input.readUnsignedByte() or (input.readUnsignedByte() shl 8)
                val body = ByteArray(length).also { input.readFully(it) }
                if (RtkCore.configure.devModeEnabled) ZLogger.v("rx ${body.joinToString(" ") { "%02X".format(it) }}")
                val opcode = (body[0].toInt() and 0xFF) or ((body[1].toInt() and 0xFF) shl 8)
                val parameters = body.copyOfRange(2, body.size)
                if (opcode == ACK_OPCODE) {
                    val acked = (parameters[0].toInt() and 0xFF) or ((parameters[1].toInt() and 0xFF) shl 8)
                    callback?.onAckReceived(AckPacket(acked, parameters[2].toInt() and 0xFF))
                } else {
                    write(AckPacket(opcode, 0).let { byteArrayOf(0, 0) + it.parameters!! })
                    events.execute { callback?.onDataReceived(TransportLayerPacket(opcode, parameters)) }
                }
            }
        } catch (e: Exception) {
            ZLogger.d("link closed: ${e.message}")
        }
        if (socket === open) disconnect()
    }

    /** Writes opcode + parameters as one frame; false when there is no link or the write fails. */
    fun write(body: ByteArray): Boolean {
        val out = socket?.outputStream ?: return false
        if (RtkCore.configure.devModeEnabled) ZLogger.v("tx ${body.joinToString(" ") { "%02X".format(it) }}")
        return try {
            synchronized(this) {
                out.write(byteArrayOf(0xAA.toByte(), sequence++.toByte(), body.size.toByte(), (body.size shr 8).toByte()) + body)
                out.flush()
            }
            true
        } catch (e: IOException) {
            false
        }
    }

    fun disconnect() {
        val open = socket
        socket = null
        try { open?.close() } catch (e: IOException) { }
        setState(RtkPeripheral.STATE_DISCONNECTED)
    }

    private fun setState(state: Int) {
        connectionState = state
        callback?.onConnectionStateChanged(state)
    }

    companion object {
        const val ACK_OPCODE = 0x0000
    }
}
