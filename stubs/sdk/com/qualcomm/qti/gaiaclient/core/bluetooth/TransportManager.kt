// Stand-in for the Qualcomm GAIA client library (not served by any registry): the RFCOMM transport.
// It opens an SPP socket to the device, writes GAIA frames and reads them back on its own thread.
//
// Frame format (both directions), multi-byte fields big-endian:
//   byte 0     0xFF                 start of frame
//   byte 1     type                 0 command (app -> device), 1 notification, 2 response, 3 error
//   bytes 2-3  vendor id            0x000A for the app's vendor
//   bytes 4-5  command id           a response or error repeats the command id it answers
//   byte 6     status               0, except in an error frame: 1 command not supported,
//                                   2 invalid parameter, any other value failed
//   bytes 7-8  payload length N
//   bytes 9..  payload (N bytes)     a notification's first payload byte is its event id
// A response is matched to its request by (vendor, command). A command 0x4001 with payload [event]
// asks the device to send notifications for that event.
package com.qualcomm.qti.gaiaclient.core.bluetooth

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus
import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet
import java.io.DataInputStream
import java.io.IOException
import java.util.UUID

class TransportManager : GaiaSender {
    interface Listener {
        fun onPacket(packet: V1V2Packet)
        fun onDisconnected()
    }

    var listener: Listener? = null
    var context: Context? = null
    @Volatile private var socket: BluetoothSocket? = null

    /** Blocks until the socket is open; returns null on success, else the failure. */
    fun connect(address: String): BluetoothStatus? {
        disconnect(false)
        val open = try {
            val adapter = context?.getSystemService(BluetoothManager::class.java)?.adapter
                ?: return BluetoothStatus.CONNECTION_FAILED
            adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID).also { it.connect() }
        } catch (e: Exception) {
            return BluetoothStatus.CONNECTION_FAILED
        }
        socket = open
        Thread({ read(open) }, "gaia-rfcomm-reader").apply { isDaemon = true }.start()
        return null
    }

    private fun read(open: BluetoothSocket) {
        try {
            val input = DataInputStream(open.inputStream)
            while (true) {
                if (input.readUnsignedByte() != 0xFF) continue
                val type = input.readUnsignedByte()
                val vendor = input.readUnsignedShort()
                val command = input.readUnsignedShort()
                val status = input.readUnsignedByte()
                val payload = ByteArray(input.readUnsignedShort()).also { input.readFully(it) }
                listener?.onPacket(V1V2Packet(type, vendor, command, payload, status))
            }
        } catch (e: IOException) {
            // the socket closed or the device went away
        }
        if (socket === open) disconnect(true)
    }

    /** Closes the socket; with notify the GAIA manager stops its vendors. */
    fun disconnect(notify: Boolean) {
        val open = socket ?: return
        socket = null
        try { open.close() } catch (e: IOException) { }
        if (notify) listener?.onDisconnected()
    }

    override fun sendPacket(packet: GaiaPacket): Boolean {
        val out = socket?.outputStream ?: return false
        return try {
            synchronized(this) { out.write(packet.bytes); out.flush() }
            true
        } catch (e: IOException) {
            false
        }
    }

    private companion object {
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
    }
}
