/*
 * Backs the Nova Elite headset settings screen. The init block, placed after the properties it
 * uses, looks up the active device service and sends DismissDeviceConfigScreen when that device is
 * not a Nova Elite or has no state. Otherwise it seeds a loading UIState and registers a
 * forever-observer on the headset LiveData. That observer maps each headset update into display
 * fields (preset names, call option text, noise control icon, mic noise reduction levels) with a
 * compare-and-set loop, and refreshes firmware notifications once metadata is handled. Handlers
 * either update local state or launch background jobs that call service setters, and
 * noiseControlModeBeforeOff links the noise toggle, slider and mode buttons.
 */
package com.belvenia.arctiscompanion.viewmodels

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.components.banner.BannerInfo
import com.belvenia.arctiscompanion.components.banner.BannerTitle
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.extensions.requestOSOpenUrl
import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyService
import com.belvenia.arctiscompanion.models.device.BluetoothCallOption
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.TypeformDeviceUtil
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteANCLevel
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteMicNoiseReduction
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteNoiseControlType
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteState
import com.belvenia.arctiscompanion.models.device.novaElite.NovaEliteVolumeLimiter
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService
import com.belvenia.arctiscompanion.services.bluetooth.devices.NovaEliteBTService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.FirmwareService
import com.belvenia.arctiscompanion.services.deviceMetadata.DeviceMetadataService
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil
import com.belvenia.arctiscompanion.ui.assets.ImageResource
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType
import com.belvenia.arctiscompanion.ui.ui_components.SliderRange
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider
import com.belvenia.arctiscompanion.util.launchBackground
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import kotlinx.coroutines.CoroutineScope

/**
 * Hilt supplies every dependency; context is the application context and is used for strings and
 * for opening URLs.
 */
