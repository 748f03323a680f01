/*
 * Shows a reset bottom sheet on top of a settings sheet that the activity's fragment manager finds
 * by the tag "SettingsBottomSheetFragment". The back button makes that settings sheet visible
 * again and closes this one. Tapping the reset row opens a confirmation alert whose message comes
 * from the fragment arguments. Confirming asks the view model for a factory reset, makes the
 * settings sheet visible and dismisses. When detached, the settings sheet is removed if it is
 * still hidden.
 */
package com.belvenia.arctiscompanion.fragments.settings.resetfragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.viewmodels.ResetFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResetFragment : Hilt_ResetFragment() {

    /**
     * Set in onCreateView and read again in onDetach, so onDetach must not run before a view has
     * been created.
     */
    private lateinit var fragmentManager: FragmentManager

    private val viewModel: ResetFragmentViewModel by viewModels()
    /**
     * If the argument is missing, toString on the null result gives the text "null", not an empty
     * message.
     */
    private val descriptionText: String
        get() = requireArguments().getString(ARG_DESCRIPTION_TEXT).toString()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.settings_device_reset_layout, container, false)
        // Uses the activity's manager because the settings sheet is looked up there by its tag.
        fragmentManager = activity?.supportFragmentManager!!
        val settingsFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

        view.findViewById<ImageButton>(R.id.device_reset_back_button).setOnClickListener {
            // A missing settings sheet or view is skipped through the safe calls, and the sheet
            // still closes.
            settingsFragment?.view?.visibility = View.VISIBLE
            dismiss()
        }

        view.findViewById<ConstraintLayout>(R.id.reset_headset_container).setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(resources.getString(R.string.deviceSetting_resetAlertTitle))
                .setMessage(descriptionText)
                .setNegativeButton(resources.getString(R.string.general_cancel), null)
                .setPositiveButton(resources.getString(R.string.general_reset)) { _, _ ->
                    resetDevice()
                    settingsFragment?.view?.visibility = View.VISIBLE
                    dismiss()
                }
                .show()
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim of 0.4 lightens the scrim behind the sheet.
        dialog.window?.setDimAmount(0.4f)
        dialog.setOnShowListener { dialogInterface ->
            //hack here : remove the background from the bottom sheet (design_bottom_sheet)
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // A transparent container lets the inflated layout's own shape show.
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        val fragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        // only remove the settings sheet when its view exists and is hidden
        val isVisible = fragment?.view?.let { it.visibility == View.VISIBLE } ?: true
        // A missing fragment or view falls back to true, so nothing is removed.
        if (!isVisible) {
            fragment?.let {
                fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
    }

    private fun resetDevice() {
        viewModel.onFactoryResetDialogConfirm()
        // Runs the settings-sheet cleanup right after the reset request.
        onDetach()
    }

    companion object {
        const val TAG = "ResetFragment"
        private const val ARG_DESCRIPTION_TEXT = "description_text"
        /**
         * The text goes into the arguments, which the fragment keeps when it is recreated.
         */
        fun getInstance(descriptionText: String): ResetFragment {
            val fragment = ResetFragment()
            val bundle = Bundle().apply {
                putString(ARG_DESCRIPTION_TEXT, descriptionText)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
