/*
 * Pairs a sent command with its start time; toString prints the payload bytes and the time,
 * showing null once either is cleared.
 */
package com.belvenia.arctiscompanion.models.device.novaElite

class NovaEliteCommandTime(command: NovaEliteCommand, startTime: Long) {
    var command: NovaEliteCommand? = command
    var startTime: Long? = startTime

    override fun toString(): String {
        return "{${command?.payload?.toMutableList()} $startTime}"
    }
}
