package com.belvenia.arctiscompanion.viewmodels

import androidx.lifecycle.asFlow
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova7BTService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

// Observes device status and updates UI state
    private suspend fun observeDeviceStatus(nova7BTService: Nova7BTService, scope: CoroutineScope) {
        // Emits nothing until both the service status and the selected mode have produced a value.
        // Each result copies the current UI state, so fields not set here are kept.
        combine(
            nova7BTService.liveData.asFlow(),
            _selectedAudioMode
        ) { state, selectedAudioModeValue ->
            uiState.value.copy(
                chargingStatus = state.chargingStatus,
                chargingState = state.chargingState,
                batteryLevel = state.batteryLevel,
                selectedAudioMode = selectedAudioModeValue
            )
        }.collect { updateState ->
            _uiState.update { updateState }
        }
    }
