/*
 * Reacts to each headset UI state by starting a reconnect behind a spinner when the device is
 * known to be disconnected and hiding the spinner otherwise, then refreshing each status section
 * from that state.
 */
package com.belvenia.arctiscompanion.activities

import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova5BTService
import com.belvenia.arctiscompanion.viewmodels.Nova5ViewModel.Nova5HeadsetUIState
import kotlinx.coroutines.flow.FlowCollector

internal class Nova5ActivityUiStateCollector(
    private val activity: Nova5Activity,
) : FlowCollector<Nova5HeadsetUIState> {
    override suspend fun emit(state: Nova5HeadsetUIState) {
        // A failed reconnect skips all handling, so that state triggers no further reconnect
        // attempt and no section refresh.
        if (state.reconnectFailed) return
        // Acts only once a connection state has been received, so an unknown state does not
        // trigger a reconnect.
        if (state.didGetConnectionState && !state.isDeviceConnected) {
            activity.runOnUiThread {
                activity.handleSpinningWheel(true)
                val error = (activity.mService as Nova5BTService).attemptDeviceReconnect(null)
                // A nonzero error code is only logged, and the spinner stays shown.
                if (error.code != 0) {
                    activity.loggingService.info(activity.TAG, "Failed to reconnect to device with error: $error")
                }
            }
        } else {
            activity.runOnUiThread {
                activity.handleSpinningWheel(false)
            }
        }
        activity.handleEqualizerRadioStatusIcon(state)
        activity.handleTwoFourConnectionStatus(state)
        activity.handleBatteryStatus(state)
        activity.handleMicrophoneStatus(state)
        activity.handleVolumeLimiter(state)
        activity.handleExtendedRangeMode(state)
        activity.handleFirmwareAvailable(state)
        activity.handleNPSSurveyShown()
    }
}
