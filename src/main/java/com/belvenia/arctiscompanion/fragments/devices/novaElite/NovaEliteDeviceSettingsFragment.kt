/*
 * Builds the device settings screen for this headset model by wiring rows of the layout to dialog
 * fragments for firmware versions, power options, Bluetooth call options and reset. Every dialog
 * is shown on the activity's fragment manager, and opening one hides the enclosing settings
 * sheet's view. Two coroutines collect the activity-scoped view model's UI state while resumed:
 * one toggles a notification dot on the firmware row, and the other keeps the Bluetooth call
 * option label current. All wiring happens in onViewCreated, so the lateinit fields are set before
 * any click can reach them.
 */
package com.belvenia.arctiscompanion.fragments.devices.novaElite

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
import com.belvenia.arctiscompanion.extensions.hideNotificationDot
import com.belvenia.arctiscompanion.extensions.showNotificationDot
import com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment.FirmwareVersionsFragment
import com.belvenia.arctiscompanion.fragments.settings.poweroptionsfragment.PowerOptionsFragment
import com.belvenia.arctiscompanion.fragments.settings.resetfragment.ResetFragment
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NovaEliteDeviceSettingsFragment : Hilt_NovaEliteDeviceSettingsFragment(R.layout.settings_device_nova_elite) {

    /**
     * Scoped to the activity, so this fragment shares one view model instance with anything else
     * in the same activity that asks for it.
     */
    internal val viewModel: NovaEliteActivityViewModel by activityViewModels()

    @Inject
    lateinit var loggingService: LoggingService

    /**
     * These lateinit fields are assigned in onViewCreated before any listener is attached, so
     * click handlers never see them uninitialised.
     */
    private lateinit var fragmentManager: FragmentManager
    private lateinit var powerOptionsFragment: PowerOptionsFragment
    private lateinit var bluetoothCallOptionsFragment: NovaEliteBluetoothCallOptionsFragment
    private lateinit var resetFragment: ResetFragment
    private lateinit var firmwareFragment: FirmwareVersionsFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Throws if the fragment is not attached to an activity.
        fragmentManager = activity!!.supportFragmentManager

        // Hidden while one of the option dialogs is shown
        val settingsSheet = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

        val firmware = view.findViewById<TextView>(R.id.settings_device_nova_elite_firmware)
        firmwareFragment = FirmwareVersionsFragment()
        firmware.setOnClickListener {
            // The isVisible guard stops a second tap from showing a dialog that is already on
            // screen.
            if (!firmwareFragment.isVisible) {
                firmwareFragment.show(fragmentManager, "FirmwareVersionsFragment")
                viewModel.onFirmwareFragmentOpened()
                // The sheet is looked up once per view creation; if no fragment has that tag, this
                // is a no-op.
                settingsSheet?.view?.visibility = View.GONE
            }
        }

        lifecycleScope.launch {
            // Collection is cancelled when the fragment leaves RESUMED and restarts on return, so
            // the latest state is applied again after each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.observeUIState.collect { state ->
                    if (state.notificationsAvailable) {
                        firmware?.showNotificationDot()
                    } else {
                        firmware?.hideNotificationDot()
                    }
                }
            }
        }

        val powerOptions: ConstraintLayout = view.findViewById(R.id.settings_device_nova_elite_power_options)
        // An instance is created here so the isVisible check in the listener has something to test
        // on the first tap.
        powerOptionsFragment = PowerOptionsFragment.getInstance()
        powerOptions.setOnClickListener {
            if (!powerOptionsFragment.isVisible) {
                // A fresh instance is built for each show, unlike the firmware and reset dialogs,
                // which reuse the one made at view creation.
                powerOptionsFragment = PowerOptionsFragment.getInstance()
                powerOptionsFragment.show(fragmentManager, "PowerOptionsFragment")
                settingsSheet?.view?.visibility = View.GONE
            }
        }
        val powerOptionsAmountTxt: TextView = view.findViewById(R.id.settings_device_nova_elite_power_options_value)
        with(powerOptionsAmountTxt) {
            // Fixed count formatted into the label; for example, 2 fills the format argument of
            // general_numOptions.
            val powerOptionsAmount = 2
            text = getString(R.string.general_numOptions, powerOptionsAmount)
        }
        val bluetoothCallOptions = view.findViewById<ConstraintLayout>(R.id.settings_device_nova_elite_bluetooth_call_options)
        bluetoothCallOptionsFragment = NovaEliteBluetoothCallOptionsFragment()
        bluetoothCallOptions.setOnClickListener {
            if (!bluetoothCallOptionsFragment.isVisible) {
                bluetoothCallOptionsFragment = NovaEliteBluetoothCallOptionsFragment()
                bluetoothCallOptionsFragment.show(fragmentManager, "NovaEliteBluetoothCallOptionsFragment")
                settingsSheet?.view?.visibility = View.GONE
            }
        }
        val bluetoothCallOptionsTxt = view.findViewById<TextView>(R.id.settings_device_nova_elite_bluetooth_call_options_value)
        // Placeholder text that stays until the state flow emits a value while resumed.
        bluetoothCallOptionsTxt.text = getString(R.string.deviceSetting_bluetoothCallOptions_doNothing)
        // A second, independent collector on the same flow; it only updates the call option label.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.observeUIState.collect { state ->
                    bluetoothCallOptionsTxt.text = state.bluetoothCallOptionText
                }
            }
        }

        val resetTxt = view.findViewById<TextView>(R.id.settings_device_nova_elite_reset)

        // Built once with the short reset description, so every tap shows this same instance.
        resetFragment = ResetFragment.getInstance(getString(R.string.deviceSetting_resetAlertDescriptionShort))
        resetTxt.setOnClickListener {
            if (!resetFragment.isVisible) {
                resetFragment.show(fragmentManager, "ResetFragment")
                settingsSheet?.view?.visibility = View.GONE
            }
        }
    }

}
