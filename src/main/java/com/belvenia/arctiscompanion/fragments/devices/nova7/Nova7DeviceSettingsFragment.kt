/*
 * Sets up the Nova 7 device settings screen. Each row opens a dialog fragment on the activity's
 * fragment manager and hides the view of the fragment tagged "SettingsBottomSheetFragment" while
 * that dialog is up. The bluetooth call options value follows the activity-scoped view model's UI
 * state while the view is resumed. The firmware and reset dialogs are built once per view creation
 * and reused. The power and bluetooth call options dialogs are rebuilt on each open.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7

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
import com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment.FirmwareVersionsFragment
import com.belvenia.arctiscompanion.fragments.settings.resetfragment.ResetFragment
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class Nova7DeviceSettingsFragment : Hilt_Nova7DeviceSettingsFragment(R.layout.settings_device_nova7) {

    @Inject
    lateinit var loggingService: LoggingService
    private val viewModel: Nova7ActivityViewModel by activityViewModels()

    private lateinit var fragmentManager: FragmentManager
    private lateinit var firmwareFragment: FirmwareVersionsFragment
    private lateinit var powerOptionsFragment: Nova7PowerOptionsFragment
    private lateinit var bluetoothCallOptionsFragment: Nova7BluetoothCallOptionsFragment
    private lateinit var resetFragment: ResetFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the fragment has no activity, so this relies on being attached when the
        // view is created.
        fragmentManager = activity?.supportFragmentManager!!
        // Looked up only once, here, and captured by every click listener below; if no fragment
        // has that tag, the safe calls simply skip hiding it.
        val fragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

        // Firmware Versions
        view.findViewById<TextView>(R.id.settings_device_nova7_firmware).apply {
            firmwareFragment = FirmwareVersionsFragment()

            setOnClickListener {
                // Checking isVisible keeps a second tap from calling show on an instance that is
                // already on screen.
                if (!firmwareFragment.isVisible) {
                    firmwareFragment.show(
                        fragmentManager,
                        "FirmwareVersionsFragment"
                    )
                    // The view model is notified only after the dialog has been shown, and only
                    // when the guard above lets it open.
                    viewModel.onFirmwareFragmentOpened()
                    fragment?.view?.visibility = View.GONE
                }
            }
        }

        //Power options
        view.findViewById<TextView>(R.id.settings_device_nova7_power_options_value).apply {
            // The count is fixed at 2 and is formatted into the option-count string rather than
            // derived from any state.
            text = getString(R.string.general_numOptions, 2)
        }
        view.findViewById<ConstraintLayout>(R.id.settings_device_nova7_power_options).apply {
            powerOptionsFragment = Nova7PowerOptionsFragment()
            setOnClickListener {
                // The visibility check uses the instance from the previous open, before it is
                // replaced below.
                if (!powerOptionsFragment.isVisible) {
                    // A new instance is shown on every open
                    powerOptionsFragment = Nova7PowerOptionsFragment()
                    powerOptionsFragment.show(fragmentManager, "Nova7PowerOptionsFragment")
                    fragment?.view?.visibility = View.GONE
                }
            }
        }

        // Bluetooth call options
        view.findViewById<ConstraintLayout>(R.id.settings_device_nova7_bluetooth_call_options).apply {
            bluetoothCallOptionsFragment = Nova7BluetoothCallOptionsFragment()
            setOnClickListener {
                if (!bluetoothCallOptionsFragment.isVisible) {
                    // The same pattern as power options: a fresh instance replaces the old one on
                    // every open that passes the guard.
                    bluetoothCallOptionsFragment = Nova7BluetoothCallOptionsFragment()
                    bluetoothCallOptionsFragment.show(fragmentManager, "Nova7BluetoothCallOptionsFragment")
                    fragment?.view?.visibility = View.GONE
                }
            }
        }

        //bluetooth options
        view.findViewById<TextView>(R.id.settings_device_nova7_bluetooth_call_options_value).apply {
            // This placeholder shows until the first UI state arrives from the flow.
            val option = getString(R.string.deviceSetting_bluetoothCallOptions_doNothing)
            text = option

            this@Nova7DeviceSettingsFragment.viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view leaves RESUMED and restarts when it returns, and
                // it ends when the view lifecycle is destroyed. Each resume therefore picks the
                // text up again from the flow.
                this@Nova7DeviceSettingsFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.observeUIState.collect {
                        text = it.bluetoothCallOptionText
                    }
                }
            }
        }

        // Reset
        view.findViewById<TextView>(R.id.settings_device_nova7_reset).apply {
            val alertDescription = getString(R.string.deviceSetting_resetAlertDescription)
            // The description is read once when the view is created and bound to this single
            // instance, which every click reuses.
            resetFragment = ResetFragment.getInstance(alertDescription)

            setOnClickListener {
                if (!resetFragment.isVisible) {
                    resetFragment.show(
                        fragmentManager,
                        "ResetFragment"
                    )
                    // Hiding happens only when the reset dialog was actually shown, matching the
                    // other rows.
                    fragment?.view?.visibility = View.GONE
                }
            }
        }
    }

}
