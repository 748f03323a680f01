/*
 * Contract for noise control that selects a NoiseControlType and sets transparency or ANC levels;
 * the setters take Int while each range's minimum, step and maximum are Float, so callers convert
 * slider values.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType

interface NoiseControlService {
    val liveData: MutableLiveData<HeadsetState>
    val minTransparencyValue: Float
    val stepTransparencyValue: Float
    val maxTransparencyValue: Float
    val minANCValue: Float
    val stepANCValue: Float
    val maxANCValue: Float
    fun setTransparencyLevel(level: Int)
    fun setANCLevel(level: Int)
    fun setNoiseControl(noiseControlType: NoiseControlType)
}
