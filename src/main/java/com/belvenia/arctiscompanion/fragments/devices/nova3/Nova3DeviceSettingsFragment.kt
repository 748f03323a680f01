/*
 * Builds the Nova 3 device settings panel, where rows open dialogs or a test activity on the host
 * activity's fragment manager. Development-only rows appear only in the DEVELOPMENT environment.
 * Opening the connections, firmware, inactivity timer or reset dialog hides the sheet found under
 * the tag "SettingsBottomSheetFragment". The view model is fed the Bluetooth service's live data,
 * and its UI state is collected while the view is at least STARTED to fill in the inactivity label
 * and the firmware dot. The dot depends on reported versions, target versions and a per-device
 * metadata flag that opening the firmware dialog sets to "true".
 */
package com.belvenia.arctiscompanion.fragments.devices.nova3

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.CommandTestActivity
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.activities.Nova3Activity
import com.belvenia.arctiscompanion.fragments.settings.deviceConnections.DeviceConnectionsFragment
import com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment.FirmwareVersionsFragment
import com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment.InactivityTimerFragment
import com.belvenia.arctiscompanion.fragments.settings.resetfragment.ResetFragment
import com.belvenia.arctiscompanion.services.appConfig.AppEnvironment
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova3BTService
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.Nova3ViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class Nova3DeviceSettingsFragment :
    Hilt_Nova3DeviceSettingsFragment(R.layout.settings_device_nova3) {

    companion object {
        private const val TAG = "Nova3DeviceSettingsFragment"
    }

    @Inject
    lateinit var loggingService: LoggingService

    /**
     * Holds the activity's manager, not this fragment's child manager, so every dialog below is
     * shown at activity level.
     */
    private lateinit var fragmentManager: FragmentManager
    private lateinit var resetFragment: ResetFragment
    private lateinit var inactivityTimerFragment: InactivityTimerFragment
    private lateinit var firmwareFragment: FirmwareVersionsFragment

    /**
     * Scoped to the activity, so this fragment shares the same Nova3ViewModel instance as the host
     * activity.
     */
    val viewModel: Nova3ViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the fragment is detached, and the casts below throw ClassCastException
        // unless the host is a Nova3Activity that is also a DeviceActivity.
        fragmentManager = activity?.supportFragmentManager!!
        val service: Nova3BTService? = (activity as Nova3Activity).mService as Nova3BTService
        val appConfigService = (activity as DeviceActivity).appConfigService
        // Looked up once; if no fragment has this tag, the ?. calls that hide it do nothing.
        val nova3SettingsFragemnt = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

        val nova3DeviceConnectionItem = view.findViewById<TextView>(R.id.settings_device_nova3_device_connection)
        if (appConfigService.appEnvironment == AppEnvironment.DEVELOPMENT) {
            nova3DeviceConnectionItem.setOnClickListener {
                DeviceConnectionsFragment().show(fragmentManager, "DeviceConnectionsFragment")
                nova3SettingsFragemnt?.view?.visibility = View.GONE
            }
            nova3DeviceConnectionItem.visibility = View.VISIBLE
        } else {
            nova3DeviceConnectionItem.visibility = View.GONE
        }

        val nova3CommandTestItem = view.findViewById<TextView>(R.id.settings_device_nova3_command_test)
        if (appConfigService.appEnvironment == AppEnvironment.DEVELOPMENT) {
            nova3CommandTestItem.setOnClickListener {
                val intent = Intent(activity, CommandTestActivity::class.java).apply {
                    // If the service is null the extra is put as null.
                    putExtra("btDevice", service?.btDevice)
                }
                startActivity(intent)
            }
            nova3CommandTestItem.visibility = View.VISIBLE
        } else {
            nova3CommandTestItem.visibility = View.GONE
        }

        val nova3FirmwareItem = view.findViewById<TextView>(R.id.settings_device_nova3_firmware)
        firmwareFragment = FirmwareVersionsFragment()
        // Metadata key that records whether the firmware screen was opened for these target versions
        var metaDataKey = "firmware_fragment"
        // Appends each target version in map order, so two targets give
        // "firmware_fragment_<first>_<second>"; handleFirmwareAvailable rebuilds the key the same
        // way, and the two must match.
        for (version in (activity as DeviceActivity).targetFirmwareVersions.values) {
            metaDataKey += "_" + Utils.parseFirmwareVersion(version)
        }
        nova3FirmwareItem.setOnClickListener {
            // The isVisible guard stops the same dialog instance from being shown twice.
            if (!firmwareFragment.isVisible) {
                firmwareFragment.show(fragmentManager, "FirmwareVersionsFragment")
                val currentConnectedDevice = (activity as DeviceActivity).connectedDevice
                // first throws NoSuchElementException if the device metadata has no entry with
                // this key.
                if (currentConnectedDevice.metadata.first { it.key == metaDataKey }.value == "false") {
                    currentConnectedDevice.metadata.first { it.key == metaDataKey }.value = "true"
                    // Clears the dot at once instead of waiting for the next UI state.
                    nova3FirmwareItem?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }
                nova3SettingsFragemnt?.view?.visibility = View.GONE
            }
        }

        val inactivityTimerItem = view.findViewById<ConstraintLayout>(R.id.settings_device_nova3_power_options)
        inactivityTimerFragment = InactivityTimerFragment.instance
        inactivityTimerItem.setOnClickListener {
            if (!inactivityTimerFragment.isVisible) {
                // The instance is read again on every click, so the dialog shown is whatever
                // instance returns at that moment.
                inactivityTimerFragment = InactivityTimerFragment.instance
                inactivityTimerFragment.show(fragmentManager, "InactivityTimerFragment")
                nova3SettingsFragemnt?.view?.visibility = View.GONE
            }
        }

        val nova3ResetItem = view.findViewById<TextView>(R.id.settings_device_nova3_reset)
        val description = getString(R.string.deviceSetting_resetAlertDescription)
        resetFragment = ResetFragment.getInstance(description)
        nova3ResetItem.setOnClickListener {
            if (!resetFragment.isVisible) {
                resetFragment.show(fragmentManager, "ResetFragment")
            }
            // Unlike the other rows, the sheet is hidden even when the reset dialog is already
            // visible.
            nova3SettingsFragemnt?.view?.visibility = View.GONE
        }

        // Throws if the service is null; the view model gets its data source here, before the
        // collection below starts.
        viewModel.initLiveData(service!!.liveData)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts from the
            // current state when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    val inactivityTime = when (uiState.mInactivityTimer) {
                        // Only the listed minute values get a label; 45 gives general_numMinutes
                        // with 45, while a value such as 20 leaves the text empty.
                        0 -> getString(R.string.general_never)
                        1 -> getString(R.string.general_oneMinute)
                        5 -> getString(R.string.general_numMinutes, 5)
                        10 -> getString(R.string.general_numMinutes, 10)
                        15 -> getString(R.string.general_numMinutes, 15)
                        30 -> getString(R.string.general_numMinutes, 30)
                        45 -> getString(R.string.general_numMinutes, 45)
                        60 -> getString(R.string.general_numMinutes, 60)
                        75 -> getString(R.string.general_numMinutes, 75)
                        90 -> getString(R.string.general_numMinutes, 90)
                        else -> ""
                    }

                    // Looked up inside the power options row on each emission.
                    inactivityTimerItem?.findViewById<TextView>(R.id.settings_device_nova3_power_options_value)?.text = inactivityTime

                    handleFirmwareAvailable(uiState)
                }
            }
        }
    }

    /**
     * Runs on every UI state emission; once the view is gone, view? yields null and no drawable is
     * changed. The dot is set only when a non-empty headset or dongle version is below its target
     * and the metadata flag is not true. A missing target becomes the string "null" and is passed
     * on as is.
     */
    fun handleFirmwareAvailable(uiState: Nova3ViewModel.Nova3HeadsetUIState) {
        val nova3FirmwareAvailableItem = view?.findViewById<TextView>(R.id.settings_device_nova3_firmware)
        val firmwareTargetVersions = (activity as DeviceActivity).targetFirmwareVersions
        var metaDataKey = "firmware_fragment"
        for (version in (activity as DeviceActivity).targetFirmwareVersions.values) {
            metaDataKey += "_" + Utils.parseFirmwareVersion(version)
        }
        try {
            if ((!uiState.mHeadsetVersion.isNullOrEmpty() &&
                        Utils.firmwareVersionLessThan("headset", uiState.mHeadsetVersion!!, firmwareTargetVersions["headset"].toString()))
                ||
                (!uiState.mDongleVersion.isNullOrEmpty() &&
                        Utils.firmwareVersionLessThan("dongle", uiState.mDongleVersion!!, firmwareTargetVersions["dongle"].toString()))) {
                // toBoolean treats only "true", in any case, as seen, so any other stored value
                // still shows the dot; a missing key throws NoSuchElementException, which the
                // catch below does not handle.
                if (!(activity as DeviceActivity).connectedDevice.metadata.first { it.key == metaDataKey }.value.toBoolean()) {
                    nova3FirmwareAvailableItem?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.orange_notification_dot,
                        0,
                        0,
                        0
                    )
                } else {
                    nova3FirmwareAvailableItem?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }
            } else {
                nova3FirmwareAvailableItem?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } catch (exception: Utils.FirmwareVersionLessThanException) {
            // A failed comparison is only logged, and the drawable keeps its previous state.
            loggingService.error(TAG,"Unable to compare ${exception.versionKey} firmware versions ${exception.version} and ${exception.versionToCompareAgainst}: ${exception.message}")
        }
    }
}
