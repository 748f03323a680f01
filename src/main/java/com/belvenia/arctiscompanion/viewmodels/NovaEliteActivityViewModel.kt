package com.belvenia.arctiscompanion.viewmodels

import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.services.bluetooth.devices.NovaEliteBTService
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType
import com.belvenia.arctiscompanion.util.log.TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Applies the noise control toggle setting to the device
    private suspend fun applyNoiseControlToggle(value: Boolean) {
        if (value) {
            // Turning on restores the mode saved before switching off. A null service sends
            // nothing.
            novaEliteBTService?.setNoiseControl(noiseControlModeBeforeOff)
        } else {
            novaEliteBTService?.setNoiseControl(NoiseControlType.OFF)
        }

    }

    // Monitors Bluetooth connection state for device disconnection events
    private suspend fun observeConnectionState(
        service: NovaEliteBTService,
        scope: CoroutineScope
    ) {
        service.connectionStateFlow.collect { state ->
            when (state) {
                BluetoothConnectionState.DISCONNECTED -> {
                    loggingService.info(scope.TAG, "Received device disconnected event")
                    // trySend never suspends the collector. The event is lost if the channel
                    // cannot accept it.
                    _uiEvent.trySend(UIEvent.DismissDeviceConfigScreen)
                }

                else -> {/* Do Nothing */
                }
            }
        }
    }

    // Shows the saving indicator for two seconds unless it is already shown
    private suspend fun flashSaveIndicator() {
        // A repeat call while the indicator is showing returns at once, so the two-second window
        // is never extended.
        if (uiState.value.isSavingSettings) {
            return
        }
        uiState.update { it.copy(isSavingSettings = true) }
        delay(2_000)
        uiState.update { it.copy(isSavingSettings = false) }
    }
