/*
 * Shows the extended range mode card: a label and a switch. Tapping the switch opens a
 * confirmation dialog. Confirming sends the switch's new state to the device service, and
 * cancelling puts the switch back. The host must be a DeviceActivity.
 */
package com.belvenia.arctiscompanion.fragments.cards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ExtendedRangeModeService

class ExtendedRangeModeFragment : Fragment(R.layout.extended_range_mode) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val deviceActivity = activity as DeviceActivity

        // If the activity has no service, this is null and confirming does nothing. A service of
        // another type makes the cast throw ClassCastException.
        val mService = deviceActivity.mService as ExtendedRangeModeService?

        this.view?.findViewById<TextView>(R.id.extended_range_mode_label)?.text =
            getString(R.string.deviceSetting_toggleOnOff)

        this.view?.findViewById<SwitchCompat>(R.id.extended_range_mode_toggle)?.let { toggle ->
            toggle.setOnClickListener {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(resources.getString(R.string.deviceSetting_extendedRangeMode))
                    .setMessage(
                        resources.getString(R.string.deviceSetting_extendedRangeModeAlertMessage)
                    )
                    .setOnCancelListener {
                        // The switch has already flipped when the click listener runs. Dismissing
                        // the dialog with back or an outside tap flips it back, as the Cancel
                        // button does, so it again matches the device.
                        toggle.isChecked = !toggle.isChecked
                    }
                    .setNegativeButton(
                        resources.getString(R.string.general_cancel)
                    ) { _, _ ->
                        toggle.isChecked = !toggle.isChecked
                    }
                    .setPositiveButton(
                        resources.getString(R.string.general_confirm)
                    ) { _, _ ->
                        mService?.setExtendedRangeMode(toggle.isChecked)
                    }
                    .show()
            }
        }
    }
}
