/*
 * Equalizer contract: exposes headset state as mutable LiveData and applies a named, possibly
 * custom, preset for one radio type.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import androidx.lifecycle.MutableLiveData

import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType

interface EqualizerService {

	val liveData: MutableLiveData<HeadsetState>
	fun setEQPreset(radioType: DeviceRadioType, presetName: String, isCustom: Boolean)

}
