/*
 * Contract for setting on-ear sidetone volume, with a slider minimum, maximum and step.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

interface MicrophoneOnEarSidetoneService {
    fun setOnEarSidetoneVolume(volume: Int)
    val maxOnEarSidetone: Float
    val minOnEarSidetone: Float
    val stepOnEarSidetone: Float
}
