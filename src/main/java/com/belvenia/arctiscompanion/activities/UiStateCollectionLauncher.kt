/*
 * Launches a coroutine in the given scope that collects the activity's view-model UI state and
 * applies each emission to the screen. When the connection is reported lost, it shows the spinner
 * and tries to reconnect on the UI thread; otherwise it hides the spinner. In both cases the
 * activity's handle methods then refresh each part of the UI.
 */
package com.belvenia.arctiscompanion.activities

import com.belvenia.arctiscompanion.services.bluetooth.devices.GameBudsBTService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UiStateCollectionLauncher(private val activity: GameBudsActivity) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            activity.viewModel.uiState.collect { uiState ->
                if(uiState.reconnectFailed) return@collect
                // Waiting for didGetConnectionState keeps an initial state, sent before any
                // connection report, from starting a reconnect.
                if(uiState.didGetConnectionState && !uiState.isDeviceConnected) {
                    activity.runOnUiThread {
                        // Show the spinner while trying to reconnect to the device
                        activity.handleSpinningWheel(true)
                        val reconnectionResult = (activity.mService as GameBudsBTService).attemptDeviceReconnect(null)
                        // A non-zero code means the reconnect failed; it is only logged, and the
                        // spinner stays visible.
                        if(reconnectionResult.code != 0)
                        activity.loggingService.info(activity.TAG, "Failed to reconnect to device with error: $reconnectionResult")
                    }
                } else {
                    activity.runOnUiThread{
                        activity.handleSpinningWheel(false)
                    }
                }
                activity.handleAudioMode(uiState)
                activity.handleBatteryStatus(uiState)
                activity.handleTwoFourConnectionStatus(uiState)
                activity.handleMicrophoneStatus(uiState)
                activity.handleVolumeLimiter(uiState)
                activity.handleNoiseControl(uiState)
                activity.handleFirmwareAvailable(uiState)
                activity.handleNPSSurveyShown()
            }
        }
    }
}
