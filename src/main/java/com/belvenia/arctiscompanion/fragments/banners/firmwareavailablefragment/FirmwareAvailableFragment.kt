/*
 * Shows a firmware-update banner whose header text the host can read or replace, and opens a help
 * page when the banner is tapped. The link comes from the hosting DeviceActivity's config service,
 * so the fragment only works inside that activity.
 */
package com.belvenia.arctiscompanion.fragments.banners.firmwareavailablefragment

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceActivity

class FirmwareAvailableFragment : Fragment(R.layout.firmware_available) {

    /**
     * Goes through requireView, so reading or setting it before the view is created, or after it
     * is destroyed, throws IllegalStateException.
     */
    var headerText: String
        get() = headerTextView.text.toString()
        set(value) { headerTextView.text = value }

    private val headerTextView: TextView
        get() = requireView().findViewById(R.id.firmware_available_text)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val learnMoreTextView = view.findViewById<TextView>(R.id.firmware_available_learn_more_text)

        // Underline the "learn more" text.
        learnMoreTextView.paintFlags = learnMoreTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The listener is on the root view, so a tap anywhere on the banner opens the link, not
        // just on the underlined text.
        view.setOnClickListener {
            openLearnMoreURL()
        }
    }

    private fun openLearnMoreURL() {
        val activity = this.activity as DeviceActivity
        val firmwareUpdateUrl = Uri.parse(activity.appConfigService.firmwareUpdateLearnMoreUrl)
        startActivity(Intent(Intent.ACTION_VIEW, firmwareUpdateUrl))
    }
}
