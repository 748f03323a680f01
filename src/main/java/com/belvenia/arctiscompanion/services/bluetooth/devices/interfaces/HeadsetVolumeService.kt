/*
 * Two volume setters, shared minimum, maximum and step values, and a flag that allows volume
 * changes.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

interface HeadsetVolumeService {
    fun setBTVolume(volume: Int)
    fun set24GVolume(volume: Int)
    val maxVolume: Float
    val minVolume: Float
    val stepVolume: Float
    val doesHeadsetAllowChangingHeadsetVolume: Boolean
}
