package com.belvenia.arctiscompanion.services.bluetooth.devices

import com.belvenia.arctiscompanion.models.device.nova7.Nova724gStatus
import kotlinx.coroutines.delay

internal suspend fun syncTwoFourConnectionStatus(
    service: Nova7BTService,
    shouldTrackConnectionChangeEvent: Boolean,
    newConnectionStatus: Nova724gStatus,
) {
    // Wait before querying the firmware version after a 2.4G status change
    delay(2000L)

    service.getFWVersion()

    // The firmware version is queried every time; only the analytics event depends on the flag.
    if (shouldTrackConnectionChangeEvent) {
        service.track24GConnectionStatusChanged(newConnectionStatus)
    }
}
