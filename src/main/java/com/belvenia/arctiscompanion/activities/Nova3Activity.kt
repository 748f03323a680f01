/*
 * Drives the Nova 3 headset screen, which mirrors the live headset state from the active Bluetooth
 * service into cards, banners and status icons. onCreate takes the current active device and stops
 * unless it is a Nova3BTService. It then wires the view model to the service's live data, rebuilds
 * the card fragments, checks the Bluetooth permission and resolves the device record and its
 * stored metadata. It then collects the view model's UI state while the screen is at least
 * STARTED. Each emission may start a reconnect and then reruns every handle* method. Pending
 * headset changes are saved when the user opens settings or when the activity pauses.
 */
package com.belvenia.arctiscompanion.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.PowerManager
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.databinding.ActivityNova3Binding
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.featurenpssurvey.components.NPSSurveyDialog
import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyService
import com.belvenia.arctiscompanion.fragments.banners.firmwareavailablefragment.FirmwareAvailableFragment
import com.belvenia.arctiscompanion.fragments.cards.ExtendedRangeModeFragment
import com.belvenia.arctiscompanion.fragments.cards.audioModeFragment.AudioModeFragment
import com.belvenia.arctiscompanion.fragments.cards.cardfragment.CardFragment
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EqualizerFragment
import com.belvenia.arctiscompanion.fragments.cards.limiterfragment.LimiterFragment
import com.belvenia.arctiscompanion.fragments.cards.microphonefragment.MicrophoneFragment
import com.belvenia.arctiscompanion.fragments.devices.deviceSelection.DeviceSelectionFragment
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment
import com.belvenia.arctiscompanion.fragments.widgets.slider.SliderFragment
import com.belvenia.arctiscompanion.models.device.HeadsetState
import com.belvenia.arctiscompanion.models.device.TypeformDeviceUtil
import com.belvenia.arctiscompanion.models.device.nova3.Nova3MicJack
import com.belvenia.arctiscompanion.models.device.nova3.Nova3MicMuted
import com.belvenia.arctiscompanion.models.device.nova3.Nova3State
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova3BTService
import com.belvenia.arctiscompanion.ui.assets.AppTheme
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.Nova3ViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.belvenia.arctiscompanion.ui.R as UiR

@AndroidEntryPoint
class Nova3Activity : Hilt_Nova3Activity() {

    @Inject
    override lateinit var loggingService: LoggingService

    @Inject
    lateinit var devicesService: DevicesService

    @Inject
    lateinit var npsSurveyService: NPSSurveyService

    @Inject
    override lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var androidEnvironmentService: AndroidEnvironmentService

    @Inject
    lateinit var appIDsService: AppIDsService

    override val TAG = "Nova3Activity"

    /**
     * Set by setupDeviceTitleAndImage and read by the NPS survey dialog; when it is still null,
     * the dialog uses the generic Nova 3 name string.
     */
    private var deviceFriendlyName: String? = null
    /**
     * Drawable id last shown in the header; the NPS survey uses it as its image and falls back to
     * the black PC drawable while it is null.
     */
    internal var deviceImageRes: Int? = null

    /**
     * One instance is created in onCreate and reused on every settings tap, so the isAdded check
     * in setupSettingsIconHandlers can tell whether it is already showing.
     */
    private lateinit var settingsBottomSheetFragment: SettingsBottomSheetFragment

    private lateinit var binding: ActivityNova3Binding
    /**
     * Assigned only after the Bluetooth permission check passes in onCreate; onPause reads it to
     * tell a background move from a screen-off.
     */
    private lateinit var powerManager: PowerManager
    override val viewModel: Nova3ViewModel by viewModels()

    /**
     * Yields null whenever the base class holds no service or a service of another type, so
     * callers using ?. skip their work instead of failing on the cast.
     */
    internal val service: Nova3BTService?
        get() = mServiceSafe as? Nova3BTService

