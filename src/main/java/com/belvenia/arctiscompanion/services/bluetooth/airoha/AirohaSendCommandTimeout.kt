/*
 * Exception for a command send that timed out, naming the command byte as hex and its request id.
 */
package com.belvenia.arctiscompanion.services.bluetooth.airoha

import com.belvenia.arctiscompanion.services.bluetooth.Utils

class AirohaSendCommandTimeout(
    commandId: Byte,
    requestId: Int
) : Exception("Timeout sending command: $" + Utils.getByteToHexadecimal(commandId) + ", request id: $requestId.")
