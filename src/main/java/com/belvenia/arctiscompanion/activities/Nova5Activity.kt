/*
 * Drives the companion screen for one Bluetooth-connected headset: it takes the active Bluetooth
 * service from the connected-device manager, binds its live data to the view model, and fills five
 * card containers with the audio mode, microphone, equalizer, limiter and extended range mode
 * fragments. It links the Bluetooth device to a stored device record by name and address, then
 * shows a title and image chosen from saved color, name and platform metadata, or asks for them
 * through a selection dialog. The public handle* methods take one UI state object and update
 * matching views. Pending headset changes are saved on pause and before opening settings. The NPS
 * survey prompt is keyed by the device's Bluetooth address.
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.databinding.ActivityNova5Binding
import com.belvenia.arctiscompanion.device_metadata.Device
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyService
import com.belvenia.arctiscompanion.fragments.banners.firmwareavailablefragment.FirmwareAvailableFragment
import com.belvenia.arctiscompanion.fragments.cards.ExtendedRangeModeFragment
import com.belvenia.arctiscompanion.fragments.cards.audioModeFragment.AudioModeFragment
import com.belvenia.arctiscompanion.fragments.cards.cardfragment.CardFragment
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EqualizerFragment
import com.belvenia.arctiscompanion.fragments.cards.limiterfragment.LimiterFragment
import com.belvenia.arctiscompanion.fragments.cards.microphonefragment.MicrophoneFragment
import com.belvenia.arctiscompanion.fragments.devices.deviceSelection.DeviceSelectionFragment
import com.belvenia.arctiscompanion.fragments.devices.deviceSelection.DeviceSelectionMetadataService
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment
import com.belvenia.arctiscompanion.fragments.widgets.slider.SliderFragment
import com.belvenia.arctiscompanion.models.device.DeviceSelectionItem
import com.belvenia.arctiscompanion.models.device.TypeformDeviceUtil
import com.belvenia.arctiscompanion.models.device.nova5.Nova5State
import com.belvenia.arctiscompanion.models.deviceRadioType.DeviceRadioType
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova5BTService
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil
import com.belvenia.arctiscompanion.ui.assets.AppTheme
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.Nova5ViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class Nova5Activity : Hilt_Nova5Activity() {

    override val TAG: String = "Nova5Activity"

    /**
     * Created on first access through the three producer objects, which supply the store, the
     * factory and the creation extras for Nova5ViewModel.
     */
    override val viewModel: Nova5ViewModel by ViewModelLazy(
        Nova5ViewModel::class,
        Nova5ActivityViewModelStoreProducer(this),
        Nova5ActivityViewModelFactoryProducer(this),
        Nova5ActivityViewModelExtrasProducer(null, this)
    )

    private lateinit var binding: ActivityNova5Binding

    private lateinit var powerManager: PowerManager

    private lateinit var settingsBottomSheetFragment: SettingsBottomSheetFragment

    /**
     * Set by setupDeviceTitleAndImage and read by the NPS survey content as the product name;
     * while null, the survey falls back to the Nova 5 name string.
     */
    private var deviceFriendlyName: String? = null

    /**
     * Drawable id last shown in the header image, or null before the first
     * setupDeviceTitleAndImage call; it is public so other code can read it.
     */
    var deviceImageRes: Int? = null

    /**
     * Choices offered by the selection dialog for one device id: black and white, each with the PC
     * and PlayStation names. Both white entries share one image. Built in onCreate, so it must not
     * be read before then.
     */
    private lateinit var nova5DeviceSelectionCombinations: ArrayList<DeviceSelectionItem>

    /**
     * The two Xbox choices, one black and one white, offered for the other known device id.
     */
    private lateinit var nova5XDeviceSelectionCombinations: ArrayList<DeviceSelectionItem>

    @Inject
    override lateinit var loggingService: LoggingService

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
     * Callback that receives a color, name and platform picked in the selection dialog. It stores
     * them as metadata on the connected device, updates the header and closes the dialog.
     */
    override val deviceSelectionMetadataService: DeviceSelectionMetadataService =
        object : DeviceSelectionMetadataService {
            // The five items from buildMetadataItems replace or add metadata in one upsert, so
            // color, name, platform and both firmware flags (set to "false") are written together.
            override fun upsertDeviceMetadata(color: String, deviceName: String, platform: String) {
                val deviceMetadata: List<DeviceMetadataItem> =
                    buildMetadataItems(deviceName, color, platform)

                // If the upsert returns null, the !! throws and the catch logs it. connectedDevice
                // then keeps its old value.
                try {
                    connectedDevice =
                        connectedDevicesService.upsertConnectedDeviceMetadata(
                            connectedDevice.connectedDevice.id,
                            deviceMetadata
                        )!!
                } catch (e: Exception) {
                    loggingService.error(
                        TAG,
                        "Unable to insert metadata for connected device: ${connectedDevice.connectedDevice.id} - ${e.message}"
                    )
                } finally {
                    // The finally block runs even when saving fails, so the header still shows the
                    // picked name and image and the dialog is always dismissed.
                    setupDeviceTitleAndImage(deviceName, color, platform)
                    val existingFragment =
                        supportFragmentManager.findFragmentByTag("DeviceSelectionFragment")
                            as? DeviceSelectionFragment
                    existingFragment?.dismiss()
                }
            }
        }

    @Inject
    lateinit var devicesService: DevicesService

    /**
     * Order matters here. The selection lists are built before
     * setupConnectedDeviceAndMetadataHandling because that method reads them. The view model is
     * bound and the fragments are rebuilt before the permission check. Any exit path calls
     * finish().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set to draw edge to edge before any
        // content is attached.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        binding = ActivityNova5Binding.inflate(layoutInflater)
        setContentView(binding.root)

        nova5DeviceSelectionCombinations =
            arrayListOf(
                DeviceSelectionItem(
                    color = getString(R.string.general_color_black),
                    deviceName = getString(R.string.device_arctisNova5_name),
                    platform = "PC",
                    deviceImage = R.drawable.nova_5_device_black_pc
                ),
                DeviceSelectionItem(
                    color = getString(R.string.general_color_black),
                    deviceName = getString(R.string.device_arctisNova5P_name),
                    platform = "PlayStation",
                    deviceImage = R.drawable.nova_5_device_black_playstation
                ),
                DeviceSelectionItem(
                    color = getString(R.string.general_color_white),
                    deviceName = getString(R.string.device_arctisNova5_name),
                    platform = "PC",
                    deviceImage = R.drawable.nova_5_device_white
                ),
                DeviceSelectionItem(
                    color = getString(R.string.general_color_white),
                    deviceName = getString(R.string.device_arctisNova5P_name),
                    platform = "PlayStation",
                    deviceImage = R.drawable.nova_5_device_white
                )
            )

        nova5XDeviceSelectionCombinations =
            arrayListOf(
                DeviceSelectionItem(
                    color = getString(R.string.general_color_black),
                    deviceName = getString(R.string.device_arctisNova5X_name),
                    platform = "Xbox",
                    deviceImage = R.drawable.nova_5_device_black_xbox
                ),
                DeviceSelectionItem(
                    color = getString(R.string.general_color_white),
                    deviceName = getString(R.string.device_arctisNova5X_name),
                    platform = "Xbox",
                    deviceImage = R.drawable.nova_5_device_white
                )
            )

        // Only a BluetoothService that is also a Nova5BTService is accepted. A different Bluetooth
        // service is logged as invalid, and a non-Bluetooth or missing device ends up in the else
        // branch. Both close the activity.
        val activeDeviceService = connectedDeviceManagerService.currentActiveDevice
        if (activeDeviceService is BluetoothService) {
            mService = activeDeviceService
            if (mService !is Nova5BTService) {
                loggingService.error(TAG, "The BT service sent to the activity was invalid")
                finish()
                return
            }

            viewModel.initLiveData(mService.liveData)

            settingsBottomSheetFragment = SettingsBottomSheetFragment()

            // Set the settings save icon animation callback
            val nova5BTService = mService as Nova5BTService
            // Hands the service a callback object bound to this activity, so the service can start
            // the save icon spin through startSettingsSaveIconAnimation.
            nova5BTService.saveIconAnimationStartCallback = Nova5ActivityOnCreateSaveIconRef(this)

            initializeFirmwareVersions()
            // Old content fragments are removed first, then new ones are added. Both use commit(),
            // which queues the transactions, so on each card's child manager the removals run
            // before the additions.
            destroyFragments(supportFragmentManager)
            createFragments(supportFragmentManager)

            // BLUETOOTH_CONNECT is checked only when the device runs Android 12 or later and the
            // app also targets 12 or later. In every other case the older BLUETOOTH permission is
            // checked. If the permission is missing, the denied screen opens and this activity
            // closes.
            val isAndroidAtLeast12: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            if (isAndroidAtLeast12 && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    loggingService.debug(TAG, "NO PERMISSION: BLUETOOTH_CONNECT")
                    openDeniedActivity()
                    finish()
                    return
                }
            } else if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                loggingService.debug(TAG, "NO PERMISSION: BLUETOOTH")
                openDeniedActivity()
                finish()
                return
            }

            // powerManager is set only on this path, after the permission checks. onPause reads it
            // only when changes are pending.
            powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

            // The Bluetooth device name is the lookup key passed to getDeviceByBluetoothId. If
            // btDevice is null, !! throws here.
            val btDevice = mService.btDevice!!
            val btDeviceName = btDevice.name
            setupConnectedDeviceAndMetadataHandling(btDeviceName)

            // repeatOnLifecycle starts the UI state collection each time the activity reaches
            // STARTED and cancels it when the activity drops below STARTED. State updates
            // therefore reach the views only while the screen is visible.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launchUiStateCollection(this@Nova5Activity)
                }
            }

            setupSettingsIconHandlers()
        } else {
            loggingService.debug(TAG, "There is not active device connected for the Nova 5")
            finish()
            return
        }
    }

    /**
     * One flag drives both the spinner and the dim overlay, so they always appear and disappear
     * together. Hidden means GONE, not INVISIBLE.
     */
    fun handleSpinningWheel(shouldShowSpinningWheel: Boolean) {
        val spinningWheelVisibility = if (shouldShowSpinningWheel) View.VISIBLE else View.GONE
        val progressIndicator = findViewById<CircularProgressIndicator>(R.id.deviceLoadingSpinner)
        val dimOverlay = findViewById<View>(R.id.dim_overlay)

        progressIndicator.visibility = spinningWheelVisibility
        dimOverlay.visibility = spinningWheelVisibility
    }

    /**
     * Looks up the stored device record by Bluetooth name and upserts a connected-device entry
     * keyed by that record's id and the Bluetooth address. It then shows saved metadata, or falls
     * back to the selection dialog with default values. If no record matches, or the upsert fails
     * or returns null, the activity is finished.
     */
    private fun setupConnectedDeviceAndMetadataHandling(bluetoothDeviceName: String) {
        val device: Device? = devicesService.getDeviceByBluetoothId(bluetoothDeviceName)
        if (device != null) {
            try {
                connectedDevice =
                    connectedDevicesService.upsertConnectedDevice(
                        deviceId = device.id,
                        uniqueId = mService.btDevice!!.address
                    )!!
            } catch (e: Exception) {
                loggingService.error(TAG, "Unable to insert connected device for supported device: ${device.id}")
                finish()
                return
            }
        } else {
            loggingService.debug(TAG, "No supported device in database matches currently connected device")
            finish()
            return
        }

        // When every key in DeviceActivity.requiredMetadataList is present, the saved name, color
        // and platform are read back. Each first() throws if its key is absent from the metadata.
        if (connectedDevice.containsMetadataForAll(DeviceActivity.requiredMetadataList)) {
            val deviceName: String =
                connectedDevice.metadata.first { metadata ->
                    metadata.key == "device_name"
                }.value
            val deviceColor: String =
                connectedDevice.metadata.first { metadata ->
                    metadata.key == "headset_color"
                }.value
            val devicePlatform: String =
                connectedDevice.metadata.first { metadata ->
                    metadata.key == "platform"
                }.value

            setupDeviceTitleAndImage(deviceName, deviceColor, devicePlatform)
        } else {
            // Ask the user for the headset colorway and platform, which are
            // then sent up to the metadata management service
            val existingFragment =
                supportFragmentManager.findFragmentByTag("DeviceSelectionFragment")
                    as? DeviceSelectionFragment

            // A dialog that is already visible is left alone. One that exists but is not visible
            // is shown again, otherwise a new one is created.
            if (existingFragment?.isVisible != true) {
                // Only the two listed ids have choices. Any other id gives an empty list, so no
                // dialog opens, but the default header below is still applied.
                val deviceCombinations: ArrayList<DeviceSelectionItem> =
                    when (device.id) {
                        "cffadfc8-6e85-4dcb-8f3a-74f72fe9e213" -> nova5DeviceSelectionCombinations
                        "b0b91805-73a9-4a66-86c9-4b663043b0c6" -> nova5XDeviceSelectionCombinations
                        else -> arrayListOf()
                    }

                if (deviceCombinations.isNotEmpty()) {
                    val deviceSelectionFragment =
                        existingFragment ?: DeviceSelectionFragment.newInstance(deviceCombinations)

                    deviceSelectionFragment.show(
                        supportFragmentManager,
                        "DeviceSelectionFragment"
                    )
                }

                // The default title comes from a string resource whose name is stored in
                // device.friendlyNameKey and is looked up at runtime with getIdentifier.
                val defaultDeviceName: String =
                    getString(
                        this@Nova5Activity.resources.getIdentifier(
                            device.friendlyNameKey,
                            "string",
                            this@Nova5Activity.packageName
                        )
                    )

                val defaultHeadsetColorMetadata: String =
                    getString(R.string.general_color_black)

                val defaultDevicePlatform: String = "PC"

                // With the defaults (black, PC), getDeviceImageByColorAndPlatform picks the black
                // PC image until the user chooses.
                setupDeviceTitleAndImage(
                    defaultDeviceName,
                    defaultHeadsetColorMetadata,
                    defaultDevicePlatform
                )
            }
        }
    }

    /**
     * Header view ids come from the shared ui module's R class, not this app's R. deviceImageRes
     * is always set just before it is read with !!, so that read cannot see null.
     */
    private fun setupDeviceTitleAndImage(deviceName: String, deviceColor: String, devicePlatform: String) {
        val headerTitle = findViewById<TextView>(com.belvenia.arctiscompanion.ui.R.id.header_title_text)
        deviceFriendlyName = deviceName
        headerTitle.text = deviceName

        val deviceImage = findViewById<ImageView>(com.belvenia.arctiscompanion.ui.R.id.device_status_image)
        deviceImageRes = getDeviceImageByColorAndPlatform(deviceColor, devicePlatform)
        deviceImage.setImageResource(deviceImageRes!!)
    }

    /**
     * Sets the three microphone sliders from state. The microphone card must exist, since it is
     * cast without ?. The inner fragment and sliders may be missing, in which case they are
     * skipped. A null volume or sidetone value sets the slider to 0.
     */
    fun handleMicrophoneStatus(vm_state: Nova5ViewModel.Nova5HeadsetUIState) {
        val cardFragment =
            supportFragmentManager.findFragmentById(R.id.nova_5_microphone_card) as CardFragment
        val microphoneFragment =
            cardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content) as? MicrophoneFragment

        val micVolumeFragment =
            microphoneFragment?.childFragmentManager?.findFragmentByTag("micVolume") as SliderFragment?
        micVolumeFragment?.value = vm_state.mMicVolume?.toFloat() ?: 0f

        val sidetoneFragment =
            microphoneFragment?.childFragmentManager?.findFragmentByTag("sidetone") as SliderFragment?
        sidetoneFragment?.value = vm_state.mSidetoneVolume?.toFloat() ?: 0f

        val muteBrightnessFragment =
            microphoneFragment?.childFragmentManager?.findFragmentByTag("muteBrightness") as SliderFragment?
        muteBrightnessFragment?.value =
            vm_state.mMuteBrightness?.let {
                // Raw brightness maps to a slider position: 0→0, 1→1, 4→2, 10→3. Any other value,
                // and null, gives 0; for example 4 puts the slider at position 2.
                when (it) {
                    0 -> 0f
                    1 -> 1f
                    4 -> 2f
                    10 -> 3f
                    else -> 0f
                }
            } ?: 0f
    }

    /**
     * Only pending changes trigger work. They are saved whether the app went to the background or
     * the screen turned off; isInteractive only picks the log message.
     */
    override fun onPause() {
        super.onPause()

        val nova5BtService = mService as Nova5BTService
        val nova5HeadsetState = nova5BtService.headsetState as Nova5State
        if (nova5BtService.headsetState.pendingChanges) {
            // With the headset disconnected the save is skipped and the pending flag is cleared,
            // so those changes are dropped and will not be retried later.
            if (!nova5HeadsetState.uxSettings.isDeviceConnected) {
                loggingService.warning(
                    TAG,
                    "onPause - Nova5Activity cannot save pending changes: headset is disconnected."
                )
                nova5BtService.headsetState.pendingChanges = false
                return
            }

            if (powerManager.isInteractive) {
                // App moved to the background with pending changes
                loggingService.debug(
                    TAG,
                    "onPause - Nova5Activity was moved to background " +
                        "with pending changes. Saving..."
                )
            } else {
                // User turned off the screen with pending changes
                loggingService.debug(
                    TAG,
                    "onPause - Phone screen turned off when Nova5Activity " +
                        "had pending changes. Saving..."
                )
            }
            (mService as Nova5BTService).saveProfile()
        }
    }

    /**
     * mServiceSafe is read with a safe cast, so a service that was never set, or is of another
     * type, skips the queue flush.
     */
    override fun onDestroy() {
        super.onDestroy()
        val nova5BtService = mServiceSafe as? Nova5BTService
        nova5BtService?.flushQueues()
    }

    /**
     * Repeats the binding steps from onCreate for a newly connected service. A fresh settings
     * sheet replaces the old one, so the settings button shows this new instance.
     */
    override fun onServiceConnected() {
        viewModel.initLiveData(mService.liveData)

        settingsBottomSheetFragment = SettingsBottomSheetFragment()

        // Set the settings save icon animation callback
        val nova5BTService = mService as Nova5BTService
        nova5BTService.saveIconAnimationStartCallback = Nova5ActivityOnServiceConnectedSaveIconRef(this)

        destroyFragments(supportFragmentManager)
        createFragments(supportFragmentManager)
    }

    override fun onServiceDisconnected() {
    }

    override fun onBluetoothRequestSuccess() {
        onBluetoothEnabled()
    }

    /**
     * onBluetoothDisabled runs before the base failure handling.
     */
    override fun onBluetoothRequestFailure() {
        onBluetoothDisabled()
        super.onBluetoothRequestFailure()
    }

    override fun onBluetoothInitialized() {
        onBluetoothEnabled()
    }

    /**
     * The listener is attached only if the header button exists. It saves pending changes before
     * the settings sheet opens.
     */
    private fun setupSettingsIconHandlers() {
        val settingsIcon =
            this@Nova5Activity.findViewById<ImageButton>(
                com.belvenia.arctiscompanion.ui.R.id.header_title_settings_button
            )

        settingsIcon?.setOnClickListener {
            val nova5BTService = mService as Nova5BTService
            if (nova5BTService.headsetState.pendingChanges) {
                loggingService.debug(
                    TAG,
                    "Navigating into SettingsBottomSheetFragment" +
                        " with pending changes. Saving..."
                )
                nova5BTService.saveProfile()
            }
            // The isAdded check stops a second tap from adding the same sheet twice. showNow
            // commits at once, so isAdded is already true for the next tap.
            if (!settingsBottomSheetFragment.isAdded) {
                settingsBottomSheetFragment.showNow(
                    supportFragmentManager,
                    "SettingsBottomSheetFragment"
                )
            }
        }
    }

    /**
     * Returns quietly when the save icon is not in the current layout. runOnUiThread runs the
     * start at once on the main thread and posts it from any other thread.
     */
    fun startSettingsSaveIconAnimation() {
        val saveIcon =
            this@Nova5Activity.findViewById<ImageView>(
                com.belvenia.arctiscompanion.ui.R.id.settings_saving_image
            )
        if (saveIcon == null) {
            return
        }
        val rotateAnimation: Animation =
            AnimationUtils.loadAnimation(
                this@Nova5Activity,
                R.anim.rotate_counterclockwise_two_seconds
            )
        runOnUiThread { saveIcon.startAnimation(rotateAnimation) }
    }

    /**
     * The status icon is always made visible with the audio mode description. Only the 2.4 GHz and
     * Bluetooth modes set an image; any other mode keeps whatever image was there before.
     */
    fun handleEqualizerRadioStatusIcon(vm_state: Nova5ViewModel.Nova5HeadsetUIState) {
        val equalizerCard =
            findViewById<FragmentContainerView>(R.id.nova_5_equalizer_card)
        val cardStatusIcon =
            equalizerCard?.findViewById<ImageView>(R.id.card_status_icon)

        cardStatusIcon?.apply {
            visibility = ImageView.VISIBLE
            contentDescription =
                this@Nova5Activity.getString(
                    R.string.deviceSetting_audioMode_iconDescription
                )
            when (vm_state.mAudioMode) {
                DeviceRadioType.TWO_FOUR_GHZ -> setImageResource(R.drawable.two_four_ghz)
                DeviceRadioType.BLUETOOTH -> setImageResource(R.drawable.bluetooth)
                else -> Unit
            }
        }
    }

    /**
     * The icon is chosen only when not charging: 100 or more → full; 90–99, 75–89, 50–74 and 25–49
     * → the matching bar; anything lower → low. For example, 80 shows the 75 bar. Any charging
     * status other than NoCharging, including null, shows the charging icon. A null level counts
     * as 0, so it shows the low bar and the value 0.
     */
    fun handleBatteryStatus(vm_state: Nova5ViewModel.Nova5HeadsetUIState) {
        val batteryTextView = this@Nova5Activity.findViewById<TextView>(
            com.belvenia.arctiscompanion.ui.R.id.device_status_middle_battery_level_text
        )

        batteryTextView?.let {
            val chargingIcon =
                this@Nova5Activity.findViewById<ImageView>(
                    com.belvenia.arctiscompanion.ui.R.id.device_status_middle_battery_label_icon
                ) ?: return@let

            // The label icon is hidden on every update; nothing in this method makes it visible
            // again.
            chargingIcon.visibility = ImageView.INVISIBLE

            val batteryLevel: Int = vm_state.mBatteryLevel ?: 0
            when {
                vm_state.mChargingStatus == Nova5ViewModel.ChargingStatus.NoCharging -> {
                    when {
                        batteryLevel >= 100 -> batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                            com.belvenia.arctiscompanion.ui.R.drawable.battery_full,
                            0,
                            0,
                            0
                        )

                        batteryLevel in 90..99 -> batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                            com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_90,
                            0,
                            0,
                            0
                        )

                        batteryLevel in 75..89 -> batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                            com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_75,
                            0,
                            0,
                            0
                        )

                        batteryLevel in 50..74 -> batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                            com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_50,
                            0,
                            0,
                            0
                        )

                        batteryLevel in 25..49 -> batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                            com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_25,
                            0,
                            0,
                            0
                        )

                        else -> batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                            com.belvenia.arctiscompanion.ui.R.drawable.battery_bar_low,
                            0,
                            0,
                            0
                        )
                    }
                }
                else -> {
                    batteryTextView.setCompoundDrawablesWithIntrinsicBounds(
                        com.belvenia.arctiscompanion.ui.R.drawable.battery_charging_full,
                        0,
                        0,
                        0
                    )
                }
            }
            batteryTextView.text = this@Nova5Activity.getString(
                R.string.general_numPercentage,
                batteryLevel
            )
        }
    }

    /**
     * Any status other than Connected, including null, shows the disconnected image.
     */
    fun handleTwoFourConnectionStatus(vm_state: Nova5ViewModel.Nova5HeadsetUIState) {
        val imageView = findViewById<ImageView>(
            com.belvenia.arctiscompanion.ui.R.id.device_status_two_four_ghz_connection_image
        ) ?: return
        if (vm_state.m24GStatus == Nova5ViewModel.ConnectionStatus.Connected) {
            imageView.setImageResource(R.drawable.two_four_ghz)
        } else {
            imageView.setImageResource(R.drawable.two_four_ghz_disconnected)
        }
    }

    fun handleVolumeLimiter(vm_state: Nova5ViewModel.Nova5HeadsetUIState) {
        val limiterSwitchView = findViewById<SwitchCompat>(R.id.limiter_toggle) ?: return
        // Checked only when the value is exactly 1; 0, any other number or null leaves it
        // unchecked.
        limiterSwitchView.isChecked = vm_state.mVolumeLimiter == 1
    }

    fun handleExtendedRangeMode(vm_state: Nova5ViewModel.Nova5HeadsetUIState) {
        val extendedRangeSwitchView = findViewById<SwitchCompat>(R.id.extended_range_mode_toggle) ?: return
        extendedRangeSwitchView.isChecked = vm_state.mExtendedRangeMode
    }

    /**
     * Shows and hides the firmware available banner and the settings notification dot
     * depending on the headset and dongle firmware versions.
     */
    fun handleFirmwareAvailable(vm_state: Nova5ViewModel.Nova5HeadsetUIState) {
        // The key is "firmware_banner" followed by "_" and each parsed target version, in the
        // map's value order. Two targets therefore give firmware_banner_<first>_<second>. It must
        // match the key built in buildMetadataItems, or the first() lookups below fail to find it.
        val START_KEY = "firmware_banner"
        val BANNER_CARD_KEY =
            START_KEY +
                targetFirmwareVersions.values.toTypedArray().joinToString("") {
                    "_${Utils.parseFirmwareVersion(it)}"
                }

        val START_KEY_FRAGMENT_KEY = "firmware_fragment"
        val FRAGMENT_KEY =
            START_KEY_FRAGMENT_KEY +
                targetFirmwareVersions.values.toTypedArray().joinToString("") {
                    "_${Utils.parseFirmwareVersion(it)}"
                }

        // If either flag key is absent, for example after the target versions change and produce
        // new keys, both update methods are called with false before the flags are read.
        val connectedDeviceMetadataKeys: Set<String> =
            connectedDevice.metadata
                .map { metadata ->
                    metadata.key
                }.toSet()
        if (!(connectedDeviceMetadataKeys.containsAll(setOf(BANNER_CARD_KEY, FRAGMENT_KEY)))) {
            updateFirmwareBannerMetadata(false)
            updateFirmwareFragmentMetadata(false)
        }
        // The banner header is replaced only when short release notes are present.
        targetFirmwareShortReleaseNotes?.let {
            val firmwareAvailableFragment =
                supportFragmentManager.findFragmentById(R.id.nova_5_firmware_available_banner)
                    as FirmwareAvailableFragment

            firmwareAvailableFragment.headerText = (it)
        }

        try {
            // An update counts as available when either the headset or the dongle reports a
            // version that is non-null, not all zeros, and lower than its target. If neither does,
            // the banner and the dot are both hidden.
            if ((
                    vm_state.mHeadsetVersion != null &&
                        !firmwareVersionUtil.isFirmwareVersionStringZeroed(
                            vm_state.mHeadsetVersion!!
                        ) &&
                        Utils.firmwareVersionLessThan(
                            "headset",
                            vm_state.mHeadsetVersion!!,
                            targetFirmwareVersions["headset"].toString()
                        )
                ) ||
                (
                    vm_state.mDongleVersion != null &&
                        !firmwareVersionUtil.isFirmwareVersionStringZeroed(
                            vm_state.mDongleVersion!!
                        ) &&
                        Utils.firmwareVersionLessThan(
                            "dongle",
                            vm_state.mDongleVersion!!,
                            targetFirmwareVersions["dongle"].toString()
                        )
                )
            ) {
                connectedDevice.metadata.first {
                    it.key == BANNER_CARD_KEY
                }.apply {
                    // A stored value of "true" (case-insensitive) hides the banner. Anything else,
                    // including the initial "false", shows it. The close button below is what
                    // writes true.
                    if (this.value.toBoolean()) {
                        hideFirmwareAvailableBannerCard()
                    } else {
                        showFirmwareAvailableBannerCard()
                    }
                }

                connectedDevice.metadata.first {
                    it.key == FRAGMENT_KEY
                }.apply {
                    if (this.value.toBoolean()) {
                        hideSettingsNotificationDot()
                    } else {
                        showSettingsNotificationDot()
                    }
                }
            } else {
                hideFirmwareAvailableBannerCard()
                hideSettingsNotificationDot()
            }
        } catch (e: Utils.FirmwareVersionLessThanException) {
            loggingService.error(
                TAG,
                "Unable to compare ${e.versionKey} firmware versions " +
                    "${e.version} and ${e.versionToCompareAgainst}: ${e.message}"
            )
        }

        // The listener is attached again on every state update; each call replaces the previous
        // one.
        val closeButton = findViewById<ImageView>(R.id.firmware_available_close_button)
        closeButton?.setOnClickListener {
            this@Nova5Activity.updateFirmwareBannerMetadata(true)
        }
    }

    override fun showSettingsNotificationDot() {
        val notificationDot: ImageView = findViewById(com.belvenia.arctiscompanion.ui.R.id.settings_notification_dot)
        notificationDot.visibility = View.VISIBLE
    }

    override fun hideSettingsNotificationDot() {
        val notificationDot: ImageView = findViewById(com.belvenia.arctiscompanion.ui.R.id.settings_notification_dot)
        notificationDot.visibility = View.INVISIBLE
    }

    /**
     * The bottom margin is zeroed along with the GONE visibility, so the hidden banner leaves no
     * gap above the next view.
     */
    override fun hideFirmwareAvailableBannerCard() {
        val firmwareAvailableBanner: View = findViewById(R.id.nova_5_firmware_available_banner)

        // Remove the bottom margin of 10 dp
        val params = firmwareAvailableBanner.layoutParams as ConstraintLayout.LayoutParams
        // Set the left, top, right, bottom margins in pixels
        params.setMargins(0, 0, 0, 0)

        // Hide the banner
        firmwareAvailableBanner.visibility = View.GONE
    }

    override fun showFirmwareAvailableBannerCard() {
        // Show the banner
        val firmwareAvailableBanner: View = findViewById(R.id.nova_5_firmware_available_banner)

        // Add the bottom margin of 10 dp
        val params = firmwareAvailableBanner.layoutParams as ConstraintLayout.LayoutParams

        // Converts 10 dp to pixels, truncating. For example, a density of 2.75 gives 27.5, which
        // becomes 27 px.
        val scale = resources.displayMetrics.density
        // Set the left, top, right, bottom margins in pixels
        params.setMargins(0, 0, 0, (10 * scale).toInt())

        firmwareAvailableBanner.visibility = View.VISIBLE
    }

    /**
     * Each card container must already hold a CardFragment, since the cast is not safe. A content
     * fragment is added to the card's dynamic area only when the lookup does not already find one
     * of the expected type, so repeated calls do not stack duplicates of a fragment that is found.
     */
    private fun createFragments(supportFragmentManager: FragmentManager) {
        val audioModeCardFragment = supportFragmentManager.findFragmentById(R.id.nova_5_audio_mode_card) as CardFragment
        var audioModeContentFragmentContainer = audioModeCardFragment.childFragmentManager.findFragmentById(R.id.audio_mode_layout)
        if (audioModeContentFragmentContainer !is AudioModeFragment) {
            audioModeContentFragmentContainer = AudioModeFragment()
            audioModeCardFragment.childFragmentManager
                .beginTransaction()
                .add(R.id.card_dynamic_content, audioModeContentFragmentContainer)
                .commit()
        }

        val microphoneCardFragment = supportFragmentManager.findFragmentById(R.id.nova_5_microphone_card) as CardFragment
        var microphoneContentFragmentContainer = microphoneCardFragment.childFragmentManager.findFragmentById(R.id.microphone_volume_layout)
        if (microphoneContentFragmentContainer !is MicrophoneFragment) {
            microphoneContentFragmentContainer = MicrophoneFragment()
            microphoneCardFragment.childFragmentManager
                .beginTransaction()
                .add(R.id.card_dynamic_content, microphoneContentFragmentContainer)
                .commit()
        }

        val equalizerCardFragment = supportFragmentManager.findFragmentById(R.id.nova_5_equalizer_card) as CardFragment
        var equalizerContentFragmentContainer = equalizerCardFragment.childFragmentManager.findFragmentById(R.id.equalizer_layout)
        if (equalizerContentFragmentContainer !is EqualizerFragment) {
            equalizerContentFragmentContainer = EqualizerFragment()
            equalizerCardFragment.childFragmentManager
                .beginTransaction()
                .add(R.id.card_dynamic_content, equalizerContentFragmentContainer)
                .commit()
        }

        val limiterCardFragment = supportFragmentManager.findFragmentById(R.id.nova_5_limiter_card) as CardFragment
        var limiterContentFragmentContainer = limiterCardFragment.childFragmentManager.findFragmentById(R.id.limiter_layout)
        if (limiterContentFragmentContainer !is LimiterFragment) {
            limiterContentFragmentContainer = LimiterFragment()
            limiterCardFragment.childFragmentManager
                .beginTransaction()
                .add(R.id.card_dynamic_content, limiterContentFragmentContainer)
                .commit()
        }

        val extendedRangeModeCardFragment = supportFragmentManager.findFragmentById(R.id.nova_5_extended_range_mode_card) as CardFragment
        var extendedRangeModeContentFragmentContainer = extendedRangeModeCardFragment.childFragmentManager.findFragmentById(R.id.extended_range_mode_layout)
        if (extendedRangeModeContentFragmentContainer !is ExtendedRangeModeFragment) {
            extendedRangeModeContentFragmentContainer = ExtendedRangeModeFragment()
            extendedRangeModeCardFragment.childFragmentManager
                .beginTransaction()
                .add(R.id.card_dynamic_content, extendedRangeModeContentFragmentContainer)
                .commit()
        }
    }

    /**
     * Every lookup here is a safe cast, so missing cards or content are skipped. Each content
     * fragment found in a card's dynamic area is removed. An open device selection dialog is also
     * dismissed, which stops a stale dialog from staying up across a rebuild.
     */
    private fun destroyFragments(supportFragmentManager: FragmentManager) {
        val audioModeCardFragment = supportFragmentManager.findFragmentById(R.id.nova_5_audio_mode_card) as? CardFragment
        audioModeCardFragment?.let { cardFragment ->
            val audioModeContentFragmentContainer =
                cardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content)
                    as? AudioModeFragment
            audioModeContentFragmentContainer?.let { audioModeFragment ->
                cardFragment.childFragmentManager
                    .beginTransaction()
                    .remove(audioModeFragment)
                    .commit()
            }
        }

        val microphoneCardFragment = supportFragmentManager.findFragmentById(R.id.nova_5_microphone_card) as? CardFragment
        microphoneCardFragment?.let { cardFragment ->
            val microphoneContentFragmentContainer =
                cardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content)
                    as? MicrophoneFragment
            microphoneContentFragmentContainer?.let { microphoneFragment ->
                cardFragment.childFragmentManager
                    .beginTransaction()
                    .remove(microphoneFragment)
                    .commit()
            }
        }

        val equalizerCardFragment = supportFragmentManager.findFragmentById(R.id.nova_5_equalizer_card) as? CardFragment
        equalizerCardFragment?.let { cardFragment ->
            val equalizerContentFragmentContainer =
                cardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content)
                    as? EqualizerFragment
            equalizerContentFragmentContainer?.let { equalizerFragment ->
                cardFragment.childFragmentManager
                    .beginTransaction()
                    .remove(equalizerFragment)
                    .commit()
            }
        }

        val limiterCardFragment = supportFragmentManager.findFragmentById(R.id.nova_5_limiter_card) as? CardFragment
        limiterCardFragment?.let { cardFragment ->
            val limiterContentFragmentContainer =
                cardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content)
                    as? LimiterFragment
            limiterContentFragmentContainer?.let { limiterFragment ->
                cardFragment.childFragmentManager
                    .beginTransaction()
                    .remove(limiterFragment)
                    .commit()
            }
        }

        val extendedRangeModeCardFragment = supportFragmentManager.findFragmentById(R.id.nova_5_extended_range_mode_card) as? CardFragment
        extendedRangeModeCardFragment?.let { cardFragment ->
            val extendedRangeModeContentFragmentContainer =
                cardFragment.childFragmentManager.findFragmentById(R.id.card_dynamic_content)
                    as? ExtendedRangeModeFragment
            extendedRangeModeContentFragmentContainer?.let { extendedRangeModeFragment ->
                cardFragment.childFragmentManager
                    .beginTransaction()
                    .remove(extendedRangeModeFragment)
                    .commit()
            }
        }

        val existingDeviceSelectionFragment =
            supportFragmentManager.findFragmentByTag("DeviceSelectionFragment")
                as? DeviceSelectionFragment
        existingDeviceSelectionFragment?.dismiss()
    }

    @Suppress("HandlerLeak")
    override fun handleMessageFromService(msg: Message) {
    }

    /**
     * The color is compared with the localized black string, which is the same text the selection
     * lists and defaults store. Black with PC or Xbox picks that image; black with any other
     * platform picks the PlayStation image; any other color picks the white image.
     */
    private fun getDeviceImageByColorAndPlatform(color: String, platform: String): Int =
        if (color == getString(R.string.general_color_black)) {
            if (platform == "PC") {
                R.drawable.nova_5_device_black_pc
            } else if (platform == "Xbox") {
                R.drawable.nova_5_device_black_xbox
            } else {
                R.drawable.nova_5_device_black_playstation
            }
        } else {
            R.drawable.nova_5_device_white
        }

    /**
     * Builds the full metadata set written after a selection. The two firmware keys use the same
     * construction as in handleFirmwareAvailable and start as "false", so the banner and the dot
     * show while an update is available.
     */
    private fun buildMetadataItems(deviceName: String, color: String, platform: String): List<DeviceMetadataItem> {
        val START_KEY = "firmware_banner"
        return listOf(
            DeviceMetadataItem(
                key = "headset_color",
                value = color,
                type = "color"
            ),
            DeviceMetadataItem(
                key = "device_name",
                value = deviceName,
                type = "device_name"
            ),
            DeviceMetadataItem(
                key = "platform",
                value = platform,
                type = "platform"
            ),
            DeviceMetadataItem(
                key = START_KEY + targetFirmwareVersions.values.toTypedArray().joinToString("") {
                    "_${Utils.parseFirmwareVersion(it)}"
                },
                value = "false",
                type = "firmware_banner"
            ),
            DeviceMetadataItem(
                key = "firmware_fragment" + targetFirmwareVersions.values.toTypedArray().joinToString("") {
                    "_${Utils.parseFirmwareVersion(it)}"
                },
                value = "false",
                type = "firmware_fragment"
            )
        )
    }

    /**
     * Needs a Bluetooth device with an address on the service; a null address throws at the !!.
     * Survey eligibility is tracked per device address.
     */
    val shouldShowNPSSurvey: Boolean
        get() {
            val btDeviceAddress = mService.btDevice?.address
            return npsSurveyService.shouldShowNPSSurvey(btDeviceAddress!!)
        }

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed. The product name is
     * read while composing, so it uses the name set at that moment.
     */
    fun handleNPSSurveyShown() {
        val composeView = findViewById<ComposeView>(R.id.nps_survey_compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        composeView.setContent {
            val productName = deviceFriendlyName ?: stringResource(id = R.string.device_arctisNova5_name)
            AppTheme {
                Nova5ActivityNpsSurveyContent(productName, this@Nova5Activity)()
            }
        }
    }

    /**
     * Marks the survey as shown before opening the survey link, so a confirmed prompt is recorded
     * the same way as a dismissed one.
     */
    fun onConfirmNPSSurvey() {
        onDismissNPSSurvey()
        val intent = Intent(Intent.ACTION_VIEW, getTypeformNPSSurveyURI())
        startActivity(intent)
    }

    fun onDismissNPSSurvey() {
        val btDeviceAddress = mService.btDevice?.address
        npsSurveyService.markAsShownNPSSurvey(btDeviceAddress!!)
    }

    /**
     * The survey URL is built from the headset state and the app config, environment and ID
     * services, then parsed into a Uri for the ACTION_VIEW intent.
     */
    fun getTypeformNPSSurveyURI(): Uri = Uri.parse(
        TypeformDeviceUtil(
            headsetState = (mService as Nova5BTService).headsetState,
            appConfigService = appConfigService,
            androidEnvironmentService = androidEnvironmentService,
            appIDsService = appIDsService
        ).getTypeFormNPSSurveyURL()
    )
}
