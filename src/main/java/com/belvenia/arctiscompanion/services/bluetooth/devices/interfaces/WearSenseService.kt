/*
 * Contract for applying a WearSenseConfigType to the headset, sharing HeadsetState and its
 * LiveData, and offering saveProfile.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.wearSenseConfigType.WearSenseConfigType

interface WearSenseService {
    val liveData: MutableLiveData<HeadsetState>
    var headsetState: HeadsetState
    fun setWearSenseConfiguration(wearSenseConfigType: WearSenseConfigType)
    fun saveProfile()
}
