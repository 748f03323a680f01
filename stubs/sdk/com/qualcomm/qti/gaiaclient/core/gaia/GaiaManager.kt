// Stand-in for the Qualcomm GAIA client library (not served by any registry): routes the packets
// read by the transport to the started vendor registered for their vendor id, and stops the
// vendors when the link drops.
package com.qualcomm.qti.gaiaclient.core.gaia

import com.qualcomm.qti.gaiaclient.core.bluetooth.TransportManager
import com.qualcomm.qti.gaiaclient.core.gaia.core.RunningStatus
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.GaiaSender
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.V1V2Vendor
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet
import java.util.concurrent.ConcurrentHashMap

class GaiaManager(transport: TransportManager) : TransportManager.Listener {
    val sender: GaiaSender = transport
    private val vendors = ConcurrentHashMap<Int, V1V2Vendor>()

    init {
        transport.listener = this
    }

    /** A later vendor with the same id replaces the earlier one. */
    fun registerVendor(vendor: V1V2Vendor) {
        vendors[vendor.vendorId] = vendor
    }

    override fun onPacket(packet: V1V2Packet) {
        vendors[packet.vendor]?.takeIf { it.status == RunningStatus.STARTED }?.handlePacket(packet)
    }

    override fun onDisconnected() {
        vendors.values.forEach { it.stop() }
    }
}
