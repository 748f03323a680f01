// Stand-in for the Qualcomm GAIA client library (not served by any registry): the V1/V2 vendor
// (receives its packets from the GAIA manager once started) and the plugin (sends commands,
// matches responses and errors to the packets it sent, passes on notifications).
package com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2

import com.qualcomm.qti.gaiaclient.core.data.Reason
import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket
import com.qualcomm.qti.gaiaclient.core.gaia.core.RunningStatus
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet
import java.util.concurrent.ConcurrentHashMap

abstract class V1V2Vendor(val vendorId: Int, val sender: GaiaSender) {
    @Volatile var status = RunningStatus.STOPPED
        private set

    /** Starts the vendor for GAIA protocol version 1 or 2; another version is not supported. */
    fun start(version: Int) {
        if (version !in 1..2) return onNotSupported()
        if (status == RunningStatus.STARTED) return
        status = RunningStatus.STARTED
        onStarted()
    }

    fun stop() {
        if (status == RunningStatus.STOPPED) return
        status = RunningStatus.STOPPED
        onStopped()
    }

    abstract fun onNotSupported()
    abstract fun handlePacket(packet: V1V2Packet)
    abstract fun onStarted()
    abstract fun onStopped()
}

abstract class V1V2Plugin(val vendor: Int, private val sender: GaiaSender) {
    @Volatile var status = RunningStatus.STOPPED
        private set
    private val sent = ConcurrentHashMap<Int, V1V2Packet>()

    fun start() {
        status = RunningStatus.STARTED
        onStarted()
    }

    fun stop() {
        if (status == RunningStatus.STOPPED) return
        status = RunningStatus.STOPPED
        sent.values.forEach { onFailed(it, Reason.NO_RESPONSE) }
        sent.clear()
        onStopped()
    }

    fun send(packet: V1V2Packet) {
        if (status != RunningStatus.STARTED) return onFailed(packet, Reason.NOT_CONNECTED)
        sent[packet.key] = packet
        if (!sender.sendPacket(packet)) {
            sent.remove(packet.key)
            onFailed(packet, Reason.SENDING_FAILED)
        }
    }

    /** Dispatches a received packet by its type. */
    fun onReceiveGaiaPacket(packet: V1V2Packet) {
        when (packet.type) {
            GaiaPacket.NOTIFICATION -> onNotification(packet)
            GaiaPacket.RESPONSE -> onResponse(packet, sent.remove(packet.key))
            GaiaPacket.ERROR -> onError(packet, sent.remove(packet.key))
            else -> onCommand(packet)
        }
    }

    protected abstract fun onStarted()
    protected abstract fun onStopped()
    protected abstract fun onCommand(packet: V1V2Packet): Boolean
    protected abstract fun onResponse(response: V1V2Packet, sentPacket: V1V2Packet?)
    protected abstract fun onNotification(packet: V1V2Packet): Boolean
    protected abstract fun onError(response: V1V2Packet, sentPacket: V1V2Packet?)
    protected abstract fun onFailed(packet: GaiaPacket?, reason: Reason?)
}
