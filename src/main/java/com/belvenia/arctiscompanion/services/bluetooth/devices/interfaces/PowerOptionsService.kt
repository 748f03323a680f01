/*
 * Read-only contract that exposes inactivity timer option values and texts alongside the
 * HeadsetState LiveData.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.models.device.HeadsetState

interface PowerOptionsService {
    val liveData: MutableLiveData<HeadsetState>
    val inactivityTimerOptionsText: List<String>
    val inactivityTimerValues: List<Int>
}
