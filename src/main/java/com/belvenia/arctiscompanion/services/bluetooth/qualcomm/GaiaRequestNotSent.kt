package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

import com.qualcomm.qti.gaiaclient.core.data.Reason
import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket

/**
 * Raised when the GAIA library reports that a request could not be sent or answered, for a reason
 * other than NO_RESPONSE; the message gives the reason and the command id.
 */
class GaiaRequestNotSent(reason: Reason?, packet: GaiaPacket) :
    Exception(
        "GAIA request not sent. Reason: $reason. Request: ${packet.command}",
    )
