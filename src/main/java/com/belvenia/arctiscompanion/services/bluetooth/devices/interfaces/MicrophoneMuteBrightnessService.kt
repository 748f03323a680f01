/*
 * Contract for setting microphone mute brightness, with a slider minimum, maximum and step.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

interface MicrophoneMuteBrightnessService {
    fun setMuteBrightness(brightness: Int)
    val maxMuteBrightness: Float
    val minMuteBrightness: Float
    val stepMuteBrightness: Float
}
