package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

/**
 * Contract for reading and toggling the headset's extended range mode flag.
 */
interface ExtendedRangeModeService {
    val extendedRangeMode: Boolean
    fun setExtendedRangeMode(enabled: Boolean)
}