    /**
     * The order matters: mService must be set before the view model reads its live data, and the
     * fragments are rebuilt before the permission check. Every early exit calls finish() and
     * returns, so no state collection is started for a screen that is closing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val binding = ActivityNova3Binding.inflate(layoutInflater)
        this.binding = binding
        val view: View = binding.root
        setContentView(view)

        val connectedDeviceManagerService = connectedDeviceManagerService

        val activeDevice = connectedDeviceManagerService.currentActiveDevice

        val bluetoothService = activeDevice as? BluetoothService

        if (null == bluetoothService) {
            loggingService.debug(TAG, "There is not active device connected for the Nova 3")
            finish()
        } else {
            // The base class keeps this device as its service; the cast through service below then
            // checks that it is actually a Nova 3 service.
            mService = bluetoothService
            val nova3BTService = service
            if (null == nova3BTService) {
                loggingService.error(TAG, "The BT service sent to the activity was invalid")
                finish()
            } else {
                viewModel.initLiveData(mService.liveData)

                settingsBottomSheetFragment = SettingsBottomSheetFragment()

                // The service calls back into startSettingsSaveIconAnimation when it begins
                // saving, which spins the saving icon in the header.
                service?.saveIconAnimationStartCallback = ::startSettingsSaveIconAnimation
                initializeFirmwareVersions()

                // Stale dynamic card fragments, for example ones restored after recreation, are
                // removed first so that createFragments adds one fresh child per card. Commits on
                // the same child manager run in order, so each removal runs before the matching
                // add.
                destroyFragments(supportFragmentManager)
                createFragments(supportFragmentManager)

                // handle device permission for SDK versions >=31
                val targetSdkVersion = applicationInfo.targetSdkVersion

                // Both the device and the app's target SDK must be 31 or higher for the
                // BLUETOOTH_CONNECT runtime permission to apply; otherwise the older BLUETOOTH
                // permission is checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdkVersion >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        loggingService.debug(TAG, "NO PERMISSION: BLUETOOTH_CONNECT")
                        openDeniedActivity()
                        finish()
                        return
                    }
                } else {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                        loggingService.debug(TAG, "NO PERMISSION: BLUETOOTH")
                        openDeniedActivity()
                        finish()
                        return
                    }
                }

                powerManager = getSystemService(POWER_SERVICE) as PowerManager

                val bluetoothDeviceName = mService.btDevice!!.name

                // May itself call finish() when the device is unknown or cannot be recorded, but
                // onCreate still goes on to register the collector and the settings handler.
                setupConnectedDeviceAndMetadataHandling(bluetoothDeviceName)

                // Init View
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Use launch to run collect without blocking the STARTED state coroutine
                        launch {

                            viewModel.uiState.collect { value ->

                                value.run {

                                    // Once a reconnect has failed, every later emission is
                                    // ignored, so the cards keep the last state they showed.
                                    if (!reconnectFailed) {
                                        // A reconnect is tried only once the connection state has
                                        // actually been reported and says disconnected. Before the
                                        // first report, the spinner is hidden.
                                        if (didGetConnectionState && !isDeviceConnected) {
                                            runOnUiThread {
                                                handleSpinningWheel(true)
                                                val error = service?.attemptDeviceReconnect(null)

                                                // A result code of 0 counts as success and skips the
                                                // log. The spinner stays up until a later emission
                                                // reports the device connected.
                                                if (error?.code == 0) {
                                                    return@runOnUiThread
                                                }

                                                loggingService.info(TAG, "Failed to reconnect to device with error: $error")
                                            }
                                        } else {
                                            runOnUiThread { handleSpinningWheel(false) }
                                        }

                                        // These handlers run on every emission, even while a
                                        // reconnect is under way, so the cards always reflect the
                                        // newest state.
                                        handleTwoFourConnectionStatus(value)
                                        handleBatteryStatus(value)
                                        handleMicrophoneStatus(value)
                                        handleEqualizerRadioStatusIcon(value)
                                        handleVolumeLimiter(value)
                                        handleFirmwareAvailable(value)
                                        handleExtendedRangeMode(value)
                                        handleNPSSurveyShown()
                                    }
                                }
                            }
                        }
                    }

                }

                setupSettingsIconHandlers()
            }
        }
    }

    /**
     * Toggles the loading spinner and the dim overlay together. GONE rather than INVISIBLE means
     * hidden views take no layout space.
     */
    internal fun handleSpinningWheel(shouldShow: Boolean) {
        val visibility = if (shouldShow) {
            View.VISIBLE
        } else {
            View.GONE
        }

        findViewById<CircularProgressIndicator>(R.id.deviceLoadingSpinner).visibility = visibility
        findViewById<View>(R.id.dim_overlay).visibility = visibility
    }

