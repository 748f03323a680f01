/*
 * Pairs a transport-layer Command with a start time; toString prints the command payload as a
 * list, then the time.
 */
package com.belvenia.arctiscompanion.models.device

import com.realsil.sdk.bbpro.core.transportlayer.Command

class CommandTime(command: Command, startTime: Long) {
    var command: Command?
    var startTime: Long?

    init {
        this.command = command
        this.startTime = startTime
    }

    override fun toString(): String {
        return "{" + this.command?.payload?.toMutableList() + " " + this.startTime + "}"
    }
}
