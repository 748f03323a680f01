/*
 * Backs the inactivity-timer settings screen for whichever device is currently active. On
 * construction it looks up the active device and keeps it only if it implements
 * InactivityTimerService. It then fills a StateFlow with option labels, title, optional subheader
 * and footer text, and follows the service's liveData so the selected index tracks the headset's
 * timer. Dropdown picks go to the service on a background dispatcher. saveSettings writes the
 * profile only when the headset reports pending changes.
 */
package com.belvenia.arctiscompanion.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.InactivityTimerService
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider
import com.belvenia.arctiscompanion.util.launchBackground
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class InactivityTimerFragmentViewModel @Inject constructor(
    private val loggingService: LoggingService,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    @ApplicationContext private val context: Context,
    private val dispatchers: CoroutineDispatcherProvider,
) : ViewModel() {

    /**
     * Immutable snapshot the screen renders; each change goes through copy inside uiState.update,
     * so collectors receive a new value.
     */
    data class UIState(
        val inactivityTimerOptionsText: List<String> = listOf(),
        val selectedOptionIndex: Int = 0,
        val title: String = "",
        val subHeader: String? = null,
        val footerDescription: String = ""
    )

    /**
     * Left unset when the active device is not an InactivityTimerService; init and saveSettings
     * check isInitialized before touching it.
     */
    private lateinit var inactivityTimerService: InactivityTimerService

    private val uiState = MutableStateFlow(UIState())
    /**
     * Read-only view of uiState, so only this class can change the state.
     */
    val observeUIState: StateFlow<UIState> = uiState

    init {
        // Must run first, because initializeInactivityTimer reads the field this call assigns.
        setupObservingDeviceStatus()
        // With no service the UI state keeps its defaults: no options, index 0 and empty title.
        if (::inactivityTimerService.isInitialized) {
            initializeInactivityTimer()
        }
    }

    private fun setupObservingDeviceStatus() {
        val inactivityTimerService =
            connectedDeviceManagerService.currentActiveDevice as? InactivityTimerService
        // The error is logged and the field stays unset rather than throwing.
        if (inactivityTimerService == null) {
            loggingService.error(this.TAG, "Cannot get InactivityTimerService for currently connected device")
            return
        }
        this.inactivityTimerService = inactivityTimerService
    }

    /**
     * The dropdown position is passed through unchanged to the service on the provided background
     * dispatcher.
     */
    fun onInactivityTimerDropdownSelection(position: Int) = viewModelScope.launchBackground(
        dispatchers
    ) {
        inactivityTimerService.setInactivityTimerFromDropdown(position)
    }

    fun saveSettings() {
        if (!::inactivityTimerService.isInitialized) return
        // No profile write happens when nothing changed.
        if (inactivityTimerService.headsetState.pendingChanges) {
            loggingService.debug(this.TAG, "Dismissing InactivityTimerFragment with pending changes. Saving...")
            inactivityTimerService.saveProfile()
        }
    }

    fun initializeInactivityTimer() {
        uiState.update {
            it.copy(
                inactivityTimerOptionsText = inactivityTimerService.inactivityTimerOptionsText,
                title = if (inactivityTimerService.inactivityTimerNestedMenu) {
                    context.getString(R.string.deviceSetting_inactivityTimer)
                } else context.getString(R.string.deviceSetting_powerOptions),
                subHeader = if (inactivityTimerService.inactivityTimerNestedMenu) {
                    null
                } else context.getString(R.string.deviceSetting_inactivityTimer),
                footerDescription = inactivityTimerService.inactivityTimerDescription
            )
        }

        // Keep the selected option in sync with the headset's current inactivity timer
        viewModelScope.launch(Dispatchers.IO) {
            // Collection lasts as long as viewModelScope, and each headset update recomputes the
            // selection.
            inactivityTimerService.liveData.asFlow().collect {
                val inactivityTimer = it.inactivityTimer
                // The selection is matched by value position. For example, values [5, 10, 30] with
                // a timer of 10 give index 1, and a value not in the list gives -1.
                val selectedOptionIndex = inactivityTimerService.inactivityTimerValues
                    .indexOf(inactivityTimer)

                uiState.update { state ->
                    state.copy(selectedOptionIndex = selectedOptionIndex)
                }
            }
        }
    }

    companion object {
        const val TAG = "InactivityTimerFragmentViewModel"
    }
}
