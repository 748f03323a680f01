/*
 * Exception for a device that rejects a command as unsupported. Its message quotes the response
 * status and the command that was sent.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet

class GaiaCommandNotSupported(response: V1V2Packet, sent: V1V2Packet) :
    Exception(
        "GAIA command is not supported by this device. Status code: ${response.status}. Request: ${sent.command}",
    )
