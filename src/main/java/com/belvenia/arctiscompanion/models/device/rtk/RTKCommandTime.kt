/*
 * Pairs a transport-layer Command with a start time; toString prints the payload bytes as a list,
 * then the time.
 */
package com.belvenia.arctiscompanion.models.device.rtk

import com.realsil.sdk.bbpro.core.transportlayer.Command

class RTKCommandTime(
    command: Command, startTime: Long
) {
    var command: Command? = command
    var startTime: Long? = startTime

    override fun toString(): String {
        return "{" + command?.payload?.toMutableList() + " " + startTime + "}"
    }
}
