/*
 * Contract that exposes installed firmware versions and target versions, where the targets are
 * grouped first by device friendly name and then in an inner sorted map.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces

import androidx.lifecycle.MutableLiveData
import com.belvenia.arctiscompanion.models.device.HeadsetState
import java.util.SortedMap

interface FirmwareService {
    val liveData: MutableLiveData<HeadsetState>
    val currentFirmwareVersions: Map<String, String>
    val deviceFriendlyName: String
    val targetFirmwareVersionsForDevice: SortedMap<String, String>
        get() = targetFirmwareVersions[deviceFriendlyName]!!

    val targetFirmwareShortReleaseNotes: String?
    val targetFirmwareVersions: SortedMap<String, SortedMap<String, String>>
}
