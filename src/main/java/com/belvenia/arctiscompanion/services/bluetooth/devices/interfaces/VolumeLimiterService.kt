/*
 * Contract with a single setter that takes an integer volume limiter value.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

interface VolumeLimiterService {
    fun setVolumeLimiter(value: Int)
}
