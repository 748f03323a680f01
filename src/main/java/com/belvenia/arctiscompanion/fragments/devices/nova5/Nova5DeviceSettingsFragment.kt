/*
 * Builds the Nova 5 settings screen, where each row opens a dialog fragment through the host
 * activity's fragment manager and hides the settings bottom sheet's view. The rows are device
 * connections (development builds only), firmware versions, inactivity timer and reset. The view
 * model is fed the Bluetooth service's live data, and its UI state is collected while the view is
 * at least STARTED. That state sets the inactivity timer label and decides whether the firmware
 * row shows an orange notification dot. Both the firmware click handler and
 * handleFirmwareAvailable build the same metadata key from the target firmware versions: the click
 * handler writes "true" under that key and the state handler reads it to keep the dot hidden.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova5

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.fragments.settings.deviceConnections.DeviceConnectionsFragment
import com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment.FirmwareVersionsFragment
import com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment.InactivityTimerFragment
import com.belvenia.arctiscompanion.fragments.settings.resetfragment.ResetFragment
import com.belvenia.arctiscompanion.services.appConfig.AppEnvironment
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova5BTService
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.Nova5ViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class Nova5DeviceSettingsFragment :
  Hilt_Nova5DeviceSettingsFragment(R.layout.settings_device_nova5) {
  @Inject lateinit var loggingService: LoggingService

  @Inject lateinit var firmwareVersionUtil: FirmwareVersionUtil
  private lateinit var fragmentManager: FragmentManager
  private lateinit var inactivityTimerFragment: InactivityTimerFragment
  private lateinit var resetFragment: ResetFragment
  private lateinit var firmwareFragment: FirmwareVersionsFragment

  private val viewModel: Nova5ViewModel by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The fragment must be attached here, since the non-null assertion throws when activity is
    // null.
    fragmentManager = activity?.supportFragmentManager!!
    // If the host is not a DeviceActivity, nothing below is wired up: no click listeners, no view
    // model binding and no state collection.
    val deviceActivity = activity as? DeviceActivity ?: run {
      loggingService.error(TAG, "The Nova 5 Device Settings Fragment doesn't have access to the DeviceActivity")
      return
    }
    // The cast throws unless the activity's service is a Nova5BTService.
    val service: Nova5BTService = deviceActivity.mService as Nova5BTService
    val appConfigService = (activity as DeviceActivity).appConfigService
    // This can be null, and then every later settingsFragment?.view call just skips hiding the
    // bottom sheet.
    val settingsFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

    // Device connections (development builds only)
    val deviceConnectionTextView: TextView = view.findViewById(R.id.settings_device_nova5_device_connection)
    deviceConnectionTextView.apply {
      if (appConfigService.appEnvironment == AppEnvironment.DEVELOPMENT) {
        visibility = View.VISIBLE
        setOnClickListener {
          val connectionFragment = DeviceConnectionsFragment()
          connectionFragment.show(fragmentManager, "DeviceConnectionsFragment")
          settingsFragment?.view?.visibility = View.GONE
        }
      } else {
        visibility = View.GONE
      }
    }

    // Firmware Updates
    val firmwareTextView: TextView = view.findViewById(R.id.settings_device_nova5_firmware)
    firmwareFragment = FirmwareVersionsFragment()
    // The key is "firmware_fragment" followed by "_" and the parsed form of each target version,
    // in the map's iteration order. With two targets A and B it becomes "firmware_fragment_" +
    // parse(A) + "_" + parse(B). It must match the key built in handleFirmwareAvailable.
    var firmwareNotificationPrefID = "firmware_fragment"
    for (version in (activity as DeviceActivity).targetFirmwareVersions.values.toTypedArray()) {
      firmwareNotificationPrefID += "_" + Utils.parseFirmwareVersion(version)
    }

    // The isVisible check keeps a second tap from showing the dialog again while it is already on
    // screen.
    firmwareTextView.setOnClickListener { view: View? ->
      if (!firmwareFragment.isVisible) {
        firmwareFragment.show(fragmentManager, "FirmwareVersionsFragment")
        val connectedDevice = (activity as DeviceActivity).connectedDevice
        // The connected device's metadata must hold an entry with this key, since first throws
        // otherwise. A value of "false" means the firmware dialog has not been opened for these
        // targets yet, so it is flipped to "true" and the dot is cleared right away.
        connectedDevice.metadata.first { it.key == firmwareNotificationPrefID }.let { metadata ->
          if (metadata.value == "false") {
            connectedDevice.metadata.first { it.key == firmwareNotificationPrefID }.value = "true"
            firmwareTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
          }
        }
        settingsFragment?.view?.visibility = View.GONE
      }
    }

    // Power Options
    val powerOptionsLayout: ConstraintLayout = view.findViewById(R.id.settings_device_nova5_power_options)
    // This instance is fetched again just before show, so each opening uses whatever
    // InactivityTimerFragment.instance returns at that moment.
    inactivityTimerFragment = InactivityTimerFragment.instance
    powerOptionsLayout.setOnClickListener { _ ->
      if (!inactivityTimerFragment.isVisible) {
        inactivityTimerFragment = InactivityTimerFragment.instance
        inactivityTimerFragment.show(fragmentManager, "InactivityTimerFragment")
        settingsFragment?.view?.visibility = View.GONE
      }
    }

    // Reset
    val resetTextView: TextView = view.findViewById(R.id.settings_device_nova5_reset)
    resetFragment = ResetFragment.getInstance(getString(R.string.deviceSetting_resetAlertDescription))
    // Unlike the other rows, the bottom sheet is hidden here even when the reset dialog is already
    // visible.
    resetTextView.setOnClickListener { _ ->
      if (!resetFragment.isVisible) {
        resetFragment.show(fragmentManager, "ResetFragment")
      }
      settingsFragment?.view?.visibility = View.GONE
    }

    // Initialize LiveData
    viewModel.initLiveData(service.liveData)

    // Observe updates from the ViewModel
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops when the view lifecycle drops below STARTED and starts again when it
      // returns to STARTED, so the UI is refreshed from the latest state on each return.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { uiState ->

          val powerOptionsValueTextView: TextView? =
            powerOptionsLayout?.findViewById(R.id.settings_device_nova5_power_options_value)

          val inactivityTimerValue = uiState.mInactivityTimer

          // The timer value is turned into a label: 0 gives "never", 1 gives the one-minute text,
          // and 45 gives general_numMinutes formatted with 45. Any value not listed, such as 20,
          // gives an empty label.
          val powerOptionsValue = when (inactivityTimerValue) {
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

          powerOptionsValueTextView?.text = powerOptionsValue

          // The firmware dot is re-evaluated on every state emission, not only on first display.
          handleFirmwareAvailable(uiState)
        }
      }
    }
  }

  /**
   * Shows the orange dot on the firmware row when the headset or dongle firmware is older than its
   * target and the firmware dialog has not yet been marked as seen; in every other case the dot is
   * cleared.
   */
  private fun handleFirmwareAvailable(uiState: Nova5ViewModel.Nova5HeadsetUIState) {
    val notificationDot = view?.findViewById<TextView>(R.id.settings_device_nova5_firmware)
    val firmwareTargets = (activity as DeviceActivity).targetFirmwareVersions

    var firmwareNotificationMetadataKey = "firmware_fragment"

    val targetFirmwareVersions: MutableIterator<String> =
      (activity as DeviceActivity).targetFirmwareVersions.values.iterator()

    while (targetFirmwareVersions.hasNext()) {
      firmwareNotificationMetadataKey +=
        "_" + Utils.parseFirmwareVersion(targetFirmwareVersions.next())
    }

    try {
      // A component counts only when its version is non-null, not zeroed, and older than the
      // matching "headset" or "dongle" target; either component alone is enough.
      if (
        ( // if the headset firmware version is not zeroed
          (uiState.mHeadsetVersion != null
            && !firmwareVersionUtil.isFirmwareVersionStringZeroed(uiState.mHeadsetVersion)
            // and
            // if the headset is older than the target version
            && Utils.firmwareVersionLessThan(
            "headset",
            uiState.mHeadsetVersion,
            firmwareTargets["headset"].toString()))
            // or
            // if the dongle firmware version is not zeroed
            || (uiState.mDongleVersion != null
            && !firmwareVersionUtil.isFirmwareVersionStringZeroed(uiState.mDongleVersion)
            // and
            // if the dongle is older than the target version
            && Utils.firmwareVersionLessThan(
            "dongle",
            uiState.mDongleVersion,
            firmwareTargets["dongle"].toString())))
      ) {
        // toBoolean is true only for "true" (ignoring case), so "false" or any other value keeps
        // the dot showing.
        if
          (!(activity as DeviceActivity)
            .connectedDevice.metadata
            .first { it.key == firmwareNotificationMetadataKey }
            .value
            .toBoolean()) {
          notificationDot?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.orange_notification_dot, 0, 0, 0,
          )
        } else {
          notificationDot?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
      } else {
        notificationDot?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      }
    } catch (e: Utils.FirmwareVersionLessThanException) {
      loggingService.error(
        TAG,
        "Unable to compare ${e.versionKey} firmware versions " +
          "${e.version} and ${e.versionToCompareAgainst}: ${e.message}",
      )
    }
  }

  companion object {
    private val TAG = "Nova5DeviceSettingsFragment"
  }
}
