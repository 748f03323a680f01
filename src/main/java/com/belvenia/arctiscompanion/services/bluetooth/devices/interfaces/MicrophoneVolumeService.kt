/*
 * Contract with microphone and sidetone volume setters, each paired with its own minimum, maximum
 * and step.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

interface MicrophoneVolumeService {
    fun setMicVolume(volume: Int)
    fun setSidetoneVolume(volume: Int)
    val maxMicVolume: Float
    val minMicVolume: Float
    val stepMicVolume: Float
    val maxSidetone: Float
    val minSidetone: Float
    val stepSidetone: Float
}