@HiltViewModel
class NovaEliteActivityViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val loggingService: LoggingService,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    private val deviceMetadataService: DeviceMetadataService,
    private val appConfigService: AppConfigService,
    private val npsSurveyService: NPSSurveyService,
    private val androidEnvironmentService: AndroidEnvironmentService,
    private val appIDsService: AppIDsService,
    private val firmwareVersionUtil: FirmwareVersionUtil,
    private val dispatchers: CoroutineDispatcherProvider,
) : ViewModel() {

    enum class NovaEliteSettingsTabType {
        AUDIO,
        MICROPHONE,
    }

    /**
     * Remembered so onCleared removes the observer from the same LiveData it was added to.
     */
    private var headsetStateChangedLiveData: LiveData<HeadsetState>? = null
    private var saveIconCallback: (() -> Unit)? = null
    /**
     * Set in setup only when the active device is a NovaEliteBTService; it stays null otherwise,
     * so every handler's service call is skipped.
     */
    internal var novaEliteBTService: NovaEliteBTService? = null

    /**
     * Unlimited buffer: events sent during init wait until the screen collects, and each is
     * delivered to one collector.
     */
    internal val _uiEvent = Channel<UIEvent>(Channel.UNLIMITED)
    val uiEvent: Flow<UIEvent> = _uiEvent.receiveAsFlow()

    /**
     * Holds both the raw device state and derived display fields. The boom and on-ear noise
     * reduction values here are zeroed when that mic's reduction is off, while device keeps the
     * raw levels. The ANC and transparency bounds are service constants converted to Int.
     */
    data class UIState(
        val device: NovaEliteState? = null,
        val btEQPresetLongName: String = "",
        val twoFourGhzEQPresetLongName: String = "",
        val micEQPresetLongName: String = "",
        val isSavingSettings: Boolean = false,
        val notificationsAvailable: Boolean = false,
        val banner: BannerInfo? = null,
        val selectedSettingsTab: NovaEliteSettingsTabType = NovaEliteSettingsTabType.AUDIO,
        val selectedAudioMode: DeviceRadioType = DeviceRadioType.TWO_FOUR_GHZ,
        val micVolumeSliderRange: SliderRange = SliderRange(min = 1, max = 10, step = 1),
        val boomSidetoneSliderRange: SliderRange = SliderRange(min = 0, max = 10, step = 1),
        val onEarSidetoneSliderRange: SliderRange = SliderRange(min = 0, max = 10, step = 1),
        val muteBrightnessSliderRange: SliderRange = SliderRange(min = 0, max = 10, step = 1),
        val boomNoiseReductionRange: SliderRange = SliderRange(min = 0, max = 3, step = 1),
        val onEarNoiseReductionTitle: String = "",
        val onEarNoiseReductionRange: SliderRange = SliderRange(min = 0, max = 3, step = 1),
        val boomNoiseReduction: Int = 0,
        val onEarNoiseReduction: Int = 0,
        val ancSliderRange: SliderRange = SliderRange(min = NovaEliteBTService.minANCValue.toInt(), max = NovaEliteBTService.maxANCValue.toInt(), step = NovaEliteBTService.stepANCValue.toInt()),
        val transparencySliderRange: SliderRange = SliderRange(min = NovaEliteBTService.minTransparencyValue.toInt(), max = NovaEliteBTService.maxTransparencyValue.toInt(), step = NovaEliteBTService.stepTransparencyValue.toInt()),
        val volumeLimiterIsEnabled: Boolean = true,
        val bluetoothCallOption: BluetoothCallOption = BluetoothCallOption.DO_NOTHING,
        val bluetoothCallOptionText: String = "",
        val noiseControlIcon: Int? = null,
        val showNPSSurvey: Boolean = false
    )

    sealed class UIEvent {
        data class NavigateToEqPresetList(val forEQPresetPeripheral: EQPresetPeripheral) : UIEvent()
        data object NavigateToSettingsScreen : UIEvent()
        data object TriggerAppReviewFlow : UIEvent()
        data object DismissDeviceConfigScreen : UIEvent()
    }

    /**
     * Declared before init, so it already exists when setup writes to it.
     */
    private val uiState: MutableStateFlow<UIState> = MutableStateFlow(UIState())
    /**
     * Null unless the bound service implements FirmwareService.
     */
    fun getFirmwareService(): FirmwareService? {
        return novaEliteBTService as? FirmwareService
    }

    val observeUIState: StateFlow<UIState>
        get() = uiState

    /**
     * Saves unsaved changes before navigating; with no service or no headset state, only
     * navigation happens.
     */
    fun onSettingsButtonClicked() {
        novaEliteBTService?.let { novaEliteBTService ->
            novaEliteBTService.headsetState?.let { headsetState ->
                if (headsetState.pendingChanges) {
                    loggingService.debug(
                        TAG,
                        "Navigating into SettingsBottomSheetFragment with pending changes. Saving...",
                    )
                    novaEliteBTService?.saveProfile()
                }
            }
        }
        _uiEvent.trySend(UIEvent.NavigateToSettingsScreen)
    }

    /**
     * The first early return leaves novaEliteBTService null, and the second returns after setting
     * it. The seeded state is written before the observer is added, so the observer's first call
     * fills it in.
     */
    private fun setupObservingDeviceStatus() {
        val connectedDevice = connectedDeviceManagerService.currentActiveDevice
        val novaEliteBTService = connectedDevice as? NovaEliteBTService
        if (novaEliteBTService == null) {
            loggingService.debug(TAG, "There is not active device connected for the Nova Elite")
            _uiEvent.trySend(UIEvent.DismissDeviceConfigScreen)
            return
        } else {
            this.novaEliteBTService = novaEliteBTService
        }
        val deviceState = (novaEliteBTService.liveData.value as? NovaEliteState)
        if (deviceState == null) {
            loggingService.error(
                TAG,
                "Nova Elite device state is null. This should not happen if the device settings screen has launched.",
            )
            _uiEvent.trySend(UIEvent.DismissDeviceConfigScreen)
            return
        }

        // Runs until viewModelScope is cancelled, sending DismissDeviceConfigScreen on each
        // disconnection.
        viewModelScope.launch {
            observeConnectionState(novaEliteBTService, this)
        }

        // The loading text stays in each preset name until a headset update carries a non-null
        // name, because the observer keeps the previous value on null.
        uiState.value = UIState( // Initial loading UI State
            device = deviceState,
            btEQPresetLongName = context.getString(R.string.deviceSetting_equalizer_loading),
            twoFourGhzEQPresetLongName = context.getString(R.string.deviceSetting_equalizer_loading),
            micEQPresetLongName = context.getString(R.string.deviceSetting_equalizer_loading),
            onEarNoiseReductionTitle = context.getString(R.string.deviceSetting_onEarMic),
        )
        // Requires a Bluetooth address on the service, because getShouldShowNPSSurvey applies !!
        // to it.
        uiState.update { state ->
            state.copy(showNPSSurvey = getShouldShowNPSSurvey())
        }

        val headsetStateChanged = novaEliteBTService.liveData
        // observeForever is not bound to a lifecycle, so the removal in onCleared is what stops
        // updates from reaching a cleared ViewModel. If the LiveData already holds a value, it is
        // delivered to the observer right away.
        headsetStateChanged.observeForever(headsetStateChangedObserver)
        headsetStateChangedLiveData = headsetStateChanged

        // Runs on IO in viewModelScope, and flashSaveIndicator ignores calls while the indicator
        // is already on.
        saveIconCallback = {
            viewModelScope.launch(Dispatchers.IO) {
                flashSaveIndicator()
            }
        }
        novaEliteBTService.saveIconAnimationStartCallback = saveIconCallback

        // Seeds the remembered mode: TRANSPARENT maps to TRANSPARENCY, while ANC and OFF both map
        // to ANC, so turning the toggle on from OFF restores ANC.
        val noiseCancelMode = deviceState.noiseCancelMode
        noiseControlModeBeforeOff = when (noiseCancelMode) {
            NovaEliteNoiseControlType.TRANSPARENT -> NoiseControlType.TRANSPARENCY
            else -> NoiseControlType.ANC
        }

        triggerAppReviewFlow()
    }

    /**
     * Waits ten seconds in viewModelScope; clearing the ViewModel sooner cancels it and no review
     * event is sent.
     */
    fun triggerAppReviewFlow() {
        viewModelScope.launchBackground(dispatchers) {
            delay(10000L)
            _uiEvent.trySend(UIEvent.TriggerAppReviewFlow)
        }
    }

    /**
     * Both references are dropped here: the forever-observer, which nothing else removes, and the
     * service callback, but only if it is still this instance's.
     */
    override fun onCleared() {
        headsetStateChangedLiveData?.removeObserver(headsetStateChangedObserver)
        // Only this ViewModel's own callback is removed, not one a newer screen has set since.
        if (novaEliteBTService?.saveIconAnimationStartCallback === saveIconCallback) {
            novaEliteBTService?.saveIconAnimationStartCallback = null
        }
        super.onCleared()
    }

    /**
     * Must be assigned before init runs, because setup passes it to observeForever. The cast
     * assumes the LiveData carries only NovaEliteState and throws on anything else. A null call
     * option is shown as DO_NOTHING.
     */
    private val headsetStateChangedObserver = Observer<HeadsetState> { headsetStateUpdate ->
        val headsetState = headsetStateUpdate as NovaEliteState
        // We can update to the latest HeadsetState object whenever it is updated
        val bluetoothCallOption = headsetState.bluetoothCallOption ?: BluetoothCallOption.DO_NOTHING
        var isDone = false
        // Rebuilds from the latest state and retries whenever another writer changed uiState in
        // between, since compareAndSet succeeds only if the value is still the one read. A tab
        // switch made meanwhile is therefore kept.
        while (!isDone) {
            uiState.value.let { state ->
                val btEQPresetLongName = headsetState.btEQPresetLongName ?: state.btEQPresetLongName
                val twoFourGhzEQPresetLongName = headsetState.twoFourGhzEQPresetLongName ?: state.twoFourGhzEQPresetLongName
                val micEQPresetLongName = headsetState.micEQPresetLongName ?: state.micEQPresetLongName
                val bluetoothCallOptionText = when (bluetoothCallOption) {
                    BluetoothCallOption.DO_NOTHING -> context.getString(R.string.deviceSetting_bluetoothCallOptions_doNothing)
                    BluetoothCallOption.LOWER_VOLUME -> context.getString(R.string.deviceSetting_bluetoothCallOptions_lowerVolume)
                    BluetoothCallOption.MUTE -> context.getString(R.string.deviceSetting_bluetoothCallOptions_mute)
                }
                val volumeLimiterIsEnabled = headsetState.volumeLimiter == NovaEliteVolumeLimiter.ENABLED
                val noiseControlIconDrawableId = getNoiseControlIcon(headsetState.noiseCancelMode)
                // Example: ON_EAR_ON with boom level 2 and on-ear level 3 gives boomNoiseReduction
                // 0 and onEarNoiseReduction 3, while BOTH_ON gives 2 and 3.
                val boomNoiseReduction = when (headsetState.micNoiseReductionState) {
                    NovaEliteMicNoiseReduction.BOOM_ON, NovaEliteMicNoiseReduction.BOTH_ON -> headsetState.boomNoiseReduction
                    else -> 0
                }
                val onEarNoiseReduction = when (headsetState.micNoiseReductionState) {
                    NovaEliteMicNoiseReduction.ON_EAR_ON, NovaEliteMicNoiseReduction.BOTH_ON -> headsetState.onEarNoiseReduction
                    else -> 0
                }
                val newState = state.copy(
                    device = headsetState,
                    btEQPresetLongName = btEQPresetLongName,
                    twoFourGhzEQPresetLongName = twoFourGhzEQPresetLongName,
                    micEQPresetLongName = micEQPresetLongName,
                    boomNoiseReduction = boomNoiseReduction,
                    onEarNoiseReduction = onEarNoiseReduction,
                    volumeLimiterIsEnabled = volumeLimiterIsEnabled,
                    bluetoothCallOption = bluetoothCallOption,
                    bluetoothCallOptionText = bluetoothCallOptionText,
                    noiseControlIcon = noiseControlIconDrawableId,
                )
                isDone = uiState.compareAndSet(state, newState)
            }
        }
        // Firmware badge and banner are re-evaluated on each update, but only once the service
        // reports its metadata handled.
        if (novaEliteBTService?.metadataHandled == true) {
            handleFirmwareAvailabilityNotifications()
        }
    }

    /**
     * Null firmware services pass null versions; the verdict comes entirely from
     * FirmwareVersionUtil.
     */
    fun isNewFirmwareAvailable(): Boolean {
        return firmwareVersionUtil.doesDeviceHaveAFirmwareUpdate(
            currentVersions = getFirmwareService()?.currentFirmwareVersions,
            targetVersions = getFirmwareService()?.targetFirmwareVersionsForDevice,
        )
    }

    /**
     * Null when either the device id or the target versions are missing, and callers treat null as
     * unknown.
     */
    fun getHasOpenedFirmwareFragment(): Boolean? {
        val deviceId = novaEliteBTService?.connectedDevice?.connectedDevice?.id
        val targetFirmwareVersions = getFirmwareService()?.targetFirmwareVersionsForDevice
        return deviceId?.let { deviceId ->
            targetFirmwareVersions?.let { targetFirmwareVersions ->
                deviceMetadataService.hasOpenedFirmwareFragment(deviceId, targetFirmwareVersions)
            }
        }
    }

    fun getHasClosedFirmwareUpdateBanner(): Boolean? {
        val deviceId = novaEliteBTService?.connectedDevice?.connectedDevice?.id
        val targetFirmwareVersions = getFirmwareService()?.targetFirmwareVersionsForDevice
        return deviceId?.let { deviceId ->
            targetFirmwareVersions?.let { targetFirmwareVersions ->
                deviceMetadataService.hasClosedFirmwareUpdateBanner(deviceId, targetFirmwareVersions)
            }
        }
    }

    /**
     * Built once during construction, after the constructor has set context. The banner handlers
     * compare the current banner with this instance.
     */
    private val firmwareBannerInfo = BannerInfo(
        icon = ImageResource(
            imageRes = R.drawable.warning,
            contentDescription = context.getString(R.string.general_warning),
        ),
        title = BannerTitle(
            text = context.getString(R.string.general_newFirmwareAvailable),
            color = com.belvenia.arctiscompanion.ui.R.color.grey_100,
        ),
        ctaTitle = BannerTitle(
            text = context.getString(R.string.general_learnMore),
            color = com.belvenia.arctiscompanion.ui.R.color.blue_100,
        ),
    )

    /**
     * The badge needs an available update and a fragment known to be unopened. The banner is added
     * only into an empty slot when known unclosed, and removed only when known closed and it is
     * the current banner. Example: update available with closed flag null, so the banner stays as
     * it is.
     */
    fun handleFirmwareAvailabilityNotifications() {
        val firmwareUpdateAvailable = isNewFirmwareAvailable()
        uiState.update { state ->
            state.copy(notificationsAvailable = (firmwareUpdateAvailable == true && getHasOpenedFirmwareFragment() == false))
        }
        if (firmwareUpdateAvailable == true && getHasClosedFirmwareUpdateBanner() == false) {
            if (uiState.value.banner == null) {
                uiState.update { state ->
                    state.copy(
                        banner = firmwareBannerInfo,
                    )
                }
            }
        } else if (firmwareUpdateAvailable == true && getHasClosedFirmwareUpdateBanner() == true) {
            if (uiState.value.banner == firmwareBannerInfo) {
                uiState.update { state ->
                    state.copy(
                        banner = null,
                    )
                }
            }
        }
    }

    fun onAudioSettingsTabClicked() {
        uiState.update { state ->
            state.copy(selectedSettingsTab = NovaEliteSettingsTabType.AUDIO)
        }
    }

    fun onMicrophoneSettingsTabClicked() {
        uiState.update { state ->
            state.copy(selectedSettingsTab = NovaEliteSettingsTabType.MICROPHONE)
        }
    }

    /**
     * Stores the mode in UIState only, with nothing sent to the headset.
     */
    fun onBluetoothAudioModeButtonClicked() {
        uiState.update { state ->
            state.copy(selectedAudioMode = DeviceRadioType.BLUETOOTH)
        }
    }

    fun onTwoFourGHZAudioModeButtonClicked() {
        uiState.update { state ->
            state.copy(selectedAudioMode = DeviceRadioType.TWO_FOUR_GHZ)
        }
    }

    /**
     * Passes the peripheral through unchanged as the navigation target.
     */
    fun onEqualizerButtonClicked(peripheral: EQPresetPeripheral) {
        _uiEvent.trySend(UIEvent.NavigateToEqPresetList(peripheral))
    }

    /**
     * Like the other slider handlers below, it launches a background job and returns it; with no
     * bound service nothing is sent.
     */
    fun onMicVolumeSliderValueChange(value: Int): Job {
        return viewModelScope.launchBackground(dispatchers) {
            novaEliteBTService?.setMicVolume(value)
        }
    }

    fun onBoomSidetoneSliderValueChange(value: Int): Job {
        return viewModelScope.launchBackground(dispatchers) {
            novaEliteBTService?.setSidetoneVolume(value)
        }
    }

    fun onOnEarSidetoneSliderValueChange(value: Int): Job {
        return viewModelScope.launchBackground(dispatchers) {
            novaEliteBTService?.setOnEarSidetoneVolume(value)
        }
    }

    fun onMuteLEDBrightnessSliderValueChange(value: Int): Job {
        return viewModelScope.launchBackground(dispatchers) {
            novaEliteBTService?.setMuteBrightness(value)
        }
    }

    /**
     * Converts the switch into the service's integer form: 1 for enabled, 0 for disabled.
     */
    fun onVolumeLimiterValueChange(isVolumeLimiterEnabled: Boolean): Job {
        return viewModelScope.launchBackground(dispatchers) {
            val modifiedProperty = if (isVolumeLimiterEnabled) 1 else 0
            novaEliteBTService?.setVolumeLimiter(modifiedProperty)
        }
    }

    /**
     * Each call option button sends a fixed option. The option shown in UIState is taken only from
     * headset updates, not set here.
     */
    fun onBluetoothMuteSelection(): Job {
        return viewModelScope.launchBackground(dispatchers) {
            novaEliteBTService?.setBluetoothCallOptions(BluetoothCallOption.MUTE)
        }
    }

    fun onBluetoothLowerVolumeSelection(): Job {
        return viewModelScope.launchBackground(dispatchers) {
            novaEliteBTService?.setBluetoothCallOptions(BluetoothCallOption.LOWER_VOLUME)
        }
    }

    fun onBluetoothDoNothingSelection(): Job {
        return viewModelScope.launchBackground(dispatchers) {
            novaEliteBTService?.setBluetoothCallOptions(BluetoothCallOption.DO_NOTHING)
        }
    }

    /**
     * Saves on every pause, so changes are stored even when the screen is left without using the
     * settings button.
     */
    fun onPause() {
        loggingService.debug(TAG, "onPause - Saving...")
        novaEliteBTService?.saveProfile()
    }

    /**
     * The last mode that was not OFF. The toggle and the slider read it, and setup and the two
     * mode buttons write it.
     */
    var noiseControlModeBeforeOff: NoiseControlType = NoiseControlType.ANC

    // Runs after the default above so the mode read from the device state is kept
    init {
        setupObservingDeviceStatus()
    }

    /**
     * On restores the remembered mode and off sends OFF, so the ANC or transparency choice
     * survives switching off.
     */
    fun onNoiseControlToggleChange(value: Boolean): Job {
        return viewModelScope.launchBackground(dispatchers) {
            applyNoiseControlToggle(value)
        }
    }

    /**
     * Reads the value according to the remembered mode. For ANC it is converted to
     * NovaEliteANCLevel, and a value with no matching level is logged and dropped. For
     * transparency the raw integer is sent.
     */
    fun onNoiseControlSliderChange(value: Int): Job {
        return viewModelScope.launchBackground(dispatchers) {
            if (noiseControlModeBeforeOff == NoiseControlType.ANC) {
                val ancLevel = NovaEliteANCLevel.fromInt(value)
                if (ancLevel == null) {
                    loggingService.error(TAG, "Unexpected ANC level value: $value")
                    return@launchBackground
                }
                novaEliteBTService?.setANCLevel(ancLevel)
            } else if (noiseControlModeBeforeOff == NoiseControlType.TRANSPARENCY) {
                novaEliteBTService?.setTransparencyLevel(value)
            }
        }
    }

    /**
     * The remembered mode is updated inside the background job, before the new mode is sent.
     */
    fun onANCButtonClicked(): Job {
        return viewModelScope.launchBackground(dispatchers) {
            noiseControlModeBeforeOff = NoiseControlType.ANC
            novaEliteBTService?.setNoiseControl(NoiseControlType.ANC)
        }
    }

    fun onTransparencyButtonClicked(): Job {
        return viewModelScope.launchBackground(dispatchers) {
            noiseControlModeBeforeOff = NoiseControlType.TRANSPARENCY
            novaEliteBTService?.setNoiseControl(NoiseControlType.TRANSPARENCY)
        }
    }

    /**
     * Sends both levels together: the new boom value plus the on-ear level from the raw device
     * state. It is skipped when there is no device state. Example: boom 2 with a stored on-ear
     * level of 1 sends (2, 1).
     */
    fun onBoomMicReductionChange(value: Int): Job {
        return viewModelScope.launchBackground(dispatchers) {
            val onEarNoiseReduction = uiState.value.device?.onEarNoiseReduction ?: return@launchBackground
            novaEliteBTService?.setMicNoiseReduction(value, onEarNoiseReduction)
        }
    }

    /**
     * Mirror of the boom handler: the stored boom level is paired with the new on-ear value.
     */
    fun onEarMicReductionChange(value: Int): Job {
        return viewModelScope.launchBackground(dispatchers) {
            val boomNoiseReduction = uiState.value.device?.boomNoiseReduction ?: return@launchBackground
            novaEliteBTService?.setMicNoiseReduction(boomNoiseReduction, value)
        }
    }

    /**
     * Only the firmware banner has close handling; any other banner value matches no branch.
     */
    fun onBannerClosed() {
        when (uiState.value.banner) {
            firmwareBannerInfo -> { onFirmwareBannerClosed() }
        }
    }

    fun openBannerCallToActionButtonClicked() {
        when (uiState.value.banner) {
            firmwareBannerInfo -> { openFirmwareAvailableBannerLearnMoreURL() }
        }
    }

    /**
     * Records the opened flag and refreshes only when an update exists and both the device id and
     * target versions are known; otherwise nothing changes.
     */
    fun onFirmwareFragmentOpened() {
        if (isNewFirmwareAvailable() == true) {
            val deviceId = novaEliteBTService?.connectedDevice?.connectedDevice?.id
            val targetFirmwareVersions = getFirmwareService()?.targetFirmwareVersionsForDevice
            deviceId?.let { deviceId ->
                targetFirmwareVersions?.let { targetFirmwareVersions ->
                    deviceMetadataService.setOpenedFirmwareFragment(deviceId, targetFirmwareVersions, true)
                    handleFirmwareAvailabilityNotifications()
                }
            }
        }
    }

    /**
     * Records the closed flag for these target versions, and the refresh then removes the firmware
     * banner from the state.
     */
    fun onFirmwareBannerClosed() {
        if (isNewFirmwareAvailable() == true) {
            val deviceId = novaEliteBTService?.connectedDevice?.connectedDevice?.id
            val targetFirmwareVersions = getFirmwareService()?.targetFirmwareVersionsForDevice
            deviceId?.let { deviceId ->
                targetFirmwareVersions?.let { targetFirmwareVersions ->
                    deviceMetadataService.setClosedFirmwareUpdateBanner(deviceId, targetFirmwareVersions, true)
                    handleFirmwareAvailabilityNotifications()
                }
            }
        }
    }

    fun openFirmwareAvailableBannerLearnMoreURL() {
        requestOSOpenUrl(
            context,
            Uri.parse(appConfigService.firmwareUpdateLearnMoreUrl),
        )
    }

    /**
     * OFF yields no icon, and the other two modes each have their own drawable.
     */
    fun getNoiseControlIcon(noiseControlMode: NovaEliteNoiseControlType): Int? {
        return when (noiseControlMode) {
            NovaEliteNoiseControlType.TRANSPARENT -> com.belvenia.arctiscompanion.ui.R.drawable.transparency
            NovaEliteNoiseControlType.OFF -> null
            NovaEliteNoiseControlType.ANC -> com.belvenia.arctiscompanion.ui.R.drawable.anc
        }
    }

    /**
     * Requires a bound service with a Bluetooth address, since !! throws otherwise; the survey
     * service decides per address.
     */
    private fun getShouldShowNPSSurvey(): Boolean {
        return npsSurveyService.shouldShowNPSSurvey(deviceBtAddress = novaEliteBTService?.btDevice?.address!!)
    }

    /**
     * Marks the survey as shown and hides it before opening the link.
     */
    fun onConfirmNPSSurvey() {
        this.onDismissNPSSurvey()
        requestOSOpenUrl(context, getTypeformNPSSurveyURI())
    }

    fun onDismissNPSSurvey() {
        npsSurveyService.markAsShownNPSSurvey(deviceBtAddress = novaEliteBTService?.btDevice?.address!!)
        uiState.update { state ->
            state.copy(showNPSSurvey = false)
        }
    }

    /**
     * Uses the service's current headset state, which is null when no service is bound.
     */
    fun getTypeformNPSSurveyURI(): Uri {
        val tfUtils = TypeformDeviceUtil(
            headsetState = novaEliteBTService?.headsetState,
            appConfigService = appConfigService,
            androidEnvironmentService = androidEnvironmentService,
            appIDsService = appIDsService,
        )
        return Uri.parse(tfUtils.getTypeFormNPSSurveyURL())
    }

    // Applies the noise control toggle setting to the device
    private suspend fun applyNoiseControlToggle(value: Boolean) {
        if (value) {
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
                    _uiEvent.trySend(UIEvent.DismissDeviceConfigScreen)
                }

                else -> {/* Do Nothing */
                }
            }
        }
    }

    // Shows the saving indicator for two seconds unless it is already shown
    private suspend fun flashSaveIndicator() {
        // The update lambda can run again under contention, so alreadyShowing reflects the state
        // that was finally replaced. If the indicator was already on, no second timer starts, and
        // the first call's timer clears it. Example: saves at 0 s and 1 s keep it on from 0 s to 2
        // s.
        var alreadyShowing = false
        uiState.update { state ->
            alreadyShowing = state.isSavingSettings
            state.copy(isSavingSettings = true)
        }
        if (alreadyShowing) {
            return
        }
        delay(2_000)
        uiState.update { it.copy(isSavingSettings = false) }
    }
}
