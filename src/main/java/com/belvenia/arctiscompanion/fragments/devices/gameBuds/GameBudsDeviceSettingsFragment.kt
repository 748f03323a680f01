/*
 * Builds the GameBuds device settings screen, where each row opens its own settings dialog.
 * onViewCreated checks that the host is a DeviceActivity whose mService supports button controls.
 * It then reads the headset colour from the connected-device metadata, wires each row's click to
 * show a dialog through the activity's fragment manager, and starts collecting the shared view
 * model's UI state. Each emission rewrites the inactivity-timer and wear-sense labels and calls
 * handleFirmwareAvailable to show or clear the firmware row's orange dot. onViewCreated and
 * handleFirmwareAvailable build the same firmware key separately, and the dot logic depends on
 * both producing the same text.
 */
package com.belvenia.arctiscompanion.fragments.devices.gameBuds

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
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.device_metadata.ConnectedDeviceMetadata
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.fragments.settings.buttonControlsFragment.ButtonControlsFragment
import com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment.FirmwareVersionsFragment
import com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment.InactivityTimerFragment
import com.belvenia.arctiscompanion.fragments.settings.resetfragment.ResetFragment
import com.belvenia.arctiscompanion.fragments.settings.wearsensefragment.WearSenseFragment
import com.belvenia.arctiscompanion.models.device.ButtonControlAction
import com.belvenia.arctiscompanion.models.device.ButtonControlDeviceGroup
import com.belvenia.arctiscompanion.models.device.ButtonControlGesture
import com.belvenia.arctiscompanion.models.device.ButtonControlItem
import com.belvenia.arctiscompanion.models.device.gameBuds.GameBudsButtonAction
import com.belvenia.arctiscompanion.models.wearSenseConfigType.WearSenseConfigType
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.bluetooth.devices.GameBudsBTService
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ButtonControlsService
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GameBudsDeviceSettingsFragment : Hilt_GameBudsDeviceSettingsFragment(R.layout.settings_device_gamebuds) {
    companion object {
        /**
         * Tag passed to every loggingService.error call in this class.
         */
        private const val TAG = "GamebudsDeviceSettingsFragment"
    }

    /**
     * Scoped to the activity, so this fragment collects the same GameBudsViewModel state that the
     * activity and its other fragments see.
     */
    internal val viewModel: GameBudsViewModel by activityViewModels()

    /**
     * Looks up the connected device's stored metadata by Bluetooth address in onViewCreated.
     */
    @Inject
    lateinit var connectedDevicesService: ConnectedDevicesService

    /**
     * Used only by handleFirmwareAvailable to skip component versions that are all zeroes.
     */
    @Inject
    lateinit var firmwareVersionUtil: FirmwareVersionUtil

    @Inject
    lateinit var loggingService: LoggingService

    /**
     * Set only when the metadata lookup in onViewCreated succeeds; the isInitialized check there
     * guards every read.
     */
    private lateinit var connectedDeviceMetadata: ConnectedDeviceMetadata

    /**
     * The activity's support fragment manager, so every dialog is shown at activity level rather
     * than as a child of this fragment.
     */
    private lateinit var fragmentManager: FragmentManager

    private lateinit var resetFragment: ResetFragment

    /**
     * Holds the button-mapping dialog built in onViewCreated from the service's current bindings.
     */
    private lateinit var buttonControlsFragment: ButtonControlsFragment
    /**
     * Replaced from InactivityTimerFragment.instance again on each click before it is shown.
     */
    private lateinit var inactivityTimerFragment: InactivityTimerFragment
    private lateinit var firmwareFragment: FirmwareVersionsFragment
    /**
     * Replaced from WearSenseFragment.instance again on each click before it is shown.
     */
    private lateinit var wearSenseFragment: WearSenseFragment

    /**
     * The steps run in order, and each early return comes before any click listener or uiState
     * collector is installed, so a failed check leaves the rows inert.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if this fragment is not attached to an activity when its view is created.
        fragmentManager = activity?.supportFragmentManager!!
        // May be null; every later currentFragment?.view?.visibility write then does nothing.
        val currentFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

        // A safe cast, so a different host activity is logged and the screen is left without
        // handlers instead of crashing.
        val deviceActivity = activity as? DeviceActivity
        if (deviceActivity == null) {
            loggingService.error(TAG, "The GameBuds Device Settings Fragment doesn't have access to the DeviceActivity")
            return
        }
        // Unlike the safe cast on the next line, this cast throws when mService is not a
        // GameBudsBTService, including when it is null.
        val gameBudsService = deviceActivity.mService as GameBudsBTService
        // The button-controls check runs after the cast above, so it is reached only when mService
        // is already a GameBudsBTService.
        val buttonControlsService = deviceActivity.mService as? ButtonControlsService
        if (buttonControlsService == null) {
            loggingService.error(TAG, "The GameBuds Device Settings Fragment doesn't have access to the button binding service")
            return
        }

        /**            Reset Fragment             **/
        val resetTextView = view.findViewById<TextView>(R.id.settings_device_gameBuds_reset)
        // The reset dialog is built once per view with the reset warning text and reused on every
        // tap.
        resetFragment = ResetFragment.getInstance(getString(R.string.deviceSetting_resetAlertDescription))
        resetTextView.setOnClickListener {
            // The isVisible guard stops repeated taps from showing the same dialog twice; the same
            // guard appears on every row.
            if (!resetFragment.isVisible) {
                resetFragment.show(fragmentManager, "ResetFragment")
                // Hides the settings bottom sheet's content while the reset dialog is on screen.
                currentFragment?.view?.visibility = View.GONE
            }
        }

        // Either !! throws when btDevice is null or no metadata matches the address; the catch
        // only logs, leaving connectedDeviceMetadata uninitialized.
        try {
            connectedDeviceMetadata = connectedDevicesService.getConnectedDeviceByUniqueId(gameBudsService.btDevice!!.address)!!
        } catch (ex: Exception) {
            loggingService.error(TAG, "Unable to get connected device metadata for device: ${gameBudsService.btDevice?.address}")
        }

        // first throws if the metadata has no headset_color entry; this read is outside the try
        // above.
        val headsetColor = if (::connectedDeviceMetadata.isInitialized) {
            connectedDeviceMetadata.metadata.first { metadata -> metadata.key == "headset_color" }.value
        } else {
            null
        }
        // The stored colour is compared with localized colour names; for example, a value equal to
        // general_color_black picks the black pair, while null or any other text gives a pair of
        // nulls.
        val (leftBudImage, rightBudImage) = when (headsetColor) {
            getString(R.string.general_color_black) -> Pair(R.drawable.gamebuds_left_bud_black, R.drawable.gamebuds_right_bud_black)
            getString(R.string.general_color_white) -> Pair(R.drawable.gamebuds_left_bud_white, R.drawable.gamebuds_right_bud_white)
            else -> Pair(null, null)
        }

        /**            Button controls Fragment             **/
        val bindingsTextView = view.findViewById<TextView>(R.id.settings_device_gameBuds_buttonControls)
        // Built once from the bindings the service holds now, so the dialog shows that snapshot.
        val bindingItems = createButtonBindingItems(buttonControlsService)
        // The choices offered for each remappable gesture, each pairing a label with the
        // GameBudsButtonAction value sent to the device.
        val buttonControlActions = arrayListOf(
            ButtonControlAction(R.string.deviceSettings_buttonMapping_muteUnmuteMic, GameBudsButtonAction.MUTE_UNMUTE.value),
            ButtonControlAction(R.string.deviceSettings_buttonMapping_volumeDown, GameBudsButtonAction.VOLUME_DOWN.value),
            ButtonControlAction(R.string.deviceSettings_buttonMapping_volumeUp, GameBudsButtonAction.VOLUME_UP.value),
            ButtonControlAction(R.string.deviceSettings_buttonMapping_cycleNoiseControl, GameBudsButtonAction.NOISE_CONTROL.value),
            ButtonControlAction(R.string.deviceSettings_buttonMapping_toggleAudioMode, GameBudsButtonAction.QUICK_SWITCH.value),
            ButtonControlAction(R.string.deviceSettings_buttonMapping_mobileVoiceAssistant, GameBudsButtonAction.VOICE_ASSISTANT.value),
            ButtonControlAction(R.string.deviceSettings_buttonMapping_playPause, GameBudsButtonAction.PLAY_PAUSE.value),
            ButtonControlAction(R.string.deviceSettings_buttonMapping_nextTrack, GameBudsButtonAction.NEXT_TRACK.value),
            ButtonControlAction(R.string.deviceSettings_buttonMapping_previousTrack, GameBudsButtonAction.PREVIOUS_TRACK.value),
        )
        // When the colour is unknown, the ?: operators fall back to the black bud images.
        buttonControlsFragment = ButtonControlsFragment.newInstance(
            R.string.general_left,
            leftBudImage ?: R.drawable.gamebuds_left_bud_black,
            R.string.general_right,
            rightBudImage ?: R.drawable.gamebuds_right_bud_black,
            bindingItems,
            buttonControlActions
        )
        // Unlike the other rows, this row does not hide the bottom sheet's view when its dialog
        // opens.
        bindingsTextView.setOnClickListener {
            if (!buttonControlsFragment.isVisible) {
                buttonControlsFragment.show(fragmentManager, "ButtonControlsFragment")
            }
        }

        /**           Firmware Fragment             **/
        val firmwareTextView = view.findViewById<TextView>(R.id.settings_device_gamebuds_firmware)
        // A fresh dialog instance is created each time this view is built.
        firmwareFragment = FirmwareVersionsFragment()
        // Metadata key recording whether the current firmware targets have been viewed; if the
        // targets parse to A and B, the key is firmware_fragment_A_B, in the map's iteration
        // order.
        var firmwareTargetsString = "firmware_fragment"
        // This cast cannot fail here, because a non-DeviceActivity host already returned above.
        for (fw in (activity as DeviceActivity).targetFirmwareVersions.values.toTypedArray()) {
            firmwareTargetsString += "_" + Utils.parseFirmwareVersion(fw)
        }

        firmwareTextView.setOnClickListener {
            if (!firmwareFragment.isVisible) {
                firmwareFragment.show(fragmentManager, "FirmwareVersionsFragment")
                // Reads the activity's connectedDevice, not the field set above, and shadows that
                // field inside this listener.
                val connectedDeviceMetadata = (activity as DeviceActivity).connectedDevice
                // first throws when no entry matches the key; only the exact text false is flipped
                // to true.
                if (connectedDeviceMetadata
                    .metadata
                    .first { metadata -> metadata.key == firmwareTargetsString }
                    .value
                    == "false"
                ) {
                    // Marking the key true records that the update was seen, so
                    // handleFirmwareAvailable stops drawing the dot for these targets.
                    connectedDeviceMetadata
                        .metadata
                        .first { metadata -> metadata.key == firmwareTargetsString }
                        .value = "true"
                    // Clears every compound drawable on the row, which removes the orange dot at
                    // once.
                    firmwareTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                currentFragment?.view?.visibility = View.GONE
            }
        }

        /**            Inactivity timer Fragment             **/
        val inactivityTimerConstraintLayout = view.findViewById<ConstraintLayout>(R.id.settings_device_gamebuds_power_options)
        // Taken from InactivityTimerFragment.instance now so the first isVisible check has an
        // object to test.
        inactivityTimerFragment = InactivityTimerFragment.instance

        inactivityTimerConstraintLayout.setOnClickListener {
            if (!inactivityTimerFragment.isVisible) {
                // Re-read from InactivityTimerFragment.instance just before showing.
                inactivityTimerFragment = InactivityTimerFragment.instance
                inactivityTimerFragment.show(fragmentManager, "InactivityTimerFragment")
                currentFragment?.view?.visibility = View.GONE
            }
        }

        /**            Wear sense Fragment             **/
        val wearSenseConstraintLayout = view.findViewById<ConstraintLayout>(R.id.settings_device_gamebuds_wear_sense)
        // Taken from WearSenseFragment.instance now so the first isVisible check has an object to
        // test.
        wearSenseFragment = WearSenseFragment.instance

        wearSenseConstraintLayout.setOnClickListener {
            if (!wearSenseFragment.isVisible) {
                // Re-read from WearSenseFragment.instance just before showing.
                wearSenseFragment = WearSenseFragment.instance
                wearSenseFragment.show(fragmentManager, "WearSenseFragment")
                currentFragment?.view?.visibility = View.GONE
            }
        }

        // Listening for changes in the viewModel that affect the UI
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view falls below STARTED and restarts when it
            // returns, so labels are never written while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission rewrites both labels and re-evaluates the firmware dot, so the
                // row always reflects the latest state.
                viewModel.uiState.collect {
                    // Each listed value is passed as the count to general_numMinutes; for example,
                    // 30 gives that string formatted with 30, 0 gives general_never, and an
                    // unlisted value such as 20 gives an empty label.
                    inactivityTimerConstraintLayout?.findViewById<TextView>(R.id.settings_device_gamebuds_power_options_value)?.text = when (it.mInactivityTimer) {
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

                    // Only BOTH_DISABLED and BOTH_ENABLED have labels; any other configuration
                    // blanks the row.
                    wearSenseConstraintLayout.findViewById<TextView>(R.id.settings_device_gamebuds_wear_sense_value).text = when (it.mWearSenseConfiguration) {
                        WearSenseConfigType.BOTH_DISABLED -> getString(R.string.deviceSetting_wearSense_continuePlayingAudio)
                        WearSenseConfigType.BOTH_ENABLED -> getString(R.string.deviceSetting_wearSense_automaticallyPauseAudio)
                        else -> ""
                    }

                    // Update firmware available
                    handleFirmwareAvailable(it)
                }
            }
        }
    }

    /**
     * Returns 18 items, alternating first and second device for each gesture. Only the first four
     * take their labels from the service's current bindings; each is matched by device group and
     * gesture and falls back to general_emptyString when none matches. The rest are fixed, have no
     * gesture argument, and are the same on both buds except for the volume hold, which is down on
     * the first device and up on the second.
     */
    private fun createButtonBindingItems(buttonControlsService: ButtonControlsService): ArrayList<ButtonControlItem> {
        // Read once; bindings changed afterwards are not reflected in the returned items.
        val buttonControls = buttonControlsService.buttonControls
        return arrayListOf(
            // Customizable controls
            ButtonControlItem(
                ButtonControlDeviceGroup.FIRST_DEVICE,
                R.string.deviceSettings_buttonMapping_customizableControls,
                R.string.deviceSettings_buttonMapping_singlePress,
                buttonControls.firstOrNull { it.deviceGroup == ButtonControlDeviceGroup.FIRST_DEVICE && it.gesture == ButtonControlGesture.SINGLE_PRESS }?.actionLabel ?: R.string.general_emptyString,
                ButtonControlGesture.SINGLE_PRESS
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.SECOND_DEVICE,
                R.string.deviceSettings_buttonMapping_customizableControls,
                R.string.deviceSettings_buttonMapping_singlePress,
                buttonControls.firstOrNull { it.deviceGroup == ButtonControlDeviceGroup.SECOND_DEVICE && it.gesture == ButtonControlGesture.SINGLE_PRESS }?.actionLabel ?: R.string.general_emptyString,
                ButtonControlGesture.SINGLE_PRESS
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.FIRST_DEVICE,
                R.string.deviceSettings_buttonMapping_customizableControls,
                R.string.deviceSettings_buttonMapping_doublePress,
                buttonControls.firstOrNull { it.deviceGroup == ButtonControlDeviceGroup.FIRST_DEVICE && it.gesture == ButtonControlGesture.DOUBLE_PRESS }?.actionLabel ?: R.string.general_emptyString,
                ButtonControlGesture.DOUBLE_PRESS
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.SECOND_DEVICE,
                R.string.deviceSettings_buttonMapping_customizableControls,
                R.string.deviceSettings_buttonMapping_doublePress,
                buttonControls.firstOrNull { it.deviceGroup == ButtonControlDeviceGroup.SECOND_DEVICE && it.gesture == ButtonControlGesture.DOUBLE_PRESS }?.actionLabel ?: R.string.general_emptyString,
                ButtonControlGesture.DOUBLE_PRESS
            ),
            // Other controls
            ButtonControlItem(
                ButtonControlDeviceGroup.FIRST_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_singlePress,
                R.string.deviceSettings_buttonMapping_answerCall
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.SECOND_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_singlePress,
                R.string.deviceSettings_buttonMapping_answerCall
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.FIRST_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_doublePress,
                R.string.deviceSettings_buttonMapping_endCall
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.SECOND_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_doublePress,
                R.string.deviceSettings_buttonMapping_endCall
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.FIRST_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_triplePress,
                R.string.deviceSettings_buttonMapping_toggleAudioMode
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.SECOND_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_triplePress,
                R.string.deviceSettings_buttonMapping_toggleAudioMode
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.FIRST_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_shortHold,
                R.string.deviceSettings_buttonMapping_muteUnmuteMic
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.SECOND_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_shortHold,
                R.string.deviceSettings_buttonMapping_muteUnmuteMic
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.FIRST_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_singlePressThenPressHold,
                R.string.deviceSettings_buttonMapping_volumeDown
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.SECOND_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_singlePressThenPressHold,
                R.string.deviceSettings_buttonMapping_volumeUp
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.FIRST_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_threeSecondHoldInCase,
                R.string.deviceSettings_buttonMapping_enterPairingMode
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.SECOND_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_threeSecondHoldInCase,
                R.string.deviceSettings_buttonMapping_enterPairingMode
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.FIRST_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_threeSecondHold,
                R.string.deviceSettings_buttonMapping_powerOn
            ),
            ButtonControlItem(
                ButtonControlDeviceGroup.SECOND_DEVICE,
                R.string.deviceSettings_buttonMapping_otherControls,
                R.string.deviceSettings_buttonMapping_threeSecondHold,
                R.string.deviceSettings_buttonMapping_powerOn
            )
        )
    }

    /**
     * Called for each UI-state emission. It draws the orange dot when any component reports a real
     * version below its target and the key for the current targets is not marked true; otherwise
     * it clears the row. When the view is gone, firmwareTextView is null and the ?. calls skip the
     * drawable writes.
     */
    internal fun handleFirmwareAvailable(it: GameBudsViewModel.GameBudsHeadsetUIState) {
        val firmwareTextView: TextView? = view?.findViewById(R.id.settings_device_gamebuds_firmware)
        // Holds the target version for each component key; these keys are read in the comparisons
        // below.
        val targetFirmwareVersions = (activity as DeviceActivity).targetFirmwareVersions

        // Must be built exactly as in onViewCreated so both places read and write the same
        // metadata entry.
        var firmwareTargetsString = "firmware_fragment"
        for (fw in (activity as DeviceActivity).targetFirmwareVersions.values.toTypedArray()) {
            firmwareTargetsString += "_" + Utils.parseFirmwareVersion(fw)
        }

        // Only FirmwareVersionLessThanException is caught; a missing metadata key from first below
        // propagates to the collector.
        try {
            // The four checks short-circuit, so evaluation stops at the first outdated component;
            // null versions and all-zero versions never count as outdated.
            if (
                (it.mRightEarbudMCUVersion != null && !firmwareVersionUtil.isFirmwareVersionStringZeroed(it.mRightEarbudMCUVersion) && Utils.firmwareVersionLessThan("right_bud", it.mRightEarbudMCUVersion, targetFirmwareVersions["right_bud"].toString())) ||
                (it.mLeftEarbudMCUVersion != null && !firmwareVersionUtil.isFirmwareVersionStringZeroed(it.mLeftEarbudMCUVersion) && Utils.firmwareVersionLessThan("left_bud", it.mLeftEarbudMCUVersion, targetFirmwareVersions["left_bud"].toString())) ||
                (it.mDongleVersion != null && !firmwareVersionUtil.isFirmwareVersionStringZeroed(it.mDongleVersion) && Utils.firmwareVersionLessThan("dongle", it.mDongleVersion, targetFirmwareVersions["dongle"].toString())) ||
                (it.mCaseMCUVersion != null && !firmwareVersionUtil.isFirmwareVersionStringZeroed(it.mCaseMCUVersion) && Utils.firmwareVersionLessThan("case", it.mCaseMCUVersion, targetFirmwareVersions["case"].toString()))
            ) {
                // There is an update
                // Is the update already viewed?
                val activity = activity as DeviceActivity
                // toBoolean is true only for the text true, ignoring case, so any other stored
                // value shows the dot.
                if (!activity
                    .connectedDevice
                    .metadata
                    .first { metadata -> metadata.key == firmwareTargetsString }
                    .value
                    .toBoolean()
                ) {
                    // Shows the unseen-update dot to the left of the firmware label.
                    firmwareTextView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_notification_dot, 0, 0, 0)
                } else {
                    // The update exists but was already viewed, so no dot is shown.
                    firmwareTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else {
                // No component is behind its target, so the dot is cleared.
                firmwareTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } catch (error: Utils.FirmwareVersionLessThanException) {
            // On a failed comparison, the row keeps whatever drawable it already had.
            loggingService.error(TAG, "Unable to compare ${error.versionKey} firmware versions ${error.version} and ${error.versionToCompareAgainst}: ${error.message}")
        }
    }
}
