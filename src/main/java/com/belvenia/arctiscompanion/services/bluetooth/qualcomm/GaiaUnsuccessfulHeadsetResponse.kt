/*
 * Exception for any other device error status. Its message includes the status, the sent command,
 * and both the request and response payloads as rendered by Utils.getStringFromBytes.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet
import com.belvenia.arctiscompanion.services.bluetooth.Utils

class GaiaUnsuccessfulHeadsetResponse(response: V1V2Packet, sent: V1V2Packet) :
    Exception(
        "GAIA unsuccessful response received. Status code: ${response.status}. Request: ${sent.command}, payload: ${Utils.getStringFromBytes(sent.payload)}. Response payload: ${Utils.getStringFromBytes(response.payload)}",
    )
