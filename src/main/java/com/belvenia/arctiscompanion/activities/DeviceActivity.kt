package com.belvenia.arctiscompanion.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.device_metadata.DeviceMetadataItem
import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appReview.AppReviewService
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothService
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.FirmwareService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.VolumeLimiterService
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.HeadsetViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.SortedMap
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * This class is responsible for handling changes to the session/service
 * connection.
 */

@AndroidEntryPoint
abstract class DeviceActivity: Hilt_DeviceActivity() {

    @Inject
    lateinit var connectedDevicesService: ConnectedDevicesService

    @Inject
    lateinit var appConfigService: AppConfigService

    @Inject
    lateinit var appReviewService: AppReviewService

    @Inject
    open lateinit var connectedDeviceManagerService: ConnectedDeviceManagerService

    lateinit var connectedDevice: ConnectedDeviceMetadata

    abstract override var loggingService: LoggingService

    private var mIsPaused = false

    private val disconnectHandler = Handler(Looper.getMainLooper())

    private val finishOnDisconnect = Runnable { finish() }

    /**
     *  A helper getter to let a subclass to access mService only if initialized
     */
    val mServiceSafe: BluetoothService?
        get() {
            // This check lets callers test for the service without triggering an
            // uninitialized-property exception.
            return if(::mService.isInitialized)
                mService
            else null
        }

    /**
     * Bluetooth service used to communicate with the device.
     */
    lateinit var mService: BluetoothService

    lateinit var targetFirmwareVersions: SortedMap<String, String>

    var targetFirmwareShortReleaseNotes: String? = null

    lateinit var currentFirmwareVersions : Map<String, String>

    /**
     * Implement subclass handling of messages received from the service
     */
    protected abstract fun handleMessageFromService(msg: Message)

    /**
     * Implement subclass handling for when service is connected
     */
    protected abstract fun onServiceConnected()

    /**
     * Implement subclass handling for when service is disconnected
     */
    protected abstract fun onServiceDisconnected()

    /**
     * Close this activity when the Bluetooth intent is launched
     */
    override fun onBluetoothIntentLaunch() {
        finish()
    }


    /**
     * Show the EU volume limiter warning unless it was already confirmed, apply the user's selection
     * and record the confirmation in the device metadata.
     */
    fun showEUVolumeLimiterWarningIfNeeded(currentValue: Int?) {
        // A missing entry counts as not confirmed. Only a stored value of "true" (in any letter
        // case) suppresses the warning.
        val hasConfirmedVolumeLimiterWarning =
            connectedDevice.metadata.firstOrNull { it.key == "confirmed_volume_limiter_warning" }?.value
                ?: "false"
        if (!hasConfirmedVolumeLimiterWarning.toBoolean()) {
            // AndroidX only allows result registration before the activity is started, so this
            // must be called early in the lifecycle.
            registerForActivityResult(VolumeLimiterModalActivity.ResultContract()) { userSelection ->
                val service = mService as VolumeLimiterService?
                when (userSelection) {
                    VolumeLimiterModalActivity.UserSelection.DISABLE_VOLUME_LIMITER -> {
                        // A null current value always writes. A known value is only rewritten when
                        // it differs from the selection.
                        if(currentValue == null || currentValue != 0) {
                            service?.setVolumeLimiter(0)
                        }
                    }
                    VolumeLimiterModalActivity.UserSelection.ENABLE_VOLUME_LIMITER -> {
                        if(currentValue == null || currentValue != 1) {
                            service?.setVolumeLimiter(1)
                        }
                    }
                    // Dismissing without a choice still falls through to record the warning as
                    // confirmed below.
                    null -> {}
                }
                // A null result from the upsert throws here, because this write is not wrapped in
                // a try block.
                connectedDevice = connectedDevicesService.upsertConnectedDeviceMetadata(
                    connectedDevice.connectedDevice.id,
                    listOf(DeviceMetadataItem("confirmed_volume_limiter_warning", true.toString(),
                        "warning"))
                )!!
            }.launch(VolumeLimiterModalActivity.createIntent(this))
        }
    }

    private fun triggerAppReviewModal(){

        // Runs 10 seconds later on the main thread. Every resume with an active device schedules
        // another call.
        Handler(Looper.getMainLooper()).postDelayed({
            appReviewService.showAppReviewModal(this)
        }, 10000L);
    }

    open fun showFirmwareAvailableBannerCard() { }

    open fun hideFirmwareAvailableBannerCard() { }

    open fun showSettingsNotificationDot() { }

    open fun hideSettingsNotificationDot() { }

    abstract val viewModel: HeadsetViewModel

