/*
 * Declares an audio mode setter keyed by DeviceRadioType, plus a LiveData of HeadsetState that
 * observers can watch.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType

interface AudioModeService {
    val liveData: MutableLiveData<HeadsetState>
    fun setAudioMode(radioType: DeviceRadioType)
}
