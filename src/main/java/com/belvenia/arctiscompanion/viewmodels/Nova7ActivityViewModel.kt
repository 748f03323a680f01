/*
 * Drives the Nova 7 headset settings screen. At construction it binds to the active device service
 * and sends DismissDeviceConfigScreen if that device is not a Nova 7 or has no state. Otherwise it
 * seeds a UIState with loading preset names, an image matching the headset colour and the mic mute
 * icon. The headset LiveData, combined with the locally chosen audio mode, then keeps _uiState
 * current, and the screen reads it through observeUIState. User actions either change local UI
 * state (tab, audio mode) or launch coroutines that call setters on the service, while one-off
 * navigation, dismissal and review prompts travel through a channel exposed as uiEvent. Firmware
 * banner, badge and NPS survey flags come from the device id, firmware versions and per-device
 * metadata, and the profile is saved on pause or before entering settings.
 */
package com.belvenia.arctiscompanion.viewmodels

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.VolumeLimiterModalActivity
import com.belvenia.arctiscompanion.components.banner.BannerInfo
import com.belvenia.arctiscompanion.components.banner.BannerTitle
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.extensions.requestOSOpenUrl
import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyService
import com.belvenia.arctiscompanion.models.device.EQPresetNameState
import com.belvenia.arctiscompanion.models.device.TypeformDeviceUtil
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothCallBehavior
import com.belvenia.arctiscompanion.models.device.nova7.Nova7BluetoothPowerOnDefault
import com.belvenia.arctiscompanion.models.device.nova7.Nova7ColorSpin
import com.belvenia.arctiscompanion.models.device.nova7.Nova7MicMuteState
import com.belvenia.arctiscompanion.models.device.nova7.Nova7State
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova7BTService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.FirmwareService
import com.belvenia.arctiscompanion.services.deviceMetadata.DeviceMetadataService
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil
import com.belvenia.arctiscompanion.ui.assets.ImageResource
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
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Hilt supplies every dependency; context is the application context and is used only for strings
 * and for opening URLs.
 */
