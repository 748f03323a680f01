/*
 * Shows the app's settings screen as a bottom-sheet dialog, with a device-settings child fragment
 * from the view model embedded in its layout. Because a dialog fragment builds its dialog before
 * its view, onCreateDialog first asks the view model to prepare that fragment and drops a
 * previously embedded one that is no longer offered. onCreateView then inflates the layout, adds
 * the current one and wires the rows: FAQ and feedback open links, while privacy and about open
 * further dialogs and hide this sheet's content. Settings are saved through the view model on
 * detach.
 */
package com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.fragments.settings.appaboutfragment.AppAboutFragment
import com.belvenia.arctiscompanion.fragments.settings.privacyfragment.PrivacyFragment
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.SettingsBottomSheetFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsBottomSheetFragment :
    Hilt_SettingsBottomSheetFragment() {

    private val viewModel: SettingsBottomSheetFragmentViewModel by viewModels()

    private lateinit var privacyFragment: PrivacyFragment
    private lateinit var appAboutFragment: AppAboutFragment
    private lateinit var fragmentManager: FragmentManager
    private var deviceSettingsFragment: Fragment? = null

    @Inject
    lateinit var loggingService: LoggingService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.settings_layout, container, false)
        // The activity's manager is used so the privacy and about dialogs are not children of this
        // sheet; the non-null assertion throws if the fragment has no activity.
        fragmentManager = activity?.supportFragmentManager!!

        // The added fragment is remembered so onCreateDialog can remove it if the view model later
        // returns null.
        viewModel.getDeviceSettingsFragment()?.let {
            childFragmentManager.beginTransaction()
                .add(R.id.settings_dynamic_device_settings_container, it)
                .commit()
            deviceSettingsFragment = it
        }

        view.findViewById<ImageButton>(R.id.settings_back_button).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.settings_faq).setOnClickListener {
            openFAQLinkURL()
        }

        view.findViewById<TextView>(R.id.settings_give_feedback).setOnClickListener {
            openFeedbackLinkURL()
        }

        privacyFragment = PrivacyFragment()
        view.findViewById<TextView>(R.id.settings_privacy).setOnClickListener {
            // The visibility check keeps repeated taps from showing the same dialog instance
            // twice.
            if (!privacyFragment.isVisible) {
                privacyFragment.show(fragmentManager, "PrivacyFragment")
            }
            // Hides this sheet's content so only the privacy dialog is seen.
            view.visibility = View.GONE
        }

        appAboutFragment = AppAboutFragment()
        view.findViewById<TextView>(R.id.settings_about).setOnClickListener {
            if (!appAboutFragment.isVisible) {
                appAboutFragment.show(fragmentManager, "AppAboutFragment")
                view.visibility = View.GONE
            }
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        viewModel.setupDeviceSettingsFragment()

        // A fragment added earlier is removed once the view model no longer supplies one.
        if (viewModel.getDeviceSettingsFragment() == null) {
            deviceSettingsFragment?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
                deviceSettingsFragment = null
            }
        }

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.4f)

        dialog.setOnShowListener {
            // This is the Material frame hosting the sheet content; clearing its background lets
            // the inflated layout's own background show.
            val layout1 = (it as BottomSheetDialog).findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            layout1?.setBackgroundResource(android.R.color.transparent)
        }

        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // Saving here covers every way the sheet closes, whether by the back button, dismiss or
        // swipe.
        viewModel.saveSettings()
    }

    private fun openFeedbackLinkURL() {
        // startActivity throws if no installed app can view the URI.
        Intent(Intent.ACTION_VIEW, viewModel.getFeedbackLinkURI()).also {
            startActivity(it)
        }
    }

    private fun openFAQLinkURL() {
        Intent(Intent.ACTION_VIEW, viewModel.getFAQLinkURI()).also {
            startActivity(it)
        }
    }

    companion object {
        const val TAG = "SettingsBottomSheetFragment"
    }
}
