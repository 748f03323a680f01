package com.belvenia.arctiscompanion.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.extensions.requestOSOpenUrl
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.FirmwareService
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FirmwareVersionsFragmentViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val loggingService: LoggingService,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    private val appConfigService: AppConfigService,
    private val firmwareVersionUtil: FirmwareVersionUtil
) : ViewModel() {

    data class UIState (
        val firmwareAvailableBannerText : String = "",
        val currentFirmwareVersions: Map<String, String>? = null
    )

    /**
     * lateinit; assigned only when the active device also implements FirmwareService.
     */
    private lateinit var firmwareService: FirmwareService

    private val uiState: MutableStateFlow<UIState> = MutableStateFlow(UIState())

    /**
     * Read-only view of uiState, so only this ViewModel can change the state.
     */
    private val observeUIState: StateFlow<UIState> = uiState

    fun getObserveUIState() = observeUIState

    /**
     * setupObservingDeviceStatus assigns firmwareService, which initializeFirmwareVersions reads,
     * so these two calls must stay in this order.
     */
    init {
        setupObservingDeviceStatus()
        initializeFirmwareVersions()
    }

    /**
     * Looks up the FirmwareService of the currently connected device
     */
    private fun setupObservingDeviceStatus() {
        val connectedDevice = connectedDeviceManagerService.currentActiveDevice
        if (connectedDevice is FirmwareService) {
            firmwareService = connectedDevice
        } else {
            loggingService.error(TAG, "Cannot get FirmwareService for currently connected device")
        }
    }

    /**
     * Determines if the companion app knows about a new firmware update for the current device
     */
    fun isNewFirmwareAvailable(): Boolean {
        if (!::firmwareService.isInitialized) return false
        // Compares the versions the device reports with the target versions for that device.
        return firmwareVersionUtil.doesDeviceHaveAFirmwareUpdate(
            firmwareService.currentFirmwareVersions,
            firmwareService.targetFirmwareVersionsForDevice
        )
    }

    /**
     * Initialize the detailed firmware update screen based on the firmware versions and release notes
     * Note that release notes can be null - in that case - we will show a default string that says a new firmware is available
     */
    fun initializeFirmwareVersions() {
        if (!::firmwareService.isInitialized) return
        uiState.update { it.copy(
            firmwareAvailableBannerText = firmwareService.targetFirmwareShortReleaseNotes ?: context.getString(R.string.general_newFirmwareAvailable),
            currentFirmwareVersions = firmwareService.currentFirmwareVersions) }

        // watch the device's LiveData -> refresh the current firmware versions when new data is published
        viewModelScope.launch(Dispatchers.IO) {
            // The emitted value is ignored; each emission only triggers a re-read of
            // currentFirmwareVersions. Collection stops when viewModelScope is cancelled on clear.
            firmwareService.liveData.asFlow().collect {
                // Replaces only the version map and keeps the banner text set at initialization.
                uiState.update { it.copy(currentFirmwareVersions = firmwareService.currentFirmwareVersions) }
            }
        }
    }

    /**
     * Tied to the UI to let the user open the "Learn More" URL
     */
    fun openFirmwareAvailableLearnMoreURL() {
        // The URL comes from app config, so the link can change without an app update.
        requestOSOpenUrl(
            context,
            Uri.parse(appConfigService.firmwareUpdateLearnMoreUrl)
        )
    }
}