@HiltViewModel
class Nova7ActivityViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val logger: LoggingService,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    private val dispatchers: CoroutineDispatcherProvider,
    private val firmwareVersionUtil: FirmwareVersionUtil,
    private val deviceMetadataService: DeviceMetadataService,
    private val npsSurveyService: NPSSurveyService,
    private val androidEnvironmentService: AndroidEnvironmentService,
    private val appIDsService: AppIDsService,
    private val appConfigService: AppConfigService
) : ViewModel() {

    /**
     * Set only when the active device is a Nova7BTService and stays null if setup returned early,
     * so every device call goes through ?. and is skipped in that case.
     */
    private var nova7BTService: Nova7BTService? = null
    /**
     * Kept so onCleared can check by identity whether the service still holds this ViewModel's
     * callback.
     */
    private var saveIconCallback: (() -> Unit)? = null

    /**
     * With UNLIMITED capacity, trySend never fails for lack of room, so events sent during init
     * wait in the buffer until the screen starts collecting. receiveAsFlow hands each event to one
     * collector only, so a navigation command fires once.
     */
    internal val _uiEvent = Channel<UIEvent>(Channel.UNLIMITED)
    val uiEvent: Flow<UIEvent> = _uiEvent.receiveAsFlow()

    /**
     * Written by setup, by the device collector running on Dispatchers.Default and by the click
     * handlers, and read through observeUIState.
     */
    internal val _uiState = MutableStateFlow(UIState())
    /**
     * Kept apart from _uiState so that switching modes re-runs the combine in setup even when the
     * headset state has not changed. There its value is copied into UIState.selectedAudioMode.
     */
    internal val _selectedAudioMode = MutableStateFlow(DeviceRadioType.TWO_FOUR_GHZ)

    /**
     * An immutable snapshot: every change builds a new copy, so the StateFlow sees an unequal
     * value and emits it. The slider ranges are fixed bounds, for example mic volume from 0 to 7
     * in steps of 1.
     */
    data class UIState(
        val device: Nova7State? = null,
        val isSavingSettings: Boolean = false,
        val selectedAudioMode: DeviceRadioType = DeviceRadioType.TWO_FOUR_GHZ,
        val currentlySelectedSpeakerEQPresetName: EQPresetNameState = EQPresetNameState(),
        val micVolumeRange: SliderRange = SliderRange(0, 7, 1),
        val sidetoneRange: SliderRange = SliderRange(0, 3, 1),
        val muteBrightnessRange: SliderRange = SliderRange(0, 3, 1),
        val currentlySelectedMicEQPresetName: EQPresetNameState = EQPresetNameState(),
        val selectedSettingsTab: Nova7SettingsTabType = Nova7SettingsTabType.AUDIO,
        val deviceImage: Int = R.drawable.nova_7_device_black,
        val micMuteImage: Int? = null,
        val micMuteDescription: String = "",
        val selectedBTPowerOptionText: String = "",
        val bluetoothCallOptionText: String = "",
        val selectedInactivityTimerText: String = "",
        val inactivityTimerOptions: List<MenuOption> = emptyList(),
        val showVolumeLimiter: Boolean = true,
        val notificationsAvailable: Boolean = false,
        val banner: BannerInfo? = null,
        val showNPSSurvey: Boolean = false
    )

    data class MenuOption(
        val value: Int,
        val title: String,
        val isSelected: Boolean
    )

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so properties
     * declared below this block are not yet assigned while setup runs. firmwareBannerInfo is
     * lazy, so it is built on first use.
     */
    init {
        setupObservingDeviceStatus()
    }

    /**
     * lazy yields one instance that is reused for every read, so the banner == firmwareBannerInfo
     * checks in the banner handlers match the value this class put into the state.
     */
    private val firmwareBannerInfo by lazy { BannerInfo(
        ImageResource(
            R.drawable.warning,
            context.getString(R.string.general_warning)
        ),
        BannerTitle(
            context.getString(R.string.general_newFirmwareAvailable),
            com.belvenia.arctiscompanion.ui.R.color.grey_100
        ),
        BannerTitle(
            context.getString(R.string.general_learnMore),
            com.belvenia.arctiscompanion.ui.R.color.blue_100
        )
    ) }

    /**
     * Reflects the last state published into _uiState rather than the service itself, and is null
     * until setup has seeded the state.
     */
    private val currentHeadsetState: Nova7State?
        get() = _uiState.value.device

    /**
     * Saves first when the headset reports unsaved changes, so the settings screen starts from a
     * stored profile; navigation is requested in either case.
     */
    fun onSettingsButtonClicked() {
        if (nova7BTService?.headsetState?.pendingChanges == true) {
            logger.debug(
                TAG,
                "Navigating into SettingsBottomSheetFragment with pending changes. Saving..."
            )
            nova7BTService?.saveProfile()
        }
        _uiEvent.trySend(UIEvent.NavigateToSettingsScreen)
    }

    /**
     * The first early return leaves nova7BTService null. The second returns after the field is
     * set, so handlers can still reach the service while the screen is being dismissed.
     */
    private fun setupObservingDeviceStatus() {
        val connectedDevice = connectedDeviceManagerService.currentActiveDevice
        if (connectedDevice !is Nova7BTService) {
            logger.debug(
                TAG,
                "There is no active device connected for the Nova 7"
            )
            _uiEvent.trySend(UIEvent.DismissDeviceConfigScreen)
            return
        }

        nova7BTService = connectedDevice
        // A missing value and a value of another type both count as failure, and the screen is
        // dismissed instead of being shown without data.
        val headsetState = nova7BTService?.liveData?.value as? Nova7State ?: run {
            logger.error(
                TAG,
                "Nova 7 headset state is null. This should not happen if the device settings screen has launched."
            )
            _uiEvent.trySend(UIEvent.DismissDeviceConfigScreen)
            return
        }

        // Launched in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch { ConnectionStateObserver(connectedDevice, this@Nova7ActivityViewModel).run(this) }

        // Keep the UI state in sync with the headset state and the selected audio mode.
        viewModelScope.launch(Dispatchers.Default) {
            // combine emits only after both sources have produced a value. asFlow emits the
            // LiveData's current value first, so the first emission does not wait for a device
            // change, and every later device update or mode switch emits again.
            combine(connectedDevice.liveData.asFlow(), _selectedAudioMode) { state, audioMode -> state to audioMode }
                .collect { (state, audioMode) ->
                    val nova7State = state as? Nova7State ?: return@collect
                    // The mic icon and its text are recomputed on every emission, because mute
                    // state and mic volume can change on the headset itself.
                    _uiState.update {
                        it.copy(
                            device = nova7State,
                            selectedAudioMode = audioMode,
                            micMuteImage = getMicMuteImage(nova7State.micMuteState, nova7State.micVolume),
                            micMuteDescription = getMicMuteImageDescription(
                                nova7State.micMuteState,
                                nova7State.micVolume
                            )
                        )
                    }
                    // Preset names, option labels and the inactivity timer menu follow the state.
                    _uiState.value = UiStateCombiner(this@Nova7ActivityViewModel, this).combine(nova7State, audioMode)
                }
        }

        // Placeholders until real names arrive. The speaker entry takes the audio mode selected at
        // this moment, the mic entry is fixed to 2.4 GHz, and both start flagged as custom.
        val currentlySelectedSpeakerEQPresetNameState = EQPresetNameState().apply {
            this.presetName =
                context.getString(R.string.deviceSetting_equalizer_loading)
            this.deviceRadioType = _selectedAudioMode.value
            this.isCustom = true
        }

        val currentlySelectedBTSpeakerEQPresetNameState = EQPresetNameState().apply {
            this.presetName =
                context.getString(R.string.deviceSetting_equalizer_loading)
            this.deviceRadioType = DeviceRadioType.TWO_FOUR_GHZ
            this.isCustom = true
        }

        // UNDEFINED falls back to the black image, the same as the UIState default.
        val deviceImage = when (headsetState.colorSpin) {
            Nova7ColorSpin.BLACK -> R.drawable.nova_7_device_black
            Nova7ColorSpin.WHITE -> R.drawable.nova_7_device_white
            Nova7ColorSpin.MAGENTA -> R.drawable.nova_7_device_magenta
            Nova7ColorSpin.UNDEFINED -> R.drawable.nova_7_device_black
        }

        val micMuteImage = getMicMuteImage(
            micMuteState = headsetState.micMuteState,
            micVolume = headsetState.micVolume
        )

        // Built from the snapshot read above, not from the live flow. The volume limiter prompt
        // stays visible until the headset records the warning as confirmed.
        val deviceConfigurationState = UIState(
            device = headsetState,
            currentlySelectedSpeakerEQPresetName = currentlySelectedSpeakerEQPresetNameState,
            currentlySelectedMicEQPresetName = currentlySelectedBTSpeakerEQPresetNameState,
            deviceImage = deviceImage,
            micMuteImage = micMuteImage,
            micMuteDescription = getMicMuteImageDescription(
                micMuteState = headsetState.micMuteState,
                micVolume = headsetState.micVolume
            ),
            showVolumeLimiter = !headsetState.hasConfirmedVolumeLimiterWarning
        )

        _uiState.value = deviceConfigurationState

        // Requires a Bluetooth address on the service, because getShouldShowNPSSurvey applies !!
        // to it.
        _uiState.update {
            it.copy(showNPSSurvey = getShouldShowNPSSurvey())
        }

        // The callback shows the saving indicator for two seconds.
        saveIconCallback = {
            viewModelScope.launch(Dispatchers.Default) {
                SavingSettingsResetJob(this@Nova7ActivityViewModel).run()
            }
        }
        // The service calls this when it starts its save animation. The same lambda object is
        // stored in saveIconCallback so onCleared can compare identities.
        nova7BTService?.saveIconAnimationStartCallback = saveIconCallback

        // Firmware banner and badge are evaluated once here in the background. After that, only
        // the firmware fragment and banner handlers refresh them.
        viewModelScope.launchBackground(dispatchers) {
            handleFirmwareAvailabilityNotifications()
        }

        triggerAppReviewFlow()
    }

    // Once the settings screen is opened, wait 10 seconds and trigger the app review flow.
    fun triggerAppReviewFlow() {
        // This runs in viewModelScope, so leaving the screen within the ten seconds cancels the
        // delay and no review event is sent.
        viewModelScope.launchBackground(dispatchers) {
            delay(10_000L)
            _uiEvent.trySend(UIEvent.TriggerAppReviewFlow)
        }
    }

    /**
     * Saves on every pause, so changes are stored even when the screen is left without using the
     * settings button.
     */
    fun onPause() {
        logger.debug(TAG, "onPause - Saving...")
        nova7BTService?.saveProfile()
    }

    override fun onCleared() {
        // Only this ViewModel's own callback is removed, not one a newer screen has set since.
        if (nova7BTService?.saveIconAnimationStartCallback === saveIconCallback) {
            nova7BTService?.saveIconAnimationStartCallback = null
        }
        super.onCleared()
    }

    /**
     * Does nothing when there is no headset state. Otherwise the limiter is written only when the
     * choice differs from the current setting. The warning is marked as seen for every outcome,
     * including a null selection.
     */
    fun handleVolumeLimiterWarningResult(userSelection: VolumeLimiterModalActivity.UserSelection?) {
        currentHeadsetState?.let {
            when (userSelection) {
                VolumeLimiterModalActivity.UserSelection.ENABLE_VOLUME_LIMITER -> {
                    if (!it.volumeLimiter) {
                        viewModelScope.launch {
                            nova7BTService?.setVolumeLimiter(true)
                        }
                    }
                }

                VolumeLimiterModalActivity.UserSelection.DISABLE_VOLUME_LIMITER -> {
                    if (it.volumeLimiter) {
                        viewModelScope.launch {
                            nova7BTService?.setVolumeLimiter(false)
                        }
                    }
                }

                null -> { }
            }
            nova7BTService?.updateVolumeLimiterWarningSeen(true)
        }
    }

    /**
     * Sends the value as given, without comparing it to the current setting.
     */
    fun onVolumeLimiterToggleChange(value: Boolean) {
        viewModelScope.launch {
            nova7BTService?.setVolumeLimiter(value)
        }
    }

    /**
     * Changes only the local mode; the combine in setup picks it up and refreshes UIState. The
     * headset is not written.
     */
    fun onBluetoothAudioModeButtonClicked() {
        _selectedAudioMode.update { DeviceRadioType.BLUETOOTH }
    }

    fun onTwoFourGHZAudioModeButtonClicked() {
        _selectedAudioMode.update { DeviceRadioType.TWO_FOUR_GHZ }
    }

    /**
     * Picks the list from the mode stored in UIState: BLUETOOTH opens the BT speaker presets, and
     * any other mode opens the 2.4 GHz presets.
     */
    fun onSpeakerEqualizerButtonClicked() {
        _uiEvent.trySend(
            UIEvent.NavigateToEqPresetList(
                forEQPresetPeripheral = if (_uiState.value.selectedAudioMode ==
                    DeviceRadioType.BLUETOOTH
                ) {
                    EQPresetPeripheral.SPEAKER_BT
                } else {
                    EQPresetPeripheral.SPEAKER_24GHZ
                }
            )
        )
    }

    fun onMicEqualizerButtonClicked() {
        _uiEvent.trySend(UIEvent.NavigateToEqPresetList(forEQPresetPeripheral = EQPresetPeripheral.MIC))
    }

    /**
     * Like the other setters below, this runs in its own coroutine so the handler returns at once;
     * with no bound service the call is skipped.
     */
    fun onMicVolumeChange(value: Int) {
        viewModelScope.launch {
            nova7BTService?.setMicVolume(value)
        }
    }

    fun onSidetoneChange(value: Int) {
        viewModelScope.launch {
            nova7BTService?.setSidetoneLevel(value)
        }
    }

    fun onMuteBrightnessChange(value: Int) {
        viewModelScope.launch {
            nova7BTService?.setMicMuteBrightness(value)
        }
    }

    fun onBluetoothPowerOnDefaultChange(value: Nova7BluetoothPowerOnDefault) {
        viewModelScope.launch {
            nova7BTService?.setBluetoothPowerOnDefault(value)
        }
    }

    fun onBluetoothCallBehaviorChange(value: Nova7BluetoothCallBehavior) {
        viewModelScope.launch {
            nova7BTService?.setBluetoothCallBehavior(value)
        }
    }

    /**
     * The tab choice lives only in UIState and is never sent to the headset.
     */
    fun onAudioSettingsTabClicked() {
        _uiState.update { it.copy(selectedSettingsTab = Nova7SettingsTabType.AUDIO) }
    }

    fun onMicrophoneSettingsTabClicked() {
        _uiState.update { it.copy(selectedSettingsTab = Nova7SettingsTabType.MICROPHONE) }
    }

    /**
     * Returns the Job so callers can wait for the write or cancel it.
     */
    fun onInactivityTimerChange(value: Int): Job = viewModelScope.launchBackground(dispatchers) {
        nova7BTService?.setInactivityTimer(value)
    }

    val observeUIState: StateFlow<UIState>
        get() = _uiState

    /**
     * A mic volume of zero counts as muted whatever the mute state. Example: volume 0 with OFF
     * gives mic_mute, volume 4 with OFF gives mic, and a state other than OFF or ON gives no
     * image.
     */
    internal fun getMicMuteImage(
        micMuteState: Nova7MicMuteState,
        micVolume: Int
    ): Int? {
        if (micVolume == 0) return R.drawable.mic_mute
        return when (micMuteState) {
            Nova7MicMuteState.OFF -> R.drawable.mic
            Nova7MicMuteState.ON -> R.drawable.mic_mute
            else -> null
        }
    }

    /**
     * Uses the same rules as getMicMuteImage so icon and text agree; the unmatched case yields an
     * empty string.
     */
    internal fun getMicMuteImageDescription(
        micMuteState: Nova7MicMuteState,
        micVolume: Int
    ): String {
        if (micVolume == 0) return context.getString(R.string.deviceSetting_micMuted)
        return when (micMuteState) {
            Nova7MicMuteState.OFF -> context.getString(R.string.deviceSetting_micOn)
            Nova7MicMuteState.ON -> context.getString(R.string.deviceSetting_micMuted)
            else -> ""
        }
    }

    /**
     * Null when no service is bound or the service does not implement FirmwareService, in which
     * case the firmware checks pass null versions.
     */
    val firmwareService: FirmwareService?
        get() = nova7BTService as? FirmwareService

    private fun isNewFirmwareAvailable(): Boolean {
        return firmwareVersionUtil.doesDeviceHaveAFirmwareUpdate(
            firmwareService?.currentFirmwareVersions,
            firmwareService?.targetFirmwareVersionsForDevice
        )
    }

    /**
     * Null when the device id or target versions are missing. Callers compare with false, so null
     * counts as neither opened nor unopened.
     */
    private fun getHasOpenedFirmwareFragment(): Boolean? {
        return nova7BTService?.connectedDevice?.connectedDevice?.id?.let { deviceId ->
            firmwareService?.targetFirmwareVersionsForDevice?.let { targetFwVersion ->
                deviceMetadataService.hasOpenedFirmwareFragment(deviceId, targetFwVersion)
            }
        }
    }

    private fun getHasClosedFirmwareUpdateBanner(): Boolean? {
        return nova7BTService?.connectedDevice?.connectedDevice?.id?.let { deviceId ->
            firmwareService?.targetFirmwareVersionsForDevice?.let { targetFwVersion ->
                deviceMetadataService.hasClosedFirmwareUpdateBanner(deviceId, targetFwVersion)
            }
        }
    }

    /**
     * The badge shows only for an available update whose fragment is known to be unopened. The
     * banner is added only when it is known to be unclosed and no banner fills the slot. It is
     * removed only when known closed and the current banner is this one. Example: update available
     * with closed flag null, so nothing changes.
     */
    fun handleFirmwareAvailabilityNotifications() {
        val isNewFirmwareAvailable = isNewFirmwareAvailable()
        _uiState.update { it.copy(notificationsAvailable = isNewFirmwareAvailable && getHasOpenedFirmwareFragment() == false) }
        if (isNewFirmwareAvailable && getHasClosedFirmwareUpdateBanner() == false && _uiState.value.banner == null) {
            _uiState.update { it.copy(banner = firmwareBannerInfo) }
        } else if (isNewFirmwareAvailable && getHasClosedFirmwareUpdateBanner() == true && _uiState.value.banner == firmwareBannerInfo) {
            _uiState.update { it.copy(banner = null) }
        }
    }

    /**
     * Only the firmware banner has close handling; any other banner is ignored.
     */
    fun onBannerClosed() {
        if (_uiState.value.banner == firmwareBannerInfo) {
            onFirmwareBannerClosed()
        }
    }

    fun openBannerCallToActionButtonClicked() {
        if (_uiState.value.banner == firmwareBannerInfo) {
            openFirmwareAvailableBannerLearnMoreURL()
        }
    }

    /**
     * Stores the opened flag against the current target versions only while an update exists. If
     * the device id or target versions are missing, it returns before the refresh.
     */
    fun onFirmwareFragmentOpened() {
        if (isNewFirmwareAvailable()) {
            val deviceId =
                nova7BTService?.connectedDevice?.connectedDevice?.id ?: return
            val targetFwVersion =
                firmwareService?.targetFirmwareVersionsForDevice ?: return
            deviceMetadataService.setOpenedFirmwareFragment(deviceId, targetFwVersion, true)
        }
        handleFirmwareAvailabilityNotifications()
    }

    /**
     * Records that the banner was closed for these target versions, so the refresh below removes
     * the firmware banner.
     */
    fun onFirmwareBannerClosed() {
        if (isNewFirmwareAvailable()) {
            val deviceId =
                nova7BTService?.connectedDevice?.connectedDevice?.id ?:  return
            val targetFwVersion =
                firmwareService?.targetFirmwareVersionsForDevice ?: return

            deviceMetadataService.setClosedFirmwareUpdateBanner(
                deviceId,
                targetFwVersion,
                true
            )
        }

        handleFirmwareAvailabilityNotifications()
    }

    fun openFirmwareAvailableBannerLearnMoreURL() {
        requestOSOpenUrl(context, Uri.parse(appConfigService.firmwareUpdateLearnMoreUrl))
    }

    /**
     * Requires a bound service with a Bluetooth address, since !! throws otherwise; the survey
     * service decides per address.
     */
    private fun getShouldShowNPSSurvey(): Boolean {
        val deviceMAC = nova7BTService?.btDevice?.address!!
        return npsSurveyService.shouldShowNPSSurvey(deviceMAC)
    }

    /**
     * Marks the survey as shown and hides it before opening the link.
     */
    fun onConfirmNPSSurvey() {
        onDismissNPSSurvey()
        requestOSOpenUrl(context, getTypeformNPSSurveyURI())
    }

    fun onDismissNPSSurvey() {
        val deviceMAC = nova7BTService?.btDevice?.address!!
        npsSurveyService.markAsShownNPSSurvey(deviceMAC)
        _uiState.update { it.copy(showNPSSurvey = false) }
    }

    /**
     * Built from the service's current headset state, which is null when no service is bound.
     */
    fun getTypeformNPSSurveyURI(): Uri {
        val typeformDeviceUtil = TypeformDeviceUtil(
            nova7BTService?.headsetState,
            appConfigService,
            androidEnvironmentService,
            appIDsService
        )
        return Uri.parse(typeformDeviceUtil.getTypeFormNPSSurveyURL())
    }

    /**
     * One-off screen commands, sent through the channel so each is handled once instead of being
     * replayed like state.
     */
    sealed class UIEvent {
        data class NavigateToEqPresetList(val forEQPresetPeripheral: EQPresetPeripheral) : UIEvent()
        data object NavigateToSettingsScreen : UIEvent()
        data object DismissDeviceConfigScreen : UIEvent()
        data object TriggerAppReviewFlow : UIEvent()
    }

    enum class Nova7SettingsTabType {
        AUDIO,
        MICROPHONE
    }

    // Observes device status and updates UI state
    private suspend fun observeDeviceStatus(nova7BTService: Nova7BTService, scope: CoroutineScope) {
        combine(
            nova7BTService.liveData.asFlow(),
            _selectedAudioMode
        ) { state, selectedAudioModeValue ->
            _uiState.value.copy(
                device = state as? Nova7State ?: _uiState.value.device,
                selectedAudioMode = selectedAudioModeValue
            )
        }.collect { updateState ->
            _uiState.update { updateState }
        }
    }
}
