/*
 * Shows the app version in a bottom-sheet dialog opened over the fragment tagged
 * "SettingsBottomSheetFragment". Its back button makes that fragment's view visible again before
 * dismissing. If that view is still not visible when this fragment detaches, onDetach removes the
 * settings fragment. The dialog dims the screen behind it and, once shown, makes the sheet
 * container transparent. fragmentManager is set in onCreateView and read in onDetach, so onDetach
 * depends on the view having been created.
 */
package com.belvenia.arctiscompanion.fragments.settings.appaboutfragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.AppAboutFragmentViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class AppAboutFragment : Hilt_AppAboutFragment() {
    @Inject
    lateinit var loggingService: LoggingService
    private val viewModel : AppAboutFragmentViewModel by viewModels()
    private lateinit var fragmentManager: FragmentManager

    companion object {
        const val TAG = "AppAboutFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.settings_app_about_layout, container, false)
        // The activity is asserted non-null; its manager is the one holding the settings sheet,
        // which is found by tag.
        fragmentManager = activity?.supportFragmentManager!!
        val settingsBottomSheetFragment =
            fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

        view.findViewById<ImageButton>(R.id.app_about_back_button).apply {
            setOnClickListener {
                // This uses the reference looked up when the view was created, not a fresh lookup
                // at click time.
                if (settingsBottomSheetFragment != null) {
                    settingsBottomSheetFragment.view?.visibility = View.VISIBLE
                }
                dismiss()
            }
        }

        view.findViewById<TextView>(R.id.tvAppVersion).text = viewModel.getAppVersion()

        return view!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sets the whole app screen to be dimmed
        dialog.window?.setDimAmount(0.4F)
        // Make bottom sheet's background fully transparent
        dialog.setOnShowListener {
            // The cast assumes the superclass builds a BottomSheetDialog; design_bottom_sheet is
            // the Material frame that holds the sheet content.
            val bottomSheet =
                (it as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")?.let {
            it.view?.apply {
                // SettingsBottomSheet is detached only if this fragment is closed by
                // back button press, not when back button in this fragment or
                // back button in Settings bottom sheet are pressed
                if (visibility == View.VISIBLE) {
                    return
                }
                // Committing with state loss allowed keeps the removal from throwing if detach
                // happens after the activity state was saved.
                fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
    }
}
