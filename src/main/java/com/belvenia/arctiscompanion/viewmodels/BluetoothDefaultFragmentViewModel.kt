/*
 * Lets the user choose whether the active headset powers on its Bluetooth by default. At
 * construction it casts the active device to BluetoothPowerOnDefaultService and, on success, turns
 * that service's live data into two checkmark visibilities in a StateFlow. Selections write the
 * value in background jobs, and saveSettings saves the profile only when there are pending
 * changes.
 */
package com.belvenia.arctiscompanion.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.models.device.BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.BluetoothPowerOnDefaultService
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider
import com.belvenia.arctiscompanion.util.launchBackground
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BluetoothDefaultFragmentViewModel @Inject constructor(
    private val loggingService: LoggingService,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {
    /**
     * Set only by setupObservingDeviceStatus and left uninitialized when the active device lacks
     * the service, which is why each member guards with isInitialized.
     */
    private lateinit var bluetoothDefaultService: BluetoothPowerOnDefaultService

    /**
     * Starts as the DISABLED look, so the screen has a state before the first emission arrives.
     */
    internal val _uiState = MutableStateFlow(UIState())
    val observeUIState: StateFlow<UIState> = _uiState

    init {
        // Must run first, because every later member reads bluetoothDefaultService. If the active
        // device does not implement the service, this returns early and the property stays unset,
        // so the members that read it do nothing.
        setupObservingDeviceStatus()
        // Starts collection only after the service lookup above; called earlier, it would find the
        // property unset and return.
        initializeBluetoothDefault()
    }

    private fun setupObservingDeviceStatus() {
        // get bluetoothPowerOnDefaultService
        val connectedDevice = connectedDeviceManagerService.currentActiveDevice

        // A safe cast, so a null active device and a device of another type both take the error
        // path.
        val service = connectedDevice as? BluetoothPowerOnDefaultService
        if (service == null) {
            loggingService.error(TAG, "Cannot get BluetoothPowerOnDefaultService for currently connected device")
            return
        }
        bluetoothDefaultService = service
    }

    /**
     * Returns the Job so callers can wait on or cancel the write; the guard runs inside the job,
     * so a Job is still returned when the service is missing.
     */
    fun onBluetoothDefaultEnabledSelection(): Job = viewModelScope.launchBackground(dispatcherProvider) {
        if (!::bluetoothDefaultService.isInitialized) return@launchBackground
        bluetoothDefaultService.setBluetoothPowerOnDefault(BluetoothPowerOnDefault.ENABLED)
    }

    fun onBluetoothDefaultDisabledSelection(): Job = viewModelScope.launchBackground(dispatcherProvider) {
        if (!::bluetoothDefaultService.isInitialized) return@launchBackground
        bluetoothDefaultService.setBluetoothPowerOnDefault(BluetoothPowerOnDefault.DISABLED)
    }

    fun saveSettings() {
        if (!::bluetoothDefaultService.isInitialized) return
        // Skips saveProfile when nothing changed, so closing the screen without a selection writes
        // nothing.
        val isPending = bluetoothDefaultService.headsetState.pendingChanges
        if (isPending) {
            loggingService.debug(TAG, "Dismissing BluetoothDefaultFragment with pending changes. Saving...")
            bluetoothDefaultService.saveProfile()
        }
    }

    fun initializeBluetoothDefault() {
        if (!::bluetoothDefaultService.isInitialized) return
        // Collection runs until viewModelScope is cancelled, so each later value from the service
        // updates the UI state.
        viewModelScope.launch(Dispatchers.IO) {
            bluetoothDefaultService.liveData.asFlow().collect { it ->
                // Reflect current bluetooth default state to view
                val bluetoothPowerOnDefault = it.bluetoothPowerOnDefault ?: BluetoothPowerOnDefault.DISABLED
                var enabledCheckmarkVisibility = View.INVISIBLE
                var disabledCheckmarkVisibility = View.INVISIBLE
                // Example: a null setting became DISABLED above, giving enabled INVISIBLE and
                // disabled VISIBLE.
                when (bluetoothPowerOnDefault) {
                    BluetoothPowerOnDefault.ENABLED -> {
                        enabledCheckmarkVisibility = View.VISIBLE
                        disabledCheckmarkVisibility = View.INVISIBLE
                    }
                    BluetoothPowerOnDefault.DISABLED -> {
                        enabledCheckmarkVisibility = View.INVISIBLE
                        disabledCheckmarkVisibility = View.VISIBLE
                    }
                }
                // update applies the copy atomically against the current value.
                _uiState.update { currentState -> currentState.copy(
                    enabledCheckmarkVisibility = enabledCheckmarkVisibility,
                    disabledCheckmarkVisibility = disabledCheckmarkVisibility
                ) }
            }
        }
    }

    companion object {
        const val TAG = "BluetoothDefaultFragmentViewModel"
    }

    /**
     * The defaults match the DISABLED case, the same result a null setting gives.
     */
    data class UIState(
        val enabledCheckmarkVisibility: Int = View.INVISIBLE,
        val disabledCheckmarkVisibility: Int = View.VISIBLE
    )
}
