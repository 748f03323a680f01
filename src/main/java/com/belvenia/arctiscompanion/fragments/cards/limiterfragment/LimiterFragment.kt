/*
 * Shows an on/off card for the volume limiter and forwards each switch click to the host
 * activity's service. The layout comes from the constructor, the label text is set once the view
 * exists, and the service is looked up again on every click.
 */
package com.belvenia.arctiscompanion.fragments.cards.limiterfragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.VolumeLimiterService

/**
 * Limiter Fragment
 */
class LimiterFragment : Fragment(R.layout.limiter) {

    /**
     * The label text comes from a shared on/off string resource, not from the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val limiterLabel = view?.findViewById<TextView>(R.id.limiter_label)
        limiterLabel?.text = getString(R.string.general_toggleOnOff)

        val limiterToggle = view?.findViewById<SwitchCompat>(R.id.limiter_toggle)
        limiterToggle?.setOnClickListener {
            val activity = (activity as? DeviceActivity)
            // If the host is not a DeviceActivity or its mService is null, service is null and the
            // click sends nothing.
            val service = activity?.mService as VolumeLimiterService?
            if (limiterToggle.isChecked) {
                // The switch's new checked state is sent as 1 for on and 0 for off.
                service?.setVolumeLimiter(1)
            } else {
                service?.setVolumeLimiter(0)
            }
        }
    }
}