    /**
     * Matches the Bluetooth device name to a supported device record and upserts a
     * connected-device row keyed by the device's Bluetooth address. It then makes sure the row's
     * metadata holds a name, a platform and the two firmware-notice flags. A missing record or a
     * failed upsert closes the screen, while a failed metadata write is only logged.
     */
    private fun setupConnectedDeviceAndMetadataHandling(bluetoothDeviceName: String) {
        val currentDevice = devicesService.getDeviceByBluetoothId(bluetoothDeviceName)

        if (null == currentDevice) {
            loggingService.debug(TAG, "No supported device in database matches currently connected device")
            finish()
            return
        }

        try {
            val connectedDevicesService = connectedDevicesService

            this.connectedDevice = connectedDevicesService.upsertConnectedDevice(
                    deviceId = currentDevice.id,
                    uniqueId = mService.btDevice!!.address
            )!!
        } catch (e: Exception) {
            loggingService.error(TAG, "Unable to insert connected device for supported device: ${currentDevice.id}")
            finish()
            return
        }

        if (!connectedDevice.containsMetadataForAll(requiredMetadataList)) {
            // The friendly name is looked up by the resource key stored on the device record, so
            // it follows the app's current locale.
            val friendlyNameStringId: Int = this.resources.getIdentifier(currentDevice.friendlyNameKey, "string", this.packageName)
            val friendlyName: String = this.getString(friendlyNameStringId)

            // The "3P" check runs first, so a name containing both "3P" and "3X" maps to
            // PlayStation. For example, "Nova 3X" gives Xbox and a name with neither marker gives
            // PC.
            val platform: String = if (bluetoothDeviceName.contains("3P")) {
                "PlayStation"
            } else if (bluetoothDeviceName.contains("3X")) {
                "Xbox"
            } else {
                "PC" // No known 3X or 3P
            }

            try {
                // On failure, connectedDevice keeps the row from the first upsert. The title below
                // still uses the values computed here, so the header shows correctly even though
                // they were not stored.
                this.connectedDevice = connectedDevicesService.upsertConnectedDeviceMetadata(
                        connectedDevice.connectedDevice.id,
                        buildMetadataItems(friendlyName, platform))!!
            } catch (e: Exception) {
                loggingService.error(TAG, "Unable to insert metadata for connected device: ${connectedDevice.connectedDevice.id} - ${e.message}")
            }

            setupDeviceTitleAndImage(friendlyName, platform)
        } else {
            // Metadata is already complete, so the stored name and platform are shown without
            // resolving them again.
            setupDeviceTitleAndImage(
                    deviceName = connectedDevice.metadata.first { it.key == "device_name" }.value,
                    platform = connectedDevice.metadata.first { it.key == "platform" }.value
            )
        }

        // The limiter warning is decided from the view model's current snapshot at setup time, not
        // from a later emission.
        showEUVolumeLimiterWarningIfNeeded((viewModel.uiState.value as Nova3ViewModel.Nova3HeadsetUIState).mVolumeLimiter)
    }

    /**
     * Besides updating the header, this records the name and image into fields that the NPS survey
     * reads later.
     */
    private fun setupDeviceTitleAndImage(deviceName: String, platform: String) {
        findViewById<TextView>(UiR.id.header_title_text).run {
            deviceFriendlyName = deviceName
            text = deviceName
        }

        findViewById<ImageView>(UiR.id.device_status_image).setImageResource(
                getDeviceImageByColorAndPlatform(platform).also {
                    deviceImageRes = it
                }
        )
    }

    /**
     * Picks the microphone card's status display and syncs its sliders. No jack plugged in shows
     * the status container and hides the icon. Otherwise the mute state chooses the icon and its
     * accessibility text. Any other combination leaves the icon visible with whatever image it had
     * before.
     */
    internal fun handleMicrophoneStatus(headsetState: Nova3ViewModel.Nova3HeadsetUIState) {
        val microphoneCard = findViewById<FragmentContainerView>(R.id.nova_3_microphone_card)

        val microphoneCardStatusIcon: ImageView = microphoneCard.findViewById(R.id.card_status_icon)
        val microphoneCardStatusContainer: LinearLayout = microphoneCard.findViewById(R.id.card_status_container)

        microphoneCardStatusIcon.visibility = View.VISIBLE

        if (headsetState.mMicJackState == Nova3MicJack.NOT_PLUGGED_IN) {
            microphoneCardStatusContainer.visibility = View.VISIBLE
            microphoneCardStatusIcon.visibility = View.GONE
        } else if (headsetState.mMicMutedState == Nova3MicMuted.MUTED) {
            microphoneCardStatusContainer.visibility = View.GONE
            microphoneCardStatusIcon.visibility = View.VISIBLE
            microphoneCardStatusIcon.setImageResource(R.drawable.mic_mute)
            microphoneCardStatusIcon.contentDescription = getString(R.string.deviceSetting_micMuted)
        } else if (headsetState.mMicMutedState == Nova3MicMuted.NOT_MUTED) {
            microphoneCardStatusContainer.visibility = View.GONE
            microphoneCardStatusIcon.visibility = View.VISIBLE
            microphoneCardStatusIcon.setImageResource(R.drawable.mic)
            microphoneCardStatusIcon.contentDescription = getString(R.string.deviceSetting_micOn)
        }

        // Sync the mic volume and sidetone sliders with the headset state
        val microphoneCardFragment = supportFragmentManager.findFragmentById(R.id.nova_3_microphone_card) as CardFragment
        // The sliders sit three levels down: the activity's card, then the card's dynamic content
        // child, then the MicrophoneFragment's tagged slider children. Each lookup returns null
        // until the fragments have been created.
        val microphoneCardDynamicFragment = microphoneCardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content)
        val microphoneFragment = microphoneCardDynamicFragment as? MicrophoneFragment
        val microphoneSliderFragment = microphoneFragment?.childFragmentManager?.findFragmentByTag("micVolume")

