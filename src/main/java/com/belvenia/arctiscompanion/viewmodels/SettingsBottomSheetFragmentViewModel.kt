/*
 * Backs the settings bottom sheet: it picks a device-specific settings fragment for the active
 * headset, saves pending profile changes on dismissal, and builds the feedback and support links.
 * The active device is read at construction. If it implements HeadsetBluetoothService, it is kept
 * and its device family selects the fragment; otherwise the fragment stays null. saveSettings and
 * getFeedbackLinkURI reuse the stored service, so they act on the device found at construction or
 * by the last call to setupDeviceSettingsFragment.
 */
package com.belvenia.arctiscompanion.viewmodels

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.fragments.devices.gameBuds.GameBudsDeviceSettingsFragment
import com.belvenia.arctiscompanion.fragments.devices.nova3.Nova3DeviceSettingsFragment
import com.belvenia.arctiscompanion.fragments.devices.nova5.Nova5DeviceSettingsFragment
import com.belvenia.arctiscompanion.fragments.devices.nova7.Nova7DeviceSettingsFragment
import com.belvenia.arctiscompanion.fragments.devices.novaElite.NovaEliteDeviceSettingsFragment
import com.belvenia.arctiscompanion.models.device.DeviceFamily
import com.belvenia.arctiscompanion.models.device.TypeformDeviceUtil
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.HeadsetBluetoothService
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsBottomSheetFragmentViewModel @Inject constructor(
    private val loggingService: LoggingService,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    private val appConfigService: AppConfigService,
    private val androidEnvironmentService: AndroidEnvironmentService,
    private val appIDsService: AppIDsService
) : ViewModel() {
    companion object {
        const val TAG = "SettingsBottomSheetFragmentViewModel"
    }

    /**
     * Nullable rather than lateinit, so the methods below can use safe calls when no headset
     * service was found.
     */
    private var headsetBluetoothService: HeadsetBluetoothService? = null
    private var deviceSettingsFragment: Fragment? = null

    init {
        setupDeviceSettingsFragment()
    }

    /**
     * Can be called again to re-read the active device and build a fresh fragment. A device
     * without HeadsetBluetoothService clears the fragment.
     */
    fun setupDeviceSettingsFragment() {
        val connectedDevice = connectedDeviceManagerService.currentActiveDevice
        if (connectedDevice !is HeadsetBluetoothService) {
            loggingService.debug(
                this.TAG, "Cannot get HeadsetBluetoothService for currently connected device"
            )
            deviceSettingsFragment = null
            return
        }
        headsetBluetoothService = connectedDevice


        headsetBluetoothService?.let {
            // The when is used as a statement, so a DeviceFamily with no branch here leaves
            // deviceSettingsFragment at its previous value.
            when (it.deviceFamily) {
                DeviceFamily.NOVA5 -> {
                    deviceSettingsFragment = Nova5DeviceSettingsFragment()
                }

                DeviceFamily.GAMEBUDS -> {
                    deviceSettingsFragment = GameBudsDeviceSettingsFragment()
                }

                DeviceFamily.NOVA7 -> {
                    deviceSettingsFragment = Nova7DeviceSettingsFragment()
                }

                DeviceFamily.NOVA_ELITE -> {
                    deviceSettingsFragment = NovaEliteDeviceSettingsFragment()
                }

                DeviceFamily.NOVA3 -> {
                    deviceSettingsFragment = Nova3DeviceSettingsFragment()
                }
            }
        }
    }

    /**
     * Returns null when the active device has no headset service, so the caller must handle that
     * case.
     */
    fun getDeviceSettingsFragment(): Fragment? {
        return deviceSettingsFragment
    }

    fun saveSettings() {
        headsetBluetoothService?.let { headsetBluetoothService ->
            if (headsetBluetoothService.headsetState?.pendingChanges == true) {
                loggingService.debug(
                    this.TAG, "Dismissing SettingsBottomSheetFragment with pending changes. Saving..."
                )
                headsetBluetoothService.saveProfile()
            }
        }
    }

    /**
     * headsetState is null here when no headset service was found, and TypeformDeviceUtil receives
     * it as is.
     */
    fun getFeedbackLinkURI(): Uri {
        val typeformUrl = TypeformDeviceUtil(
            headsetBluetoothService?.headsetState,
            appConfigService,
            androidEnvironmentService,
            appIDsService
        ).getTypeFormURL()
        return Uri.parse(typeformUrl)
    }

    fun getFAQLinkURI(): Uri {
        return Uri.parse(appConfigService.supportUrl)
    }
}
