/*
 * Runs the device connection screen: it checks Bluetooth and permissions, finds a supported
 * headset, tries to initialize it, and reports each stage as UI state or one-off navigation
 * events. Screen and button callbacks all lead into one start routine and one stop routine, which
 * own two coroutines. One coroutine watches the connector's discovery flag to show the searching
 * state. The other collects the connected-device flow and, for the first connected device, runs up
 * to four timed initialization attempts. These share timeoutCount, the two jobs and the dismiss
 * flag, so they assume the callbacks arrive from the screen in order.
 */
package com.belvenia.arctiscompanion.viewmodels

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.device_registration.ConnectionStep
import com.belvenia.arctiscompanion.device_registration.SupportedDevicesProvider
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothConnectorService
import com.belvenia.arctiscompanion.ui.assets.ImageResource
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider
import com.belvenia.arctiscompanion.util.launchBackground
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.getTAG
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies every dependency. Text is resolved here through the application context, so
 * UIState holds finished strings, while images and the content description stay as resource ids.
 */
@HiltViewModel
class DeviceConnectionActivityViewModel @Inject constructor(
    private val loggingService: LoggingService,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    private val appConfigService: AppConfigService,
    @ApplicationContext private val context: Context,
    private val supportedDevicesProvider: SupportedDevicesProvider,
    private val dispatchers: CoroutineDispatcherProvider
) : ViewModel() {

    // private
    private var deviceDiscoveryAndConnectionJob: Job? = null
    /**
     * Only a new start cancels this job; the stop routine does not. It therefore keeps watching
     * the discovery flag until the next start or until viewModelScope ends.
     */
    private var observeDeviceDiscoveryJob: Job? = null
    /**
     * Counts timed-out attempts for the current device. tryToConnectToDevice resets it to 0, each
     * timeout adds 1, and it is also the index into connectionTimeoutBackoffPolicy.
     */
    private var timeoutCount = 0
    /**
     * With 4, the attempts use timeoutCount 0, 1, 2 and 3 before the loop in connectToDevice gives
     * up.
     */
    private val maxNumberOfConnectionAttempts = 4

    /**
     * Created on the first onResume that passes the Bluetooth and permission checks, then kept for
     * the ViewModel's life. Before that, every ?. call on it does nothing.
     */
    private var bluetoothConnectionStateService: BluetoothConnectorService? = null
    /**
     * Set when the config screen closes and read by the next onResume, so that one return skips
     * the automatic restart.
     */
    private var didDismissDeviceConfigScreen: Boolean = false

    // Events
    sealed class UIEvent {
        /**
         * Sent when Bluetooth is off or permissions failed.
         */
        data object NavigateBluetoothPermissionDeniedScreen : UIEvent()
        /**
         * Carries the intent built by the matched supported device once its service reports it is
         * initialized.
         */
        data class NavigateToDeviceConfigScreen(val intent: Intent) : UIEvent()
    }

    /**
     * UNLIMITED capacity means trySend is not refused for lack of room. Events sent while nothing
     * collects are held, and receiveAsFlow hands each one to a single collector.
     */
    private val _uiEvent = Channel<UIEvent>(Channel.UNLIMITED)
    val uiEvent: Flow<UIEvent> = _uiEvent.receiveAsFlow()

    // UI state
    data class UIState(
        val statusImage: ImageResource = ImageResource(R.drawable.steellogo),
        val statusImageContentDescriptionRes: Int = R.string.general_steelseriesLogo,
        val shouldShowProgressBar: Boolean = false,
        val connectionTitleText: String = "",
        val connectionText: String = "",
        val connectionHelpText: String = "",
        val shouldShowHelpText: Boolean = false,
        val helpLinkText: String = "",
        val shouldShowHelpLink: Boolean = false,
        val helpLinkUrl: String = "",
        val shouldShowCancelButton: Boolean = false,
        val scanButtonText: String = "",
        val shouldShowScanButton: Boolean = false,
        val shouldShowPairingGuidesButton: Boolean = false,
        val shouldShowContactUsButton: Boolean = false,
        val shouldShowFirmwareUpdateButton: Boolean = false,
    )

    /**
     * Starts from the default UIState, with the logo image, every visibility flag false and empty
     * texts.
     */
    private val _uiState = MutableStateFlow(UIState())
    val uiState: StateFlow<UIState> get() = _uiState

    /**
     * Checked on every resume, so turning Bluetooth off or losing a permission while away
     * redirects before any connector work.
     */
    fun onResume(bluetoothEnabled: Boolean, permissionsFailure: Boolean) {
        if (!bluetoothEnabled || permissionsFailure) {
            _uiEvent.trySend(UIEvent.NavigateBluetoothPermissionDeniedScreen)
            return
        }

        // Built only once. getBluetoothAdapter()!! requires the phone to expose a Bluetooth
        // adapter and throws if it does not.
        if (bluetoothConnectionStateService == null) {
            bluetoothConnectionStateService = BluetoothConnectorService(
                loggingService,
                supportedDevicesProvider,
                connectedDeviceManagerService,
                getBluetoothAdapter()!!
            )
        }

        loggingService.debug(
            getTAG(),
            "Bluetooth connector service established, trying device connection."
        )

        // A resume that follows closing the config screen does not restart discovery. The flag is
        // then cleared, so later resumes do restart it.
        if (!didDismissDeviceConfigScreen) {
            startDeviceDiscoveryAndConnectionProcess()
        }
        didDismissDeviceConfigScreen = false
    }

    /**
     * Like the scan button, this goes through the start guard, so a call is ignored while a
     * connection job is active.
     */
    fun onBluetoothDeviceConnectionBroadcastReceiverConnected() {
        startDeviceDiscoveryAndConnectionProcess()
    }

    fun onScanForDevicesButtonClicked() {
        startDeviceDiscoveryAndConnectionProcess()
    }

    /**
     * Cancelling stops the search and shows the no-device state, unless the firmware-update state
     * is showing.
     */
    fun onCancelButtonClicked() {
        stopDeviceDiscoveryAndConnectionProcess()
    }

    /**
     * The flag is set before stopping so that the onResume that follows sees it.
     */
    fun onDeviceConfigScreenDismissed() {
        didDismissDeviceConfigScreen = true
        stopDeviceDiscoveryAndConnectionProcess()
    }

    /**
     * Ends the connection job; its completion handler also stops connector discovery.
     */
    fun onDestroy() {
        stopDeviceDiscoveryAndConnectionProcess()
    }

    /**
     * Same stop path, which leaves the screen in the no-device state unless it shows the
     * firmware-update state.
     */
    fun onSettingsScreenShown() {
        stopDeviceDiscoveryAndConnectionProcess()
    }

    private fun startDeviceDiscoveryAndConnectionProcess() {
        // Prevents duplicate connection jobs when several callbacks fire together. An ended or
        // cancelled job lets a new process begin.
        if (deviceDiscoveryAndConnectionJob?.isActive == true) {
            return
        }
        // The old observer is cancelled so that only one collector drives the searching UI.
        observeDeviceDiscoveryJob?.cancel()
        observeDeviceDiscoveryJob = viewModelScope.launchBackground(dispatchers) {
            // If the connector is still null, the safe call yields nothing and this coroutine ends
            // at once. A false value leaves the current UI unchanged.
            bluetoothConnectionStateService?.isPerformingDiscovery?.collect {
                if (it) {
                    updateUIToSearchingForHeadsetState()
                }
            }
        }
        // onStart covers a device that was already connected before collection began, and collect
        // covers later emissions. Each emission is handled only after the previous
        // tryToConnectToDevice call returns.
        deviceDiscoveryAndConnectionJob = viewModelScope.launchBackground(dispatchers) {
            connectedDeviceManagerService.connectionStateFlow.onStart {
                // Here the first device must also pass isDeviceConnected. The collect branch below
                // only requires the list to be non-empty.
                val device = connectedDeviceManagerService.connectedDevices.firstOrNull()
                    ?: return@onStart
                if (!connectedDeviceManagerService.isDeviceConnected(device)) {
                    return@onStart
                }
                tryToConnectToDevice(device)
            }.collect {
                val device = connectedDeviceManagerService.connectedDevices.firstOrNull()
                    ?: return@collect
                tryToConnectToDevice(device)
            }
        }.also {
            // Runs however the job ends (cancelled, failed or finished), so connector discovery
            // never outlives the connection job.
            it.invokeOnCompletion {
                bluetoothConnectionStateService?.stopDeviceDiscovery()
            }
        }

        // Discover supported devices and automatically create service instance and connect to device
        bluetoothConnectionStateService?.tryConnectingToDevices()
    }

    private fun stopDeviceDiscoveryAndConnectionProcess(
        shouldUpdateUI: Boolean = true,
    ) {
        // Cancelling this job also cancels a running connectToDevice loop and its state collector,
        // because they run inside it.
        deviceDiscoveryAndConnectionJob?.cancel()
        // Only update UI if we are currently in a state where we were searching for a headset so that we don't accidentally
        // update the UI to a cancel state if we are in a state like FirmwareUpdateRequired
        if (!shouldUpdateUI || _uiState.value.shouldShowFirmwareUpdateButton) {
            return
        }
        updateUIToNotSearchingOrConnectingToAnyHeadset()
    }

    /**
     * Check if device timeout count has exceeded the max attempts
     */
    private val hasDeviceInitializationExceededMaxAttempts: Boolean
        get() = this.timeoutCount >= this.maxNumberOfConnectionAttempts

    /**
     * Define a backoff policy for connection timeout, where the value is how long to wait before timing out the connection attempt i.e. [15, 15, 15, 15] seconds means that the connection will timeout after 15 seconds four times before giving up.
     *
     */
    private val connectionTimeoutBackoffPolicy by lazy {
        // timeoutCount indexes this list, so it needs at least maxNumberOfConnectionAttempts
        // entries. Four 15-second entries give at most 60 seconds before the error state.
        listOf(15.seconds, 15.seconds, 15.seconds, 15.seconds)
    }

    /**
     * Handles the process of connecting to a [BluetoothDevice] that is physically connected to the phone but isn't necessarily initialized into the SteelSeries app.
     *
     * Once the device reports that it is initialized, navigation to its config screen is requested. Until then, we enter a retry flow where the service
     * waits for the device to respond after initialization for a specified period of time via [connectionTimeoutBackoffPolicy]. If we exceed
     * the limit of attempts in total, we destroy the service, update the UI, and abort the initialization process of the headset.
     */
    private suspend fun connectToDevice(device: BluetoothDevice, deviceName: String) {
        coroutineScope {
            // The lookup uses the device's own name; the deviceName parameter is used only in log
            // text.
            val supportedDeviceData = supportedDevicesProvider.getSupportedDeviceForBluetoothDeviceName(device.name)

            if (supportedDeviceData == null) {
                throw IllegalArgumentException("Device with name ${device.name} not found. This should not happen because we should only discover supported devices before we try to connect.")
            }

            // Kept outside the loop so each attempt can cancel the previous attempt's state
            // collector.
            var connectionStateJob: Job? = null

            // Continuously attempt to connect to the device until we reach the max number of attempts. This is in the case where the service times out because the device never responded.
            while (!hasDeviceInitializationExceededMaxAttempts) {
                loggingService.debug(
                    getTAG(),
                    "Connecting to device: $deviceName. number of timeouts: $timeoutCount"
                )

                // Create the bluetooth service for the supported device
                val service = supportedDeviceData.getBluetoothService(device)!!

                // Once the headset is initialized, navigate to its config screen
                val initializedCallback = object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        // The callback fires on any change to isInitialized, but only a true value
                        // stops the process and requests navigation.
                        if ((sender as ObservableBoolean).get()) {
                            // This cancels the job running this loop. The pending delay then
                            // throws, the finally block removes this callback, and the loop does
                            // not retry.
                            stopDeviceDiscoveryAndConnectionProcess(shouldUpdateUI = false)
                            val intent = supportedDeviceData.getDeviceConfigScreenIntent(context)
                            _uiEvent.trySend(UIEvent.NavigateToDeviceConfigScreen(intent))
                        }
                    }
                }
                service.isInitialized.addOnPropertyChangedCallback(initializedCallback)

                connectionStateJob?.cancel() // Cancel previous instance if exists
                // Launched in the coroutineScope, so the last collector is still a child when the
                // loop ends. The stop call after the loop cancels it along with the enclosing job.
                connectionStateJob = launch {
                    service.connectionState.collect { newState ->
                        when (newState) {
                            is ConnectionStep.HeadsetInitializationProgress -> {
                                loggingService.debug(
                                    getTAG(),
                                    "Connection state changed for $deviceName: ${newState.humanReadableText}"
                                )
                                // Only the connection text changes, so the connecting layout from
                                // tryToConnectToDevice stays in place.
                                _uiState.value = _uiState.value.copy(
                                    connectionText = newState.humanReadableText
                                )
                            }
                            is ConnectionStep.FirmwareUpdateRequired -> {
                                // Stopping first may show the no-device state, because the
                                // firmware flag is still false; the next line replaces it. The
                                // following calls do not suspend, so they still run after the
                                // cancel.
                                stopDeviceDiscoveryAndConnectionProcess()
                                updateUIToFirmwareUpdateRequiredState(newState.minimumRequiredVersion)
                                service.destroy()
                            }
                            // A null step means no progress yet and leaves the UI as it is.
                            null -> {}
                        }
                    }
                }

                // Registers this attempt's service with the device manager before the timeout
                // starts.
                connectedDeviceManagerService.setCurrentActiveDevice(
                    service,
                    device
                )
                // Picks this attempt's timeout, for example entry 2 (15s) on the third attempt.
                val connectionTimeoutDuration =
                    connectionTimeoutBackoffPolicy[timeoutCount]
                val connectionTimeoutBackoffDurationInSeconds =
                    connectionTimeoutDuration.inWholeSeconds

                // Wait until the alloted timeout has passed and if the device never initialized, service destroyed and we continue through the while loop again.
                try {
                    // Cancellation from the initialized callback, the firmware branch or any stop
                    // call is thrown here, and finally still detaches the callback.
                    delay(connectionTimeoutDuration)
                } finally {
                    service.isInitialized.removeOnPropertyChangedCallback(initializedCallback)
                }

                loggingService.debug(
                    getTAG(),
                    "Device initialization timed out for $deviceName after $connectionTimeoutBackoffDurationInSeconds seconds! Timeout #$timeoutCount. Retrying..."
                )
                // Reached only if the device did not initialize in time. The service is destroyed
                // before the counter moves, so the next attempt starts clean.
                service.destroy()
                timeoutCount++
            }

            // Runs only after every attempt in the backoff policy has timed out.
            loggingService.error(getTAG(), "Device initialization for ${device.name} exceeded the maximum allowed attempts.")

            // Cancel everything and mute the BT discovery operations
            stopDeviceDiscoveryAndConnectionProcess()
            // Stopping first set the no-device state; this replaces it with the error state. No
            // suspension comes between them, so both run despite the cancel.
            updateUIToErrorState()
        }
    }

    /**
     * Returns null when the system has no BluetoothManager or it has no adapter.
     */
    private fun getBluetoothAdapter(): BluetoothAdapter? =
        ContextCompat.getSystemService(context, BluetoothManager::class.java)?.adapter

    /**
     * Discovery stops and the connecting state shows even if the name check below then returns
     * early.
     */
    private suspend fun tryToConnectToDevice(device: BluetoothDevice) {
        bluetoothConnectionStateService?.stopDeviceDiscovery()
        updateUIToConnectedToHeadsetState()
        val deviceName = device.name ?: return
        loggingService.debug(getTAG(), "Creating bluetooth service for $deviceName")
        // Each new device gets the full set of attempts, even when an earlier device used some up.
        timeoutCount = 0 // Reset connection tries
        connectToDevice(device, device.name)
    }

    /**
     * Every updateUI function copies the current state. Fields not named keep their previous
     * values; here connectionHelpText is kept, though it is hidden.
     */
    private fun updateUIToNotSearchingOrConnectingToAnyHeadset() {
        _uiState.value = _uiState.value.copy(
            statusImage = ImageResource(R.drawable.steellogo),
            statusImageContentDescriptionRes = R.string.general_steelseriesLogo,
            shouldShowProgressBar = false,
            connectionTitleText = context.getString(R.string.connection_noDeviceFound),
            connectionText = context.getString(R.string.connection_ensureDevicePoweredOn),
            shouldShowHelpText = false,
            helpLinkText = context.getString(R.string.connection_seeSupportedDevices),
            shouldShowHelpLink = true,
            helpLinkUrl = appConfigService.supportedDevicesUrl,
            shouldShowCancelButton = false,
            scanButtonText = context.getString(R.string.connection_searchAgain),
            shouldShowScanButton = true,
            shouldShowPairingGuidesButton = true,
            shouldShowContactUsButton = false,
            shouldShowFirmwareUpdateButton = false
        )
    }

    /**
     * The cancel button is shown and the scan button is hidden and emptied, so a search cannot be
     * started twice from the UI.
     */
    private fun updateUIToSearchingForHeadsetState() {
        _uiState.value = _uiState.value.copy(
            statusImage = ImageResource(R.drawable.searching),
            statusImageContentDescriptionRes = R.string.connection_searchingForYourDevice,
            shouldShowProgressBar = true,
            connectionTitleText = context.getString(R.string.connection_searchingForYourDevice),
            connectionText = context.getString(R.string.connection_ensureDeviceInBluetoothMode),
            connectionHelpText = context.getString(R.string.connection_needHelp),
            shouldShowHelpText = true,
            helpLinkText = context.getString(R.string.connection_viewTheFAQ),
            shouldShowHelpLink = true,
            helpLinkUrl = appConfigService.connectHelpUrl,
            shouldShowCancelButton = true,
            scanButtonText = "",
            shouldShowScanButton = false,
            shouldShowPairingGuidesButton = false,
            shouldShowContactUsButton = false,
            shouldShowFirmwareUpdateButton = false
        )
    }

    /**
     * helpLinkText, helpLinkUrl and connectionHelpText keep their old values but are hidden.
     * Progress text is later replaced by HeadsetInitializationProgress steps.
     */
    private fun updateUIToConnectedToHeadsetState() {
        _uiState.value = _uiState.value.copy(
            statusImage = ImageResource(R.drawable.headset),
            statusImageContentDescriptionRes = R.string.general_steelseriesLogo,
            shouldShowProgressBar = true,
            connectionTitleText = context.getString(R.string.connection_connecting),
            connectionText = context.getString(R.string.connection_initializingYourDevice),
            shouldShowHelpText = false,
            shouldShowHelpLink = false,
            shouldShowCancelButton = true,
            scanButtonText = "",
            shouldShowScanButton = false,
            shouldShowPairingGuidesButton = false,
            shouldShowContactUsButton = false,
            shouldShowFirmwareUpdateButton = false,
            )
    }

    /**
     * The scan button returns as a retry, and pressing it runs the whole start routine again.
     */
    private fun updateUIToErrorState() {
        _uiState.value = _uiState.value.copy(
            statusImage = ImageResource(R.drawable.steellogo),
            statusImageContentDescriptionRes = R.string.general_steelseriesLogo,
            shouldShowProgressBar = false,
            connectionTitleText = context.getString(R.string.connection_errorTitle),
            connectionText = context.getString(R.string.connection_errorText),
            connectionHelpText = context.getString(R.string.connection_errorHelpText),
            shouldShowHelpText = true,
            helpLinkText = context.getString(R.string.connection_errorHelpLink),
            shouldShowHelpLink = true,
            helpLinkUrl = appConfigService.initializationHelpUrl,
            shouldShowCancelButton = false,
            scanButtonText = context.getString(R.string.connection_errorRetryButton),
            shouldShowScanButton = true,
            shouldShowPairingGuidesButton = false,
            shouldShowContactUsButton = true,
            shouldShowFirmwareUpdateButton = false
        )
    }

    /**
     * Setting shouldShowFirmwareUpdateButton makes later stop calls leave this state alone.
     * minimumFirmwareVersion is formatted into the connection text.
     */
    private fun updateUIToFirmwareUpdateRequiredState(minimumFirmwareVersion: String) {
        _uiState.value = _uiState.value.copy(
            statusImage = ImageResource(R.drawable.warning_triangle_large),
            statusImageContentDescriptionRes = R.string.general_warning,
            shouldShowProgressBar = false,
            connectionTitleText = context.getString(R.string.general_firmwareOutOfDate),
            connectionText = context.getString(R.string.general_yourDeviceFirmwareNeedsAnUpdate, minimumFirmwareVersion),
            shouldShowHelpText = false,
            shouldShowHelpLink = false,
            shouldShowCancelButton = false,
            shouldShowScanButton = false,
            shouldShowPairingGuidesButton = true,
            shouldShowContactUsButton = false,
            shouldShowFirmwareUpdateButton = true,
            )
    }
}
