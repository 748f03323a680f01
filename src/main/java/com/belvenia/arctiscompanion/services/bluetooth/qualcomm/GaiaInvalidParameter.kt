/*
 * Exception for a device that rejects a command's parameters. Its message quotes the response
 * status and the command that was sent.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet

class GaiaInvalidParameter(response: V1V2Packet, sent: V1V2Packet) :
    Exception(
        "GAIA command has invalid parameters. Status code: ${response.status}. Request: ${sent.command}",
    )