    /**
     * Persist the on/off status of the banner card along with the latest firmware versions that were shown in
     * the iterations of appearing.
     *
     * Ex: off -> new firmware update becomes available -> on
     */
    fun updateFirmwareBannerMetadata(hasClosed: Boolean) {
        /** If the metadata already exists for these firmware versions, do not perform the mutation - avoid writing
         * duplicate information into the database on every page load here **/
        var key = "firmware_banner"
        // SortedMap values iterate in ascending key order, so the key is stable. Two targets give
        // "firmware_banner_A_B", where A and B are the parsed versions. An empty map leaves plain
        // "firmware_banner". New target versions yield a new key, which resets the banner state.
        for (version in targetFirmwareVersions.values.toTypedArray()) {
            key = "${key}_${Utils.parseFirmwareVersion(version)}"
        }
        // The write is skipped only when this key is already stored as false and false is being
        // written again. A stored true is overwritten when the banner shows again.
        if(key in connectedDevice.metadata.map { it.key } && !hasClosed) {
            val value = connectedDevice.metadata.first { it.key == key }.value
            if(!value.toBoolean()) {
                return
            }
        }

        val metadata = DeviceMetadataItem(
            key, hasClosed.toString(), "firmware_banner"
        )
        try {
            this.connectedDevice = connectedDevicesService.upsertConnectedDeviceMetadata(
                this@DeviceActivity.connectedDevice.connectedDevice.id,
                listOf(metadata)
            )!!
        } catch (e: Exception) {
            loggingService.error(TAG, "Unable to upsert connected device metadata for connected device: ${this.connectedDevice.connectedDevice.deviceId}")
            // On failure the card stays visible and the in-memory metadata is unchanged.
            return
        }
        if(hasClosed) {
            hideFirmwareAvailableBannerCard()
        }
    }

    /**
     * Persist the on/off state of the notification dot along with the latest firmware versions that were shown in
     * the iterations of the notification dot appearing.
     *
     * Ex: off -> new firmware update becomes available -> on
     */
    fun updateFirmwareFragmentMetadata(hasSeen: Boolean) {

        /** If the metadata already exists for these firmware versions, do not perform the mutation - avoid writing
         * duplicate information into the database on every page load here **/
        var key = "firmware_fragment"
        // Same key scheme as the banner, with a "firmware_fragment" prefix.
        for (version in targetFirmwareVersions.values.toTypedArray()) {
            key = "${key}_${Utils.parseFirmwareVersion(version)}"
        }
        // The write is skipped only when this key is already stored as false and hasSeen is false.
        if(key in connectedDevice.metadata.map { it.key } && !hasSeen) {
            val value = connectedDevice.metadata.first { it.key == key }.value
            if(!value.toBoolean()) {
                return
            }
        }
        val metadata = DeviceMetadataItem(
            key, hasSeen.toString(), "firmware_fragment"
        )
        try {
            this.connectedDevice = connectedDevicesService.upsertConnectedDeviceMetadata(
                this@DeviceActivity.connectedDevice.connectedDevice.id, listOf(metadata))!!
        } catch (e: Exception) {
            loggingService.error(TAG, "Unable to upsert connected device metadata for connected device: ${this.connectedDevice.connectedDevice.deviceId}")
            return
        }

        // The dot is hidden only after the write succeeds.
        if(hasSeen) {
            hideSettingsNotificationDot()
        }
    }

    /**
     * Read the target and current firmware versions and the short release notes from the firmware service.
     */
    fun initializeFirmwareVersions() {
        // This throws if mService is uninitialized or does not implement FirmwareService.
        val bluetoothService = mService as FirmwareService
        this.targetFirmwareVersions = bluetoothService.targetFirmwareVersionsForDevice
        this.targetFirmwareShortReleaseNotes = bluetoothService.targetFirmwareShortReleaseNotes
        this.currentFirmwareVersions = bluetoothService.currentFirmwareVersions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()

        // Override back pressed handling
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                /*  Do nothing - do not call finish()
                 *  The back button is disabled on this activity.
                 */
            }
        })


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mService must be initialized before the activity reaches STARTED. Collection
                // restarts on every start and stops when the activity is stopped.
                mService.connectionStateFlow.collect {
                    // If the device disconnects on the device activity, then the device activity should be closed
                    if (it == BluetoothConnectionState.DISCONNECTED) {
                        // The activity finishes 5 seconds later unless the device reconnects
                        // in between.
                        disconnectHandler.removeCallbacks(finishOnDisconnect)
                        disconnectHandler.postDelayed(finishOnDisconnect, 5000L)
                    } else if (it == BluetoothConnectionState.CONNECTED) {
                        disconnectHandler.removeCallbacks(finishOnDisconnect)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mIsPaused = false
        // If there is no active device after resuming the app, close this activity
        if (connectedDeviceManagerService.currentActiveDevice == null) {
            finish()
            // Returning here keeps the review modal from being scheduled for an activity that is
            // closing.
            return
        }
        triggerAppReviewModal()
    }

    override fun onPause() {
        super.onPause()
        mIsPaused = true
    }

    companion object {
        val requiredMetadataList = listOf("device_name", "platform")
    }

}
