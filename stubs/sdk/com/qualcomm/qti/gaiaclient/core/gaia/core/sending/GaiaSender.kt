// Stand-in for the Qualcomm GAIA client library (not served by any registry): writes packets.
package com.qualcomm.qti.gaiaclient.core.gaia.core.sending

import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket

interface GaiaSender {
    /** Returns false when the packet could not be written. */
    fun sendPacket(packet: GaiaPacket): Boolean
}