        // When the headset has not reported a mic volume, the slider uses the service's minimum,
        // or 1 if there is no service. For example, a null volume with a minimum of 0 shows 0.
        if (null != microphoneSliderFragment) {
            (microphoneSliderFragment as SliderFragment).value = ((headsetState.mMicVolume ?: service?.minMicVolume ?: 1).toFloat())
        }

        val sidetoneSliderFragment = microphoneFragment?.childFragmentManager?.findFragmentByTag("sidetone")

        // A missing sidetone value shows as 0.
        if (null != sidetoneSliderFragment) {
            (sidetoneSliderFragment as SliderFragment).value = ((headsetState.mSidetoneVolume ?: 0).toFloat())
        }
    }

    /**
     * Saves pending profile changes whenever the screen leaves the foreground. The screen-on or
     * screen-off check only changes the log message, not whether the save happens.
     */
    override fun onPause() {
        super.onPause()

        val nova3Service = service!!
        val nova3State = nova3Service.headsetState as Nova3State
        if (nova3Service.headsetState.pendingChanges) {
            // Pending changes are dropped while the headset is disconnected.
            if (!nova3State.uxSettings.isDeviceConnected) {
                loggingService.warning(TAG, "onPause - Nova3Activity cannot save pending changes: headset is disconnected.")
                // Clearing the flag drops the unsaved edits, so a later pause or settings tap does
                // not try to save them again.
                service!!.headsetState.pendingChanges = false
                return
            }
            // If it reaches this code, it means that there are some pending changes to save.
            // * Going into the background -> true
            // * Turning the screen off with the activity on the foreground -> false
            if (powerManager.isInteractive) {
                loggingService.debug(TAG, "onPause - Nova3Activity was moved to background with pending changes. Saving...")
            } else {
                loggingService.debug(TAG, "onPause - Phone screen turned off when Nova3Activity had pending changes. Saving...")
            }
            service!!.saveProfile()
        }
    }

    /**
     * Queued work on the service is flushed after the activity has torn itself down.
     */
    override fun onDestroy() {
        super.onDestroy()
        service?.flushQueues()
    }

    /**
     * Repeats the service wiring from onCreate for a newly bound service: new live data source,
     * save-animation callback and rebuilt card fragments.
     */
    override fun onServiceConnected() {
        viewModel.initLiveData(mService.liveData)
        service?.saveIconAnimationStartCallback = ::startSettingsSaveIconAnimation

        destroyFragments(supportFragmentManager)
        createFragments(supportFragmentManager)
    }

    override fun onServiceDisconnected() {}

    override fun handleMessageFromService(msg: Message) {}

    override fun onBluetoothRequestSuccess() {
        onBluetoothEnabled()
    }

    /**
     * Local handling runs before the base class's failure handling.
     */
    override fun onBluetoothRequestFailure() {
        onBluetoothDisabled()
        super.onBluetoothRequestFailure()
    }

    override fun onBluetoothInitialized() {
        onBluetoothEnabled()
    }

    /**
     * Pending changes are saved before settings open, so the sheet starts from what the headset
     * has stored.
     */
    private fun setupSettingsIconHandlers() {
        val settingsIconView = findViewById<ImageButton>(UiR.id.header_title_settings_button) ?: return
        settingsIconView.setOnClickListener {
            val nova3Service = mService as Nova3BTService
            if (nova3Service.headsetState.pendingChanges) {
                loggingService.debug(TAG, "Navigating into SettingsBottomSheetFragment with pending changes. Saving...")
                nova3Service.saveProfile()
            }
            // The guard stops a repeated tap from showing the same fragment instance while it is
            // already added.
            if (!settingsBottomSheetFragment.isAdded) {
                // showNow commits at once, so isAdded is already true for the next tap.
                settingsBottomSheetFragment.showNow(supportFragmentManager, "SettingsBottomSheetFragment")
            }
        }
    }

    /**
     * Loads the two-second counterclockwise spin on the calling thread. runOnUiThread starts it at
     * once on the main thread and posts it from any other thread.
     */
    internal fun startSettingsSaveIconAnimation() {
        val settingsSavingIconImageView = findViewById<ImageView>(UiR.id.settings_saving_image) ?: return

        val counterclockwiseRotationAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_counterclockwise_two_seconds)
        runOnUiThread { settingsSavingIconImageView.startAnimation(counterclockwiseRotationAnimation) }
    }

    /**
     * The label icon is always hidden and the battery icon sits as the text's start drawable.
     * Charging of any kind overrides the level. Otherwise, for example, 80 falls in 75 until 90
     * and gives the 75 bar, 24 gives the low bar, and a missing level counts as 0 and reads "0%".
     */
    internal fun handleBatteryStatus(headsetState: Nova3ViewModel.Nova3HeadsetUIState) {
        val batteryLevelTextView = findViewById<TextView>(UiR.id.device_status_middle_battery_level_text) ?: return
        val batteryLevelLabelIconImageView  = findViewById<ImageView>(UiR.id.device_status_middle_battery_label_icon) ?: return

        batteryLevelLabelIconImageView.visibility = View.INVISIBLE
        val batteryLevel = headsetState.mBatteryLevel ?: 0

        val batteryDrawable = when {
            headsetState.mChargingStatus != Nova3ViewModel.ChargingStatus.NoCharging -> UiR.drawable.battery_charging_full
            batteryLevel >= 100 -> UiR.drawable.battery_full
            batteryLevel in 90 until 100 -> UiR.drawable.battery_bar_90
            batteryLevel in 75 until 90 -> UiR.drawable.battery_bar_75
            batteryLevel in 50 until 75 -> UiR.drawable.battery_bar_50
            batteryLevel in 25 until 50 -> UiR.drawable.battery_bar_25
            else -> UiR.drawable.battery_bar_low
        }

        batteryLevelTextView.setCompoundDrawablesWithIntrinsicBounds(batteryDrawable, 0, 0, 0)
        batteryLevelTextView.text = getString(R.string.general_numPercentage, batteryLevel)
    }

    /**
     * Any status other than Connected, including unknown, shows the disconnected 2.4 GHz icon.
     */
    internal fun handleTwoFourConnectionStatus(headsetState: Nova3ViewModel.Nova3HeadsetUIState) {
        val radioState = headsetState.m24GStatus
        val radioStatusView = findViewById<ImageView>(UiR.id.device_status_two_four_ghz_connection_image) ?: return

        if (radioState == Nova3ViewModel.ConnectionStatus.Connected) {
            radioStatusView.setImageResource(R.drawable.two_four_ghz)
        } else {
            radioStatusView.setImageResource(R.drawable.two_four_ghz_disconnected)
        }
    }

    /**
     * The toggle is checked only for a limiter value of exactly 1; 0, null or any other value
     * leaves it unchecked.
     */
    internal fun handleVolumeLimiter(headsetState: Nova3ViewModel.Nova3HeadsetUIState) {
        findViewById<SwitchCompat>(R.id.limiter_toggle)?.isChecked = headsetState.mVolumeLimiter == 1
    }

    internal fun handleExtendedRangeMode(headsetState: Nova3ViewModel.Nova3HeadsetUIState) {
        findViewById<SwitchCompat>(R.id.extended_range_mode_toggle)?.isChecked = headsetState.mExtendedRangeMode
    }

    /**
     * Shows which radio the equalizer applies to. A null audio mode returns early, leaving the
     * icon visible with its previous image.
     */
    internal fun handleEqualizerRadioStatusIcon(headsetState: Nova3ViewModel.Nova3HeadsetUIState) {
        val equalizerCard = findViewById<FragmentContainerView>(R.id.nova_3_equalizer_card) ?: return
        val equalizerCardStatusIconImageView = equalizerCard.findViewById<ImageView>(R.id.card_status_icon) ?: return

        equalizerCardStatusIconImageView.visibility = View.VISIBLE

        when (headsetState.mAudioMode) {
            DeviceRadioType.BLUETOOTH -> equalizerCardStatusIconImageView.setImageResource(R.drawable.bluetooth)
            DeviceRadioType.TWO_FOUR_GHZ -> equalizerCardStatusIconImageView.setImageResource(R.drawable.two_four_ghz)
            null -> return
        }
    }

    /**
     * Passing false to setText fills in the preset name without starting the dropdown's filtering,
     * so the list is not narrowed to that name.
     */
    private fun setEQPresetValue(isCustom: Boolean, eqPresetName: String) {
        val autocompleteTextView = findViewById<MaterialAutoCompleteTextView>(R.id.equalizer_preset_autocomplete_text_view) ?: return
        val menu = findViewById<TextInputLayout>(R.id.equalizer_preset_menu) ?: return

        if (!isCustom) {
            // non-custom presets show the Sonar icon
            menu.setStartIconDrawable(R.drawable.sonar)
        } else {
            menu.startIconDrawable = null
        }

        autocompleteTextView.setText(eqPresetName, false)
    }

    /**
     * Builds the same composite keys as buildMetadataItems by appending each parsed target version
     * in the map's iteration order. For two targets parsing to p1 and p2, the banner key is
     * "firmware_banner_p1_p2". A new target set gives new keys, so both flags are reset to false
     * and the notices show again.
     */
    internal fun handleFirmwareAvailable(headsetState: Nova3ViewModel.Nova3HeadsetUIState) {
        var targetFirmwareBannerKey = "firmware_banner"
        for (version in targetFirmwareVersions.values) {
            targetFirmwareBannerKey += "_${Utils.parseFirmwareVersion(version)}"
        }

        var targetFirmwareFragmentKey = "firmware_fragment"
        for (version in targetFirmwareVersions.values) {
            targetFirmwareFragmentKey += "_${Utils.parseFirmwareVersion(version)}"
        }

        // check if we need to update targeted firmware versions metadata
        val metadataKeys = connectedDevice.metadata.map { it.key }

        // Both keys must be present; if either one is missing, both flags are rewritten to false.
        val containsFirmwareVersionKeys = metadataKeys.containsAll(listOf(targetFirmwareBannerKey, targetFirmwareFragmentKey))
        if (containsFirmwareVersionKeys == false) {
            updateFirmwareBannerMetadata(hasClosed = false)
            updateFirmwareFragmentMetadata(hasSeen = false)
        }

        val targetFirmwareShortReleaseNotes = targetFirmwareShortReleaseNotes

        if (targetFirmwareShortReleaseNotes != null) {
            val nova3FirmwareAvailableBannerFragment = supportFragmentManager.findFragmentById(R.id.nova_3_firmware_available_banner) as FirmwareAvailableFragment
            nova3FirmwareAvailableBannerFragment.headerText = (targetFirmwareShortReleaseNotes)
        }

        try {
            // A part is compared only when it has reported a non-empty version, so a missing
            // dongle version cannot mark the device as outdated on its own.
            if (
                    // check headset version
                    (!headsetState.mHeadsetVersion.isNullOrEmpty() && Utils.firmwareVersionLessThan("headset", headsetState.mHeadsetVersion, targetFirmwareVersions["headset"].toString())) ||
                    // check dongle version
                    (!headsetState.mDongleVersion.isNullOrEmpty() && Utils.firmwareVersionLessThan("dongle", headsetState.mDongleVersion, targetFirmwareVersions["dongle"].toString()))) {

                // Headset or dongle is out of date
                val headerBannerItem = connectedDevice.metadata.first { it.key == targetFirmwareBannerKey }
                // "true" means the user closed the banner for these targets; any other stored text
                // counts as false and shows it.
                if (headerBannerItem.value.toBoolean()) {
                    hideFirmwareAvailableBannerCard()
                } else {
                    showFirmwareAvailableBannerCard()
                }

                val footerBannerItem = connectedDevice.metadata.first { it.key == targetFirmwareFragmentKey }
                // The fragment flag controls only the settings notification dot: seen hides it and
                // unseen shows it.
                if (footerBannerItem.value.toBoolean()) {
                    hideSettingsNotificationDot()
                } else {
                    showSettingsNotificationDot()
                }
            } else {
                hideFirmwareAvailableBannerCard()
                hideSettingsNotificationDot()
            }
        } catch (e: Utils.FirmwareVersionLessThanException) {
            // When a comparison throws, the banner and dot keep whatever state they had before
            // this emission.
            loggingService.error(TAG, "Unable to compare ${e.versionKey} firmware versions ${e.version} and ${e.versionToCompareAgainst}: ${e.message}")
        }

        // The listener is set again on every state emission and only records the close in
        // metadata. The banner hides on the next emission that reads the flag.
        val closeIcon = findViewById<ImageView>(R.id.firmware_available_close_button) ?: return
        closeIcon.setOnClickListener {
            updateFirmwareBannerMetadata(hasClosed = true)
        }
    }

    override fun showSettingsNotificationDot() {
        findViewById<ImageView>(UiR.id.settings_notification_dot).run {
            visibility = View.VISIBLE
        }
    }

    override fun hideSettingsNotificationDot() {
        findViewById<ImageView>(UiR.id.settings_notification_dot).run {
            visibility = View.INVISIBLE
        }
    }

    override fun hideFirmwareAvailableBannerCard() {
        // The margin is cleared together with the visibility so that the hidden banner leaves no
        // gap in the constraint layout.
        findViewById<View>(R.id.nova_3_firmware_available_banner).let { view ->
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            view.visibility = View.GONE
        }
    }

    override fun showFirmwareAvailableBannerCard() {
        findViewById<View>(R.id.nova_3_firmware_available_banner).let { view ->
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // Converts 10 dp to pixels, for example 20 px at density 2.0.
            val bottomMargin = (10 * resources.displayMetrics.density).toInt()
            params.setMargins(0, 0, 0, bottomMargin)
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Adds one dynamic child per card into card_dynamic_content unless the check finds one already
     * present. Transactions use commit, so the children attach asynchronously, and lookups such as
     * those in handleMicrophoneStatus can return null until the commits run.
     */
    private fun createFragments(supportFragmentManager: FragmentManager) {
        // Audio Mode Card
        val audioModeCardFragment = supportFragmentManager.findFragmentById(R.id.nova_3_audio_mode_card) as CardFragment
        val audioModeDynamicFragment = audioModeCardFragment.childFragmentManager.findFragmentById(R.id.audio_mode_layout)
        if (audioModeDynamicFragment !is AudioModeFragment) {
            val newFragment = AudioModeFragment()
            val newFragmentTransaction = audioModeCardFragment.childFragmentManager.beginTransaction()
            newFragmentTransaction.add(R.id.card_dynamic_content, newFragment).commit()
        }

        // Microphone Volume Card
        val microphoneVolumeCardFragment = supportFragmentManager.findFragmentById(R.id.nova_3_microphone_card) as CardFragment
        val microphoneVolumeDynamicFragment = microphoneVolumeCardFragment.childFragmentManager.findFragmentById(R.id.microphone_volume_layout)
        if (microphoneVolumeDynamicFragment !is MicrophoneFragment) {
            val newFragment = MicrophoneFragment()
            val newFragmentTransaction = microphoneVolumeCardFragment.childFragmentManager.beginTransaction()
            newFragmentTransaction.add(R.id.card_dynamic_content, newFragment).commit()
        }

        // Equalizer Card
        val equalizerCardFragment = supportFragmentManager.findFragmentById(R.id.nova_3_equalizer_card) as CardFragment
        val equalizerDynamicFragment = equalizerCardFragment.childFragmentManager.findFragmentById(R.id.equalizer_layout)
        if (equalizerDynamicFragment !is EqualizerFragment) {
            val newFragment = EqualizerFragment()
            val newFragmentTransaction = equalizerCardFragment.childFragmentManager.beginTransaction()
            newFragmentTransaction.add(R.id.card_dynamic_content, newFragment).commit()
        }

        // Limiter Card
        val limiterCardFragment = supportFragmentManager.findFragmentById(R.id.nova_3_limiter_card) as CardFragment
        val limiterDynamicFragment = limiterCardFragment.childFragmentManager.findFragmentById(R.id.limiter_layout)
        if (limiterDynamicFragment !is LimiterFragment) {
            val newFragment = LimiterFragment()
            val newFragmentTransaction = limiterCardFragment.childFragmentManager.beginTransaction()
            newFragmentTransaction.add(R.id.card_dynamic_content, newFragment).commit()
        }

        // Extended Range Mode Card
        val extendedRangeModeCardFragment = supportFragmentManager.findFragmentById(R.id.nova_3_extended_range_mode_card) as CardFragment
        val extendedRangeDynamicFragment = extendedRangeModeCardFragment.childFragmentManager.findFragmentById(R.id.extended_range_mode_layout)
        if (extendedRangeDynamicFragment !is ExtendedRangeModeFragment) {
            val newFragment = ExtendedRangeModeFragment()
            val newFragmentTransaction = extendedRangeModeCardFragment.childFragmentManager.beginTransaction()
            newFragmentTransaction.add(R.id.card_dynamic_content, newFragment).commit()
        }
    }

    /**
     * Removes each card's dynamic child when it is of the expected type, then dismisses the device
     * selection sheet if one is showing. Cards that are not found are skipped quietly, unlike
     * createFragments, which casts with as.
     */
    private fun destroyFragments(supportFragmentManager: FragmentManager) {
        // Audio Mode Card
        (supportFragmentManager.findFragmentById(R.id.nova_3_audio_mode_card) as? CardFragment)?.let { cardFragment ->
            (cardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content) as? AudioModeFragment)?.let { audioModeFragment ->
                cardFragment.childFragmentManager.beginTransaction().remove(audioModeFragment).commit()
            }
        }

        // Microphone Volume Card Fragment
        (supportFragmentManager.findFragmentById(R.id.nova_3_microphone_card) as? CardFragment)?.let { microphoneCardFragment ->
            (microphoneCardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content) as? MicrophoneFragment)?.let { microphoneVolumeFragment ->
                microphoneCardFragment.childFragmentManager.beginTransaction().remove(microphoneVolumeFragment).commit()
            }
        }

        // Equalizer Card
        (supportFragmentManager.findFragmentById(R.id.nova_3_equalizer_card) as? CardFragment)?.let { cardFragment ->
            (cardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content) as? EqualizerFragment)?.let { equalizerCardFragment ->
                cardFragment.childFragmentManager.beginTransaction().remove(equalizerCardFragment).commit()
            }
        }

        // Limiter Card
        (supportFragmentManager.findFragmentById(R.id.nova_3_limiter_card) as? CardFragment)?.let { cardFragment ->
            (cardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content) as? LimiterFragment)?.let { limiterCardFragment ->
                cardFragment.childFragmentManager.beginTransaction().remove(limiterCardFragment).commit()
            }
        }

        // Extended Range Mode Card
        (supportFragmentManager.findFragmentById(R.id.nova_3_extended_range_mode_card) as? CardFragment)?.let { cardFragment ->
            (cardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content) as? ExtendedRangeModeFragment)?.let { extendedRangeModeFragment ->
                cardFragment.childFragmentManager.beginTransaction().remove(extendedRangeModeFragment).commit()
            }
        }

        // Device Selection Bottom Sheet Fragment
        val deviceSelectionFragment = (supportFragmentManager.findFragmentByTag("DeviceSelectionFragment") as? DeviceSelectionFragment)
        deviceSelectionFragment?.dismiss()
    }

    private fun getDeviceImageByColorAndPlatform(platform: String): Int {
        // All platforms currently share the same device image
        return R.drawable.nova_3_device_black_pc
    }

    /**
     * Produces the four items that setupConnectedDeviceAndMetadataHandling stores. The two
     * firmware flags start as the text "false", meaning the banner was not closed and the settings
     * notice was not seen.
     */
    private fun buildMetadataItems(deviceName: String, platform: String): List<DeviceMetadataItem> {
        // Device Name
        val deviceMetadataDeviceNameItem = DeviceMetadataItem(
                key = "device_name",
                value = deviceName,
                type = "device_name"
        )

        // Platform
        val deviceMetadataPlatformItem = DeviceMetadataItem(
                key = "platform",
                value = platform,
                type = "platform"
        )

        // Firmware Available Banner - Composite Key "firmware_banner" + each target firmware version
        var firmwareAvailableBannerKey = "firmware_banner"
        // Must build the key exactly as handleFirmwareAvailable does, or that method would treat
        // the flags as missing and reset them.
        for (version in targetFirmwareVersions.values) {
            firmwareAvailableBannerKey += "_${Utils.parseFirmwareVersion(version)}"
        }
        val firmwareAvailableBannerMetadataItem = DeviceMetadataItem(
                key = firmwareAvailableBannerKey,
                value = false.toString(),
                type = "firmware_banner"
        )

        // Firmware Available Fragment - Composite Key "firmware_fragment" + each target firmware version
        var firmwareAvailableFragmentKey = "firmware_fragment"
        for (version in targetFirmwareVersions.values) {
            firmwareAvailableFragmentKey += "_${Utils.parseFirmwareVersion(version)}"
        }
        val firmwareAvailableFragmentMetadataItem = DeviceMetadataItem(
                key = firmwareAvailableFragmentKey,
                value = false.toString(),
                type = "firmware_fragment"
        )

        return listOf(
                deviceMetadataDeviceNameItem,
                deviceMetadataPlatformItem,
                firmwareAvailableBannerMetadataItem,
                firmwareAvailableFragmentMetadataItem
        )
    }

    /**
     * Sets the survey composable's content again on each state emission. The composition is
     * disposed when the view tree's lifecycle is destroyed. Whether the dialog starts visible
     * comes from the survey service for this headset's address.
     */
    internal fun handleNPSSurveyShown() {
        findViewById<ComposeView>(R.id.nps_survey_compose_view).run {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The name is read when the content is composed, so a survey shown before the
                // title is set uses the generic Nova 3 name.
                val deviceName = deviceFriendlyName ?: stringResource(R.string.device_arctisNova3_name)
                AppTheme {
                    val titleLabel = stringResource(UiR.string.npssurvey_enjoying_your_device, deviceName)
                    val bodyLabel = stringResource(UiR.string.npssurvey_give_your_feedback)

                    NPSSurveyDialog(
                            onDismissRequest = ::onDismissNPSSurvey,
                            onConfirmation = ::onConfirmNPSSurvey,
                            dialogText = titleLabel,
                            confirmButtonText = bodyLabel,
                            imageRes = deviceImageRes ?: R.drawable.nova_3_device_black_pc,
                            imageDescription = deviceName,
                            showInitially = getShouldShowNPSSurvey()
                    )
                }
            }
        }
    }

    /**
     * The survey decision is keyed by the headset's Bluetooth address, so each physical headset is
     * tracked separately.
     */
    internal fun getShouldShowNPSSurvey(): Boolean{
        return npsSurveyService.shouldShowNPSSurvey(mService.btDevice?.address!!)
    }

    /**
     * The survey is marked as shown before the browser opens, so it is not offered again after the
     * user confirms.
     */
    fun onConfirmNPSSurvey(){
        onDismissNPSSurvey()
        val intent = Intent(Intent.ACTION_VIEW, getTypeformNPSSurveyURI())
        startActivity(intent)
    }

    fun onDismissNPSSurvey(){
        npsSurveyService.markAsShownNPSSurvey(mService.btDevice?.address!!)
    }

    /**
     * The survey link is built from the current headset state together with the app configuration,
     * environment and ID services.
     */
    fun getTypeformNPSSurveyURI(): Uri {
        val typeFormUtil = TypeformDeviceUtil(
                (mService as Nova3BTService).headsetState as HeadsetState,
                appConfigService,
                androidEnvironmentService,
                appIDsService
        )
        return Uri.parse(typeFormUtil.getTypeFormNPSSurveyURL())
    }
}
