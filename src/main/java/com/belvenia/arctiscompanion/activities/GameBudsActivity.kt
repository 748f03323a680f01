/*
 * Runs the control screen for a connected pair of GameBuds earbuds. onCreate takes the active
 * device from connectedDeviceManagerService and requires it to be a GameBudsBTService; every later
 * cast of mService relies on that check. It then binds the view model to the service's liveData,
 * rebuilds the five card fragments, checks the Bluetooth permission, and resolves stored device
 * metadata into the title and image. While the activity is started, a coroutine passes each UI
 * state to the public handle* methods, which write into views and child fragments. Pending headset
 * changes are saved through saveProfile when the settings sheet opens or the activity pauses.
 */
package com.belvenia.arctiscompanion.activities

import android.Manifest
import android.content.Context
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
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.databinding.ActivityGamebudsBinding
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyService
import com.belvenia.arctiscompanion.fragments.cards.audioModeFragment.AudioModeFragment
import com.belvenia.arctiscompanion.fragments.cards.cardfragment.CardFragment
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EqualizerFragment
import com.belvenia.arctiscompanion.fragments.cards.limiterfragment.LimiterFragment
import com.belvenia.arctiscompanion.fragments.cards.microphonefragment.MicrophoneFragment
import com.belvenia.arctiscompanion.fragments.cards.noiseControlFragment.NoiseControlFragment
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment
import com.belvenia.arctiscompanion.fragments.widgets.slider.SliderFragment
import com.belvenia.arctiscompanion.models.device.TypeformDeviceUtil
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsSpinColor
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsState
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.GameBudsBTService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.NoiseControlService
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil
import com.belvenia.arctiscompanion.ui.assets.AppTheme
import com.belvenia.arctiscompanion.ui.ui_components.NoiseControlType
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel
import com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel.GameBudsHeadsetUIState
import com.belvenia.arctiscompanion.viewmodels.NoiseControlUIState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GameBudsActivity : Hilt_GameBudsActivity() {
    override val TAG: String = "GameBudsActivity"

    /**
     * Holds the UI state that the handle* methods read; onCreate feeds it the service's liveData.
     */
    override val viewModel: GameBudsViewModel by viewModels()

    @Inject
    override lateinit var loggingService: LoggingService

    @Inject
    lateinit var eqPresetsService: EQPresetsService

    @Inject
    lateinit var devicesService: DevicesService

    @Inject
    override lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var npsSurveyService: NPSSurveyService

    @Inject
    lateinit var androidEnvironmentService: AndroidEnvironmentService

    @Inject
    lateinit var appIDsService: AppIDsService

    @Inject
    lateinit var firmwareVersionUtil: FirmwareVersionUtil

    /**
     * Only onPause reads this, to tell a move to the background from the screen turning off. It is
     * assigned late in onCreate, but an activity finished inside onCreate goes straight to
     * onDestroy and never reaches onPause.
     */
    private lateinit var powerManager: PowerManager

    private lateinit var binding: ActivityGamebudsBinding
    /**
     * One instance for the whole activity, so the isAdded check in the settings button handler can
     * stop the same sheet being shown twice.
     */
    private lateinit var settingsBottomSheetFragment: SettingsBottomSheetFragment
    /**
     * Set by setupDeviceTitleAndImage. The survey content falls back to the GameBuds name resource
     * while this is still null.
     */
    private var deviceFriendlyName: String? = null
    /**
     * Drawable id last chosen by getDeviceImageByColorAndPlatform; stays null until a title and
     * image have been set.
     */
    var deviceImageRes: Int? = null

    /**
     * The early returns matter: each failure calls finish() and skips the rest of setup, so later
     * steps may assume mService is a GameBudsBTService, the card fragments exist and the Bluetooth
     * permission is granted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate and before the content view is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityGamebudsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The safe cast gives null when there is no active device or it is not a BluetoothService;
        // both cases end the activity in the else branch.
        val gameBudsBTService =
            connectedDeviceManagerService.currentActiveDevice as? BluetoothService
        if (gameBudsBTService != null) {
            mService = gameBudsBTService
            // mService is assigned before the type check, so a wrong service is stored briefly,
            // but the activity finishes before anything uses it.
            if (mService !is GameBudsBTService) {
                loggingService.error(
                    TAG,
                    "The BT service sent to the activity was invalid"
                )
                finish()
                return
            }
        } else {
            loggingService.debug(
                TAG,
                "There is not active device connected for the GameBuds"
            )
            finish()
            return
        }

        // Runs before anything reads viewModel.uiState, which
        // setupConnectedDeviceAndMetadataHandling and the noise control chip callbacks both do.
        viewModel.initLiveData(mService.liveData)

        // Created here so the same instance exists before the settings button listener can fire.
        settingsBottomSheetFragment = SettingsBottomSheetFragment()
        (mService as GameBudsBTService).saveIconAnimationStartCallback = {
            startSettingsSaveIconAnimation()
        }

        // Runs before the metadata step because buildMetadataItems and handleFirmwareAvailable
        // build their keys from targetFirmwareVersions.
        initializeFirmwareVersions()
        // After a recreation the fragment manager brings back the inner card fragments, and those
        // lack the callbacks set in createFragments. Removing them first lets each card get a new
        // inner fragment whose lambdas refer to this activity and the current service.
        destroyFragments(supportFragmentManager)
        createFragments(supportFragmentManager)

        // From API 31, BLUETOOTH_CONNECT is required only when the app also targets 31 or higher.
        // Otherwise the older BLUETOOTH permission is checked. Either denial opens the denied
        // screen and finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                loggingService.debug(
                    TAG,
                    "NO PERMISSION: BLUETOOTH_CONNECT"
                )
                openDeniedActivity()
                finish()
                return
            }
        } else {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                loggingService.debug(
                    TAG,
                    "NO PERMISSION: BLUETOOTH"
                )
                openDeniedActivity()
                finish()
                return
            }
        }

        // Assigned only after both permission checks pass.
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

        // The device's Bluetooth name is the key for the supported-device lookup. The !! throws if
        // the service has no btDevice.
        setupConnectedDeviceAndMetadataHandling(mService.btDevice!!.name)

        lifecycleScope.launch {
            // Collection stops when the activity is stopped and starts again each time it returns
            // to STARTED, so views are not updated while off screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each state update reaches the views; a disconnect reported by the earbuds starts a
                // reconnect with the spinner shown.
                UiStateCollectionLauncher(this@GameBudsActivity)(this)
            }
        }

        // Runs last, after the views have been inflated and the settings sheet has been created.
        setupSettingsIconHandlers()
    }

    /**
     * Gives the noise control view of mService; createFragments reads the ANC and transparency
     * ranges from it and sends the level and mode setters through it.
     */
    private fun getNoiseControlService(): NoiseControlService {
        return mService as NoiseControlService
    }

    /**
     * Both Bluetooth request outcomes and onBluetoothInitialized end in the onBluetoothEnabled or
     * onBluetoothDisabled handlers. A failed request also runs the superclass handling after that.
     */
    @Deprecated("Deprecated in Java")
    override fun onBluetoothRequestSuccess() {
        onBluetoothEnabled()
    }

    @Deprecated("Deprecated in Java")
    override fun onBluetoothRequestFailure() {
        onBluetoothDisabled()
        super.onBluetoothRequestFailure()
    }

    override fun onBluetoothInitialized() {
        onBluetoothEnabled()
    }

    /**
     * These three hooks do nothing here; headset data reaches this screen through the view model's
     * state.
     */
    override fun onServiceConnected() {}

    override fun onServiceDisconnected() {}

    override fun handleMessageFromService(msg: Message) {}

    /**
     * Checks each of the five cards in turn. It finds the CardFragment in the activity layout,
     * then the fragment in its card_dynamic_content, and removes the inner fragment only when both
     * exist and the inner one has the expected type. A missing card is skipped because of the safe
     * casts. Each removal is a separate commit().
     */
    private fun destroyFragments(fm: FragmentManager) {
        val audioModeCardContainer =
            fm.findFragmentById(R.id.gamebuds_audio_mode_card) as? CardFragment
        val audioModeFragment =
            audioModeCardContainer?.childFragmentManager?.findFragmentById(R.id.card_dynamic_content) as? AudioModeFragment
        if (audioModeCardContainer != null && audioModeFragment != null) {
            audioModeCardContainer.childFragmentManager.beginTransaction()
                .remove(audioModeFragment)
                .commit()
        }

        val equalizerCardContainer =
            fm.findFragmentById(R.id.gamebuds_equalizer_card) as? CardFragment
        val equalizerFragment =
            equalizerCardContainer?.childFragmentManager?.findFragmentById(R.id.card_dynamic_content) as? EqualizerFragment
        if (equalizerCardContainer != null && equalizerFragment != null) {
            equalizerCardContainer.childFragmentManager.beginTransaction()
                .remove(equalizerFragment)
                .commit()
        }

        val noiseControlCardContainer =
            fm.findFragmentById(R.id.gamebuds_noise_control_card) as? CardFragment
        val noiseControlFragment =
            noiseControlCardContainer?.childFragmentManager?.findFragmentById(R.id.card_dynamic_content) as? NoiseControlFragment
        if (noiseControlCardContainer != null && noiseControlFragment != null) {
            noiseControlCardContainer.childFragmentManager.beginTransaction()
                .remove(noiseControlFragment)
                .commit()
        }

        val microphoneCardContainer =
            fm.findFragmentById(R.id.gamebuds_microphone_card) as? CardFragment
        val microphoneFragment =
            microphoneCardContainer?.childFragmentManager?.findFragmentById(R.id.card_dynamic_content) as? MicrophoneFragment
        if (microphoneCardContainer != null && microphoneFragment != null) {
            microphoneCardContainer.childFragmentManager.beginTransaction()
                .remove(microphoneFragment)
                .commit()
        }

        val limiterCardContainer =
            fm.findFragmentById(R.id.gamebuds_limiter_card) as? CardFragment
        val limiterFragment =
            limiterCardContainer?.childFragmentManager?.findFragmentById(R.id.card_dynamic_content) as? LimiterFragment
        if (limiterCardContainer != null && limiterFragment != null) {
            limiterCardContainer.childFragmentManager.beginTransaction()
                .remove(limiterFragment)
                .commit()
        }
    }

    /**
     * Unlike destroyFragments, this uses hard casts, so the layout must contain all five
     * CardFragments or a ClassCastException or NullPointerException is thrown. Each inner fragment
     * is added into card_dynamic_content only when no fragment of that type is found under the
     * card's own layout id.
     */
    private fun createFragments(fm: FragmentManager) {
        // Audio Mode Card
        val audioModeCardContainer =
            fm.findFragmentById(R.id.gamebuds_audio_mode_card) as CardFragment
        var existingAudioModeFragment =
            audioModeCardContainer.childFragmentManager.findFragmentById(R.id.audio_mode_layout) as? AudioModeFragment

        if (existingAudioModeFragment == null) {
            val audioModeFragment = AudioModeFragment()
            audioModeCardContainer.childFragmentManager.beginTransaction()
                .add(R.id.card_dynamic_content, audioModeFragment)
                .commit()
        }

        // Equalizer Card
        val equalizerCardContainer =
            fm.findFragmentById(R.id.gamebuds_equalizer_card) as CardFragment
        var existingEQFragment =
            equalizerCardContainer.childFragmentManager.findFragmentById(R.id.equalizer_layout) as? EqualizerFragment

        if (existingEQFragment == null) {
            val equalizerFragment =
                EqualizerFragment()
            equalizerCardContainer.childFragmentManager.beginTransaction()
                .add(R.id.card_dynamic_content, equalizerFragment)
                .commit()
        }

        // Noise Control
        val noiseControlCardContainer =
            fm.findFragmentById(R.id.gamebuds_noise_control_card) as CardFragment
        var existingNoiseControlFragment =
            noiseControlCardContainer.childFragmentManager.findFragmentById(R.id.noise_control_layout) as? NoiseControlFragment

        if (existingNoiseControlFragment == null) {
            // The ANC and transparency ranges come from the service, so the sliders' limits and
            // steps match the connected device.
            val noiseControlFragment = NoiseControlFragment.getInstance(
                getNoiseControlService().minANCValue,
                getNoiseControlService().maxANCValue,
                getNoiseControlService().stepANCValue,
                getNoiseControlService().minTransparencyValue,
                getNoiseControlService().maxTransparencyValue,
                getNoiseControlService().stepTransparencyValue
            )

            noiseControlFragment.onANCValueChanged = { ancLevel: Int ->
                getNoiseControlService().setANCLevel(ancLevel)
            }

            noiseControlFragment.onTransparencyValueChanged = { level: Int ->
                getNoiseControlService().setTransparencyLevel(level)
            }

            // When the toggle is turned on, the mode the fragment currently shows (ANC or
            // transparency) is sent back. When it is turned off, OFF is sent.
            noiseControlFragment.onNoiseControlToggleClicked = { isOn: Boolean, currentNoiseControl: NoiseControlType ->
                if (isOn) {
                    getNoiseControlService().setNoiseControl(currentNoiseControl)
                } else {
                    getNoiseControlService().setNoiseControl(NoiseControlType.OFF)
                }
            }

            // A command is sent only when the mode changes. For example, with
            // mTransparentOrANCEnabledStatus set to TRANSPARENCY, tapping ANC sends ANC; tapping
            // it again while ANC does nothing. If the state is not a NoiseControlUIState, the cast
            // gives null, null differs from ANC, and the command is sent.
            noiseControlFragment.onANCChipButtonClicked = {
                val uiState = viewModel.uiState.value
                val uyiState = uiState as? NoiseControlUIState
                if (uyiState?.mTransparentOrANCEnabledStatus != NoiseControlType.ANC) {
                    getNoiseControlService().setNoiseControl(NoiseControlType.ANC)
                }
            }

            // Same rule as the ANC chip: sends TRANSPARENCY only when that is not already the
            // current mode, and also sends it when the state lacks noise control data.
            noiseControlFragment.onTransparencyChipButtonClicked = {
                val uiState = viewModel.uiState.value
                val uyiState = uiState as? NoiseControlUIState

                if (uyiState?.mTransparentOrANCEnabledStatus != NoiseControlType.TRANSPARENCY) {
                    getNoiseControlService().setNoiseControl(NoiseControlType.TRANSPARENCY)
                }
            }

            noiseControlCardContainer.childFragmentManager.beginTransaction()
                .add(R.id.card_dynamic_content, noiseControlFragment)
                .commit()
        }

        // Microphone Card
        val microphoneCardContainer =
            fm.findFragmentById(R.id.gamebuds_microphone_card) as CardFragment
        var existingMicrophoneFragment =
            microphoneCardContainer.childFragmentManager.findFragmentById(R.id.microphone_volume_layout) as? MicrophoneFragment

        if (existingMicrophoneFragment == null) {
            val microphoneFragment = MicrophoneFragment()
            microphoneCardContainer.childFragmentManager.beginTransaction()
                .add(R.id.card_dynamic_content, microphoneFragment)
                .commit()
        }

        // Limiter Card
        val limiterCardContainer =
            fm.findFragmentById(R.id.gamebuds_limiter_card) as CardFragment
        var existingLimiterFragment =
            limiterCardContainer.childFragmentManager.findFragmentById(R.id.limiter_layout) as? LimiterFragment

        if (existingLimiterFragment == null) {
            val limiterFragment = LimiterFragment()
            limiterCardContainer.childFragmentManager.beginTransaction()
                .add(R.id.card_dynamic_content, limiterFragment)
                .commit()
        }
    }

    /**
     * Does nothing if the header has no settings button.
     */
    private fun setupSettingsIconHandlers() {
        val settingsMenuButton =
            findViewById<ImageButton>(com.belvenia.arctiscompanion.ui.R.id.header_title_settings_button)
                ?: return
        settingsMenuButton.setOnClickListener {
            val gameBudsBTService =
                (mService as GameBudsBTService)
            // Pending changes are written to the headset before the sheet opens, so the settings
            // shown match what was saved.
            if (gameBudsBTService.headsetState.pendingChanges) {
                loggingService.debug(
                    TAG,
                    "Navigating into SettingsBottomSheetFragment with pending changes. Saving..."
                )
                gameBudsBTService.saveProfile()
            }

            // Skips showNow() while the sheet is already added, so repeated taps do not add it
            // twice.
            if (!settingsBottomSheetFragment.isAdded) {
                settingsBottomSheetFragment.showNow(
                    supportFragmentManager,
                    "SettingsBottomSheetFragment"
                )
            }
        }
    }

    /**
     * Looks up the supported device by Bluetooth name and records it as a connected device keyed
     * by its id and MAC address. On the first run the metadata is missing, so color, name and
     * platform are derived from the headset and stored. Later runs read the stored values. Any
     * failure to find or record the device finishes the activity.
     */
    private fun setupConnectedDeviceAndMetadataHandling(bluetoothDeviceName: String) {
        val device = devicesService.getDeviceByBluetoothId(bluetoothDeviceName)
        if (device != null) {
            try {
                // The !! turns a null upsert result into a NullPointerException, which the catch
                // treats like any other failure and finishes the activity.
                connectedDevice = connectedDevicesService.upsertConnectedDevice(
                    device.id,
                    mService.btDevice!!.address
                )!!
            } catch (exception: Exception) {
                loggingService.error(
                    TAG,
                    "Unable to insert connected device for supported device: ${device.id}"
                )
                finish()
                return
            }

            if (!connectedDevice.containsMetadataForAll(
                    DeviceActivity.requiredMetadataList
                )
            ) {
                // The color comes from the first earbud whose link is ready, left before right,
                // and defaults to BLACK. Example: left not ready and right ready with WHITE gives
                // WHITE; neither ready gives BLACK.
                var initialEarbudSpinColor: GameBudsSpinColor =
                    GameBudsSpinColor.BLACK
                if (((mService as GameBudsBTService).headsetState as GameBudsState).leftEarbudBluetoothConnectionStatus == GameBudsViewModel.BluetoothConnectionStatus.BluetoothLinkReady) {
                    initialEarbudSpinColor =
                        ((mService as GameBudsBTService).headsetState as GameBudsState).leftEarbudSpinColor
                } else if (((mService as GameBudsBTService).headsetState as GameBudsState).rightEarbudBluetoothConnectionStatus == GameBudsViewModel.BluetoothConnectionStatus.BluetoothLinkReady) {
                    initialEarbudSpinColor =
                        ((mService as GameBudsBTService).headsetState as GameBudsState).rightEarbudSpinColor
                }
                // Used as an expression with no else, so these three branches must cover every
                // GameBudsSpinColor value. The stored color is the localized string, not the enum
                // name.
                val headsetColor = when (initialEarbudSpinColor) {
                    GameBudsSpinColor.BLACK -> getString(R.string.general_color_black)
                    GameBudsSpinColor.WHITE -> getString(R.string.general_color_white)
                    GameBudsSpinColor.ORANGE -> getString(R.string.general_color_orange)
                }
                // Turns the device's friendlyNameKey into a string resource id. getIdentifier
                // returns 0 when there is no such resource, and in that case the platform below
                // falls back to "PC".
                val resourceId = resources.getIdentifier(
                    device.friendlyNameKey,
                    "string",
                    packageName
                )
                // Only the GameBuds X name maps to "Xbox"; every other id, including 0, maps to
                // "PC".
                val platform = when (resourceId) {
                    R.string.device_arctisGameBuds_name -> "PC"
                    R.string.device_arctisGameBudsX_name -> "Xbox"
                    else -> "PC"
                }
                val deviceName = getString(resourceId)

                // A failed metadata write is only logged. connectedDevice keeps its earlier value
                // and the title and image are still set from the values just derived.
                try {
                    connectedDevice = connectedDevicesService.upsertConnectedDeviceMetadata(
                        connectedDevice.connectedDevice.id,
                        buildMetadataItems(
                            deviceName,
                            headsetColor,
                            platform
                        )
                    )!!
                } catch (exception: Exception) {
                    loggingService.error(
                        TAG,
                        "Unable to insert metadata for connected device: ${connectedDevice.connectedDevice.id} - ${exception.message}"
                    )
                }

                setupDeviceTitleAndImage(
                    deviceName,
                    headsetColor,
                    platform
                )
            } else {
                // Reads the three keys that buildMetadataItems writes. first throws
                // NoSuchElementException if one of them is absent.
                val headsetName =
                    connectedDevice.metadata.first { it.key == "device_name" }.value
                val headsetColor =
                    connectedDevice.metadata.first { it.key == "headset_color" }.value
                val platform = connectedDevice.metadata.first { it.key == "platform" }.value
                setupDeviceTitleAndImage(headsetName, headsetColor, platform)
            }

            // Reads the current state once, so the limiter warning reflects the state at setup
            // time rather than later updates.
            val currentUIState = viewModel.uiState.value
            showEUVolumeLimiterWarningIfNeeded(currentUIState.mVolumeLimiter)
            return
        }

        loggingService.debug(
            TAG,
            "No supported device in database matches currently connected device"
        )
        // Reached only when no supported device matches the Bluetooth name.
        finish()
    }

    /**
     * Sets the header title and device image, records the name for the NPS survey, and keeps the
     * chosen drawable in deviceImageRes.
     */
    private fun setupDeviceTitleAndImage(
        deviceName: String,
        color: String,
        platform: String
    ) {
        val headerTitleTextview =
            findViewById<TextView>(com.belvenia.arctiscompanion.ui.R.id.header_title_text)
        deviceFriendlyName = deviceName
        headerTitleTextview.text = deviceName
        val deviceImage =
            findViewById<ImageView>(com.belvenia.arctiscompanion.ui.R.id.device_status_image)
        deviceImage.setImageResource(
            getDeviceImageByColorAndPlatform(
                color,
                platform
            )
        )

        deviceImageRes =
            getDeviceImageByColorAndPlatform(color, platform)
        deviceImage.setImageResource(deviceImageRes!!)
    }

    /**
     * The color is compared with the localized color strings, so it has to be in the form that
     * setupConnectedDeviceAndMetadataHandling stores. Example: black with "Xbox" gives the black
     * Xbox image; white gives the white PC image on any platform; orange and unknown colors give
     * the black PC image.
     */
    private fun getDeviceImageByColorAndPlatform(color: String, platform: String): Int {
        when (color) {
            getString(R.string.general_color_black) -> {
                when (platform) {
                    "PC" -> return R.drawable.gamebuds_device_black_pc
                    "Xbox" -> return R.drawable.gamebuds_device_black_xbox
                    else -> return R.drawable.gamebuds_device_black_pc
                }
            }

            getString(R.string.general_color_white) -> return R.drawable.gamebuds_device_white_pc

            // Orange uses the black image
            getString(R.string.general_color_orange) -> return R.drawable.gamebuds_device_black_pc

            else -> return R.drawable.gamebuds_device_black_pc
        }
    }

    /**
     * Builds five items: color, name, platform, and two firmware flags set to "false". The flag
     * keys add one "_" plus a parsed target version per entry of targetFirmwareVersions, in map
     * order. For example, two targets that parse to A and B give "firmware_banner_A_B". New target
     * versions therefore produce new keys with fresh "false" flags. handleFirmwareAvailable builds
     * the same keys.
     */
    private fun buildMetadataItems(
        deviceName: String,
        color: String,
        platform: String
    ): List<DeviceMetadataItem> {
        val colorMetadata =
            DeviceMetadataItem("headset_color", color, "color")
        val deviceNameMetadata =
            DeviceMetadataItem(
                "device_name",
                deviceName,
                "device_name"
            )
        val platformMetadata =
            DeviceMetadataItem("platform", platform, "platform")
        val firmwareVersionsBannerMetadata = DeviceMetadataItem(
            "firmware_banner" +
                    targetFirmwareVersions.values.toTypedArray()
                        .joinToString(separator = "") { "_" + Utils.parseFirmwareVersion(it!!) },
            "false",
            "firmware_banner"
        )
        val firmwareVersionsFragmentMetadata = DeviceMetadataItem(
            "firmware_fragment" +
                    targetFirmwareVersions.values.toTypedArray()
                        .joinToString(separator = "") { "_" + Utils.parseFirmwareVersion(it!!) },
            "false",
            "firmware_fragment"
        )
        return listOf(
            colorMetadata,
            deviceNameMetadata,
            platformMetadata,
            firmwareVersionsBannerMetadata,
            firmwareVersionsFragmentMetadata
        )
    }

    /**
     * Saves pending changes whenever the activity leaves the foreground. If the headset is
     * disconnected, the pending flag is cleared and nothing is saved, so those edits are not
     * written later either.
     */
    override fun onPause() {
        super.onPause()
        val gameBudsBTService = (mService as GameBudsBTService)
        val gameBudsState = gameBudsBTService.headsetState as GameBudsState

        if (gameBudsBTService.headsetState.pendingChanges) {
            if (!gameBudsState.uxSettings.isDeviceConnected) {
                loggingService.warning(
                    TAG,
                    "onPause - GameBudsActivity cannot save pending changes: headset is disconnected."
                )
                gameBudsBTService.headsetState.pendingChanges = false
                return
            }

            // The only difference between the two branches is the log message; both go on to
            // saveProfile.
            if (powerManager.isInteractive) {
                loggingService.debug(
                    TAG,
                    "onPause - GameBudsActivity was moved to background with pending changes. Saving..."
                )
            } else {
                loggingService.debug(
                    TAG,
                    "onPause - Phone screen turned off when GameBudsActivity had pending changes. Saving..."
                )
            }

            (mService as GameBudsBTService).saveProfile()
        }
    }

    /**
     * Updates a card's status icon for the current radio and sets the device volume slider. For a
     * given radio a missing volume gives 15. Example: BLUETOOTH with mVolumeBT null sets 15f, and
     * TWO_FOUR_GHZ with mVolume24G 8 sets 8f.
     */
    fun handleAudioMode(state: GameBudsHeadsetUIState) {
        val audioModeCardContainer =
            findViewById<FragmentContainerView>(R.id.gamebuds_equalizer_card) ?: return
        // Update card status icon based on audio mode
        val audioModeIcon =
            audioModeCardContainer.findViewById<ImageView>(R.id.card_status_icon) ?: return
        audioModeIcon.visibility = View.VISIBLE
        audioModeIcon.contentDescription =
            getString(R.string.deviceSetting_audioMode_iconDescription)
        // Only 2.4 GHz and Bluetooth change the icon; any other radio type leaves the previous
        // image in place.
        when (state.mAudioMode) {
            DeviceRadioType.TWO_FOUR_GHZ -> {
                audioModeIcon.setImageResource(R.drawable.two_four_ghz)
            }

            DeviceRadioType.BLUETOOTH -> {
                audioModeIcon.setImageResource(R.drawable.bluetooth)
            }

            else -> {}
        }

        // Hard cast: a missing audio mode card throws here, whereas the icon lookup above returns
        // quietly.
        val audioModeCardFragment =
            supportFragmentManager.findFragmentById(R.id.gamebuds_audio_mode_card) as CardFragment

        val audioModeFragment =
            audioModeCardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content) as? AudioModeFragment
        // The slider is found by tag inside AudioModeFragment's child manager. If the card's inner
        // fragment or the slider is absent, the safe calls skip the update.
        val deviceVolumeFragment = audioModeFragment?.childFragmentManager
            ?.findFragmentByTag("deviceVolume") as SliderFragment?
        deviceVolumeFragment?.value = (
            when (state.mAudioMode) {
                DeviceRadioType.TWO_FOUR_GHZ -> {
                    if (state.mVolume24G != null) {
                        state.mVolume24G!!.toFloat()
                    } else {
                        15f
                    }
                }

                DeviceRadioType.BLUETOOTH -> {
                    if (state.mVolumeBT != null) {
                        state.mVolumeBT!!.toFloat()
                    } else {
                        15f
                    }
                }

                else -> 15f
            }
        )
    }

    /**
     * Writes mic volume and sidetone into the sliders tagged "micVolume" and "sidetone" inside
     * MicrophoneFragment. The hard cast on the card throws if the microphone card is missing, but
     * a missing inner fragment or slider only skips the update.
     */
    fun handleMicrophoneStatus(state: GameBudsHeadsetUIState) {
        val microphoneFragment =
            supportFragmentManager.findFragmentById(R.id.gamebuds_microphone_card)
                    as CardFragment
        val microphoneCardInnerFragment =
            microphoneFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content) as? MicrophoneFragment
        // Mic Level
        val microphoneVolumeFragment =
            microphoneCardInnerFragment?.childFragmentManager?.findFragmentByTag("micVolume") as SliderFragment?
        microphoneVolumeFragment?.value = (
            if (state.mMicVolume == null) {
                // A missing mic volume shows as 10.
                10f
            } else {
                state.mMicVolume!!.toFloat()
            }
        )

        // Sidetone
        val microphoneSideToneFragment =
            microphoneCardInnerFragment?.childFragmentManager?.findFragmentByTag("sidetone") as SliderFragment?
        microphoneSideToneFragment?.value = (
            when (state.mSidetoneVolume) {
                // Sidetone is mapped to four slider steps: null and 0 give 0, 1 to 3 give 1, 4 to
                // 6 give 2, and 7 or more give 3. Example: 5 gives 2f. Only negative values reach
                // else and are passed through unchanged, so -2 gives -2f.
                null -> 0.0f
                0 -> 0f
                in 1..3 -> 1f
                in 4..6 -> 2f
                in 7..Int.MAX_VALUE -> 3f
                else -> state.mSidetoneVolume!!.toFloat()
            }
        )
    }

    /**
     * Only states that carry noise control data are handled. The card icon is hidden for OFF and
     * shows the ANC or transparency drawable otherwise. The state is then forwarded to the inner
     * NoiseControlFragment so its toggle, chips and sliders follow the headset.
     */
    fun handleNoiseControl(state: GameBudsHeadsetUIState) {
        val uiState = state as? NoiseControlUIState ?: return
        val noiseControlCardContainer =
            findViewById<FragmentContainerView>(R.id.gamebuds_noise_control_card) ?: return
        val noiseControlIcon =
            noiseControlCardContainer.findViewById<ImageView>(R.id.card_status_icon) ?: return
        noiseControlIcon.contentDescription =
            getString(R.string.deviceSetting_noiseControl_iconDescription)

        when (state.mTransparentOrANCEnabledStatus) {
            NoiseControlType.OFF -> {
                noiseControlIcon.visibility = View.GONE
            }

            NoiseControlType.ANC -> {
                noiseControlIcon.visibility = View.VISIBLE
                noiseControlIcon.setImageResource(com.belvenia.arctiscompanion.ui.R.drawable.anc)
            }

            NoiseControlType.TRANSPARENCY -> {
                noiseControlIcon.visibility = View.VISIBLE
                noiseControlIcon.setImageResource(com.belvenia.arctiscompanion.ui.R.drawable.transparency)
            }
        }

        val noiseControlNewCard = supportFragmentManager
            .findFragmentById(R.id.gamebuds_noise_control_card) as CardFragment
        val noiseControlFragment =
            noiseControlNewCard.childFragmentManager.findFragmentById(R.id.card_dynamic_content)
        if (noiseControlFragment is NoiseControlFragment) {
            noiseControlFragment.updateFromNewUIState(uiState)
        }
    }

    /**
     * Right earbud goes into the middle slot, left earbud into the top slot and the case into the
     * bottom slot. A null level becomes 0, which shows the low icon and 0%. If either earbud
     * slot's views are missing, the method returns before the top wrapper is made visible.
     */
    fun handleBatteryStatus(
        state: GameBudsHeadsetUIState
    ) {
        if (!updateBatteryUi(
                com.belvenia.arctiscompanion.ui.R.id.device_status_middle_battery_level_text,
                state.mRightEarbudBatteryLevel ?: 0,
                com.belvenia.arctiscompanion.ui.R.id.device_status_middle_battery_label_icon,
                R.drawable.label_icon_right_earbud,
                getString(R.string.device_battery_rightEarbudIcon)
            )
        ) {
            return
        }

        if (!updateBatteryUi(
                com.belvenia.arctiscompanion.ui.R.id.device_status_top_battery_level_text,
                state.mLeftEarbudBatteryLevel ?: 0,
                com.belvenia.arctiscompanion.ui.R.id.device_status_top_battery_label_icon,
                R.drawable.label_icon_left_earbud,
                getString(R.string.device_battery_leftEarbudIcon)
            )
        ) {
            return
        }
        val topBatteryWrapper =
            findViewById<LinearLayout>(com.belvenia.arctiscompanion.ui.R.id.device_status_top_battery_wrapper)
                ?: return
        topBatteryWrapper.visibility = View.VISIBLE

        // The bottom wrapper is made visible only when the case views exist; it is never hidden
        // again here.
        if (updateBatteryUi(
                com.belvenia.arctiscompanion.ui.R.id.device_status_bottom_battery_level_text,
                state.mCaseBatteryLevel ?: 0,
                com.belvenia.arctiscompanion.ui.R.id.device_status_bottom_battery_label_icon,
                R.drawable.label_icon_charging_case,
                getString(R.string.device_battery_chargingCaseIcon)
            )
        ) {
            findViewById<LinearLayout>(com.belvenia.arctiscompanion.ui.R.id.device_status_bottom_battery_wrapper)?.visibility =
                View.VISIBLE
        }
    }

    /**
     * Returns false without changing anything when either view is missing, and true after the
     * icon, its description and the level have been set.
     */
    private fun updateBatteryUi(
        viewId: Int,
        batteryLevel: Int,
        iconViewId: Int,
        iconResource: Int,
        iconDescription: String
    ): Boolean {
        val batteryTextView = findViewById<TextView>(viewId) ?: return false
        val iconView = findViewById<ImageView>(iconViewId) ?: return false

        iconView.setImageResource(iconResource)
        iconView.contentDescription = iconDescription
        setBatteryImageAndText(batteryTextView, batteryLevel)

        return true
    }

    /**
     * A level of -1 is treated as unknown: no battery icon and "-" as text, with a 24-pixel left
     * margin (raw pixels, not dp) in place of the icon. Any other level picks an icon by bands and
     * shows the number as a percentage.
     */
    private fun setBatteryImageAndText(
        batteryTextView: TextView,
        batteryLevel: Int
    ) {
        if (batteryLevel == -1) {
            batteryTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            batteryTextView.text = "-"

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(24, 0, 0, 0)
            batteryTextView.layoutParams = layoutParams
            return
        }

        when {
            // Bands: 100 or more is full, 90 to 99 is 90, 75 to 89 is 75, 50 to 74 is 50, 25 to 49
            // is 25, and 0 to 24 is low. Example: 80 selects battery_bar_75 and the text is
            // general_numPercentage formatted with 80.
            batteryLevel >= 100 -> {
                batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                    com.belvenia.arctiscompanion.ui.R.drawable.battery_full,
                    0,
                    0,
                    0
                )
            }

            90 <= batteryLevel && batteryLevel < 100 -> {
                batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                    com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_90,
                    0,
                    0,
                    0
                )
            }

            75 <= batteryLevel && batteryLevel < 90 -> {
                batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                    com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_75,
                    0,
                    0,
                    0
                )
            }

            50 <= batteryLevel && batteryLevel < 75 -> {
                batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                    com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_50,
                    0,
                    0,
                    0
                )
            }

            25 <= batteryLevel && batteryLevel < 50 -> {
                batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                    com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_25,
                    0,
                    0,
                    0
                )
            }

            0 <= batteryLevel && batteryLevel < 25 -> {
                batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                    com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_low,
                    0,
                    0,
                    0
                )
            }

            else -> {
                batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                    com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_low,
                    0,
                    0,
                    0
                )
            }
        }

        batteryTextView.text = getString(R.string.general_numPercentage, batteryLevel)

        // Margins are reset because the same text view may carry the 24-pixel margin from an
        // earlier unknown reading.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, 0, 0, 0)
        batteryTextView.layoutParams = layoutParams
    }

    /**
     * The 2.4 GHz icon shows as connected when either earbud reports PairedConnected; only when
     * both do not does it show as disconnected.
     */
    fun handleTwoFourConnectionStatus(state: GameBudsHeadsetUIState) {
        val headsetStatusImageView =
            findViewById<ImageView>(com.belvenia.arctiscompanion.ui.R.id.device_status_two_four_ghz_connection_image)
                ?: return
        if (state.mLeftEarbud24GhzStatus == GameBudsViewModel.ConnectionStatus.PairedConnected ||
            state.mRightEarbud24GhzStatus == GameBudsViewModel.ConnectionStatus.PairedConnected
        ) {
            headsetStatusImageView.setImageResource(R.drawable.two_four_ghz)
        } else {
            headsetStatusImageView.setImageResource(R.drawable.two_four_ghz_disconnected)
        }
    }

    /**
     * The spinner and the dim overlay always share one visibility. Both views are required here,
     * unlike most lookups in this class.
     */
    fun handleSpinningWheel(shouldShow: Boolean) {
        val deviceLoadingSpinner =
            findViewById<CircularProgressIndicator>(R.id.deviceLoadingSpinner)
        val visibility = if (shouldShow) View.VISIBLE else View.GONE
        deviceLoadingSpinner.visibility = visibility
        findViewById<View>(R.id.dim_overlay).visibility = visibility
    }

    /**
     * The switch is on only when the limiter value is exactly 1; null and every other value turn
     * it off.
     */
    fun handleVolumeLimiter(state: GameBudsHeadsetUIState) {
        findViewById<SwitchCompat>(R.id.limiter_toggle)?.apply {
            isChecked =
                state.mVolumeLimiter != null && state.mVolumeLimiter == 1
        }
    }

    /**
     * Shows the update banner and the settings dot when any component runs firmware older than its
     * target. The two metadata flags hold whether the banner has been dismissed and whether the
     * settings dot should stay hidden for the current set of targets. A true flag hides its
     * element even while an update is pending. The close button listener is set again on every
     * state update.
     */
    fun handleFirmwareAvailable(state: GameBudsHeadsetUIState) {
        // These keys must be built exactly as in buildMetadataItems, or the lookups below miss the
        // stored flags.
        val firmwareAvailableMetadataKey =
            "firmware_banner" +
                    targetFirmwareVersions.values.toTypedArray()
                        .joinToString(separator = "") { "_" + Utils.parseFirmwareVersion(it!!) }
        val fragmentFirmwareMetadataKey =
            "firmware_fragment" +
                    targetFirmwareVersions.values.toTypedArray()
                        .joinToString(separator = "") { "_" + Utils.parseFirmwareVersion(it!!) }

        // Create the firmware metadata entries when they are missing
        if (!connectedDevice.metadata.map { it.key }
                .containsAll(
                    listOf(
                        firmwareAvailableMetadataKey,
                        fragmentFirmwareMetadataKey
                    )
                )
        ) {
            updateFirmwareBannerMetadata(false)
            updateFirmwareFragmentMetadata(false)
        }

        try {
            // Checks right earbud, left earbud, dongle and case in that order, and a component
            // counts only if its version is present and not all zeros. The || stops at the first
            // outdated component, and a comparison that throws stops the rest. Example: right
            // earbud up to date and left earbud older than "left_bud" shows the banner unless its
            // flag is "true".
            if (
                (state.mRightEarbudMCUVersion != null && !firmwareVersionUtil.isFirmwareVersionStringZeroed(
                    state.mRightEarbudMCUVersion
                ) &&
                        Utils.firmwareVersionLessThan(
                            "right_bud",
                            state.mRightEarbudMCUVersion,
                            targetFirmwareVersions["right_bud"].toString()
                        ))
                || (state.mLeftEarbudMCUVersion != null && !firmwareVersionUtil.isFirmwareVersionStringZeroed(
                    state.mLeftEarbudMCUVersion
                ) &&
                        Utils.firmwareVersionLessThan(
                            "left_bud",
                            state.mLeftEarbudMCUVersion,
                            targetFirmwareVersions["left_bud"].toString()
                        ))
                || (state.mDongleVersion != null && !firmwareVersionUtil.isFirmwareVersionStringZeroed(
                    state.mDongleVersion
                ) &&
                        Utils.firmwareVersionLessThan(
                            "dongle",
                            state.mDongleVersion,
                            targetFirmwareVersions["dongle"].toString()
                        ))
                || (state.mCaseMCUVersion != null && !firmwareVersionUtil.isFirmwareVersionStringZeroed(
                    state.mCaseMCUVersion
                ) &&
                        Utils.firmwareVersionLessThan(
                            "case",
                            state.mCaseMCUVersion,
                            targetFirmwareVersions["case"].toString()
                        ))
            ) {
                if (connectedDevice.metadata.first { it.key == firmwareAvailableMetadataKey }.value.toBoolean()) {
                    hideFirmwareAvailableBannerCard()
                } else {
                    showFirmwareAvailableBannerCard()
                }

                if (connectedDevice.metadata.first { it.key == fragmentFirmwareMetadataKey }.value.toBoolean()) {
                    hideSettingsNotificationDot()
                } else {
                    showSettingsNotificationDot()
                }
            } else {
                hideFirmwareAvailableBannerCard()
                hideSettingsNotificationDot()
            }
        } catch (exception: Utils.FirmwareVersionLessThanException) {
            loggingService.error(
                TAG,
                "Unable to compare ${exception.versionKey} firmware versions ${exception.version} and ${exception.versionToCompareAgainst}: ${exception.message}"
            )
        }

        // Dismissing sets the banner flag to true, so the banner stays hidden until the target
        // versions, and so the key, change.
        findViewById<ImageView>(R.id.firmware_available_close_button)?.setOnClickListener {
            updateFirmwareBannerMetadata(true)
        }
    }

    override fun showSettingsNotificationDot() {
        findViewById<ImageView>(com.belvenia.arctiscompanion.ui.R.id.settings_notification_dot).visibility =
            View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE, so the dot keeps its space in the header.
     */
    override fun hideSettingsNotificationDot() {
        findViewById<ImageView>(com.belvenia.arctiscompanion.ui.R.id.settings_notification_dot).visibility =
            View.INVISIBLE
    }

    /**
     * The bottom margin is cleared together with hiding the banner, so no 10 dp gap is left
     * behind.
     */
    override fun hideFirmwareAvailableBannerCard() {
        val firmwareAvailableBanner =
            findViewById<View>(R.id.gamebuds_firmware_available_banner)
        val layoutParams =
            firmwareAvailableBanner.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        firmwareAvailableBanner.visibility = View.GONE
    }

    override fun showFirmwareAvailableBannerCard() {
        val firmwareAvailableBanner =
            findViewById<View>(R.id.gamebuds_firmware_available_banner)
        val layoutParams =
            firmwareAvailableBanner.layoutParams as ConstraintLayout.LayoutParams
        // 10 dp converted to pixels with the screen density; at density 2.0 that is 20 pixels.
        layoutParams.setMargins(
            0,
            0,
            0,
            (10 * resources.displayMetrics.density).toInt()
        )
        firmwareAvailableBanner.visibility = View.VISIBLE
    }

    /**
     * Reached through the service's saveIconAnimationStartCallback. runOnUiThread runs the
     * animation at once on the main thread and otherwise posts it there, so the callback's thread
     * does not matter. Does nothing if the header has no save icon.
     */
    fun startSettingsSaveIconAnimation() {
        val saveIcon =
            findViewById<ImageView>(com.belvenia.arctiscompanion.ui.R.id.settings_saving_image)
                ?: return
        val anim =
            AnimationUtils.loadAnimation(this, R.anim.rotate_counterclockwise_two_seconds)
        runOnUiThread { saveIcon.startAnimation(anim) }
    }

    fun handleNPSSurveyShown() {
        val npsSurveyComposeView = findViewById<ComposeView>(R.id.nps_survey_compose_view)
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached.
        npsSurveyComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        npsSurveyComposeView.setContent {
            val deviceName = deviceFriendlyName ?: stringResource(R.string.device_arctisGameBuds_name)
            AppTheme {
                NpsSurveyContent(deviceName, this@GameBudsActivity)()
            }
        }
    }

    fun getShouldShowNPSSurvey(): Boolean {
        // The survey state is kept per Bluetooth address; the !! throws when the service has no
        // device or address.
        return npsSurveyService.shouldShowNPSSurvey(mService.btDevice?.address!!)
    }

    fun onConfirmNPSSurvey() {
        // The survey is marked as shown before the browser is opened, so the mark stands even if
        // the view intent fails.
        onDismissNPSSurvey()
        startActivity(Intent(Intent.ACTION_VIEW, getTypeformNPSSurveyURI()))
    }

    fun onDismissNPSSurvey() {
        npsSurveyService.markAsShownNPSSurvey(mService.btDevice?.address!!)
    }

    fun getTypeformNPSSurveyURI(): Uri {
        // The survey URL is built from the current headset state together with the app config,
        // environment and app id services.
        val headsetState = (mService as GameBudsBTService).headsetState
        return Uri.parse(
            TypeformDeviceUtil(
                headsetState,
                appConfigService,
                androidEnvironmentService,
                appIDsService
            ).getTypeFormNPSSurveyURL()
        )
    }
}
