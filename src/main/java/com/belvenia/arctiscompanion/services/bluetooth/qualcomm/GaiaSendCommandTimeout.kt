/*
 * Exception for a command that got no reply within all its attempts.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

class GaiaSendCommandTimeout(commandId: Int, requestId: Int) :
    Exception(
        "Timeout sending command: $commandId, requestId: $requestId.",
    )
