/*
 * Turns the active headset's power settings into display text. At construction it resolves the
 * current device once and keeps it only if it implements PowerOptionsService. It then collects
 * that device's headset-state LiveData on the IO dispatcher and rewrites both UIState strings for
 * each emitted state; observers read them through observeUIState. If the device has no power
 * options, no collection starts and both strings stay empty.
 */
package com.belvenia.arctiscompanion.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.models.device.BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.PowerOptionsService
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PowerOptionsFragmentViewModel @Inject constructor(
    private val loggingService: LoggingService,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    @ApplicationContext private val context: Context
) : ViewModel() {
    companion object {
        const val TAG = "PowerOptionsFragmentViewModel"
    }

    /**
     * Set only when the active device implements PowerOptionsService. Every use is guarded by an
     * isInitialized check, because reading an unset lateinit throws.
     */
    private lateinit var powerOptionsService: PowerOptionsService

    data class UIState(
        val inactivityTimerText: String = "", val bluetoothPowerOnDefaultText: String = ""
    )

    private val uiState: MutableStateFlow<UIState> = MutableStateFlow(UIState())
    val observeUIState: StateFlow<UIState> = uiState

    /**
     * Order matters here: the service must be resolved before initializePowerOptions checks it, or
     * collection never starts.
     */
    init {
        setupObservingDeviceStatus()
        initializePowerOptions()
    }

    private fun setupObservingDeviceStatus() {
        val connectedDevice = connectedDeviceManagerService.currentActiveDevice
        if (connectedDevice !is PowerOptionsService) {
            loggingService.error(this.TAG, "Cannot get PowerOptionsService for currently connected device")
            return
        }
        powerOptionsService = connectedDevice
    }

    fun initializePowerOptions() {
        if (!::powerOptionsService.isInitialized) return
        viewModelScope.launch(Dispatchers.IO) {
            powerOptionsService.liveData.asFlow().collect { headsetState: HeadsetState ->
                val currentInactivityTimer = headsetState.inactivityTimer
                // The timer value is mapped to its label by position. The index of the value in
                // inactivityTimerValues selects the entry at the same index in
                // inactivityTimerOptionsText, so the two lists must stay aligned. For example, a
                // value found at index 2 shows the third label.
                val inactivityTimerIndex = powerOptionsService.inactivityTimerValues.indexOf(currentInactivityTimer)
                val inactivityTimerText =  powerOptionsService.inactivityTimerOptionsText[inactivityTimerIndex]

                // Any value other than ENABLED shows the disabled text.
                val bluetoothPowerOnDefault = if (headsetState.bluetoothPowerOnDefault == BluetoothPowerOnDefault.ENABLED) {
                    context.getString(R.string.general_enabled)
                } else {
                    context.getString(R.string.general_disabled)
                }

                uiState.update {
                    it.copy(
                        inactivityTimerText = inactivityTimerText,
                        bluetoothPowerOnDefaultText = bluetoothPowerOnDefault
                    )
                }
            }
        }
    }
}
