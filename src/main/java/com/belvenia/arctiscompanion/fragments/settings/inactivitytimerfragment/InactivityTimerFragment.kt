/*
 * Shows a bottom-sheet dialog where the user picks an inactivity timer option. A view model
 * supplies UI state as a flow. Each emission rewrites the texts and rebuilds the option list, and
 * a tapped row is sent back to the view model by index. The back button reshows the hidden sheet
 * that opened this one and dismisses this one. On detach, settings are saved and opener sheets
 * that are still hidden are removed. onCreateView must run before detach, since that is where the
 * lateinit fragment manager is set.
 */
package com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.InactivityTimerFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InactivityTimerFragment : Hilt_InactivityTimerFragment() {

    @Inject
    lateinit var loggingService: LoggingService

    val viewModel: InactivityTimerFragmentViewModel by viewModels()

    private lateinit var fragmentManager: FragmentManager

    companion object {
        const val TAG = "InactivityTimerFragment"

        /**
         * Each access builds a new fragment; nothing is cached.
         */
        val instance: InactivityTimerFragment
            get() {
                return InactivityTimerFragment()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view =
            inflater.inflate(R.layout.settings_device_inactivity_timer_layout, container, false)

        // Throws if the fragment is not attached to an activity; the manager is kept for onDetach.
        fragmentManager = activity?.supportFragmentManager!!

        // Looked up once here, so the back button acts on the fragments present when the view was
        // created, not at click time.
        val parentFragment = fragmentManager!!.findFragmentByTag("SettingsBottomSheetFragment")
        val powerOptionsFragment = fragmentManager!!.findFragmentByTag("PowerOptionsFragment")

        view.findViewById<ImageButton>(R.id.device_inactivity_timer_back_button).setOnClickListener {
            // Only one sheet is reshown: the power options sheet wins when both exist.
            if (powerOptionsFragment != null) {
                powerOptionsFragment.view?.visibility = View.VISIBLE
            } else if (parentFragment != null) {
                parentFragment.view?.visibility = View.VISIBLE
            }
            dismiss()
        }

        lifecycleScope.launch {
            // Collection runs only while resumed and starts over on each resume, so the latest
            // state is reapplied.
            repeatOnLifecycle( Lifecycle.State.RESUMED ) {
                viewModel.observeUIState.collect { uiState: InactivityTimerFragmentViewModel.UIState ->

                    view?.findViewById<TextView>(R.id.inactivity_timer_title)?.text = uiState.title

                    view?.findViewById<TextView>(R.id.inactivity_timer_label)?.apply {
                        this.text = uiState.subHeader
                        // A null subheader hides the label entirely rather than showing empty
                        // text.
                        this.visibility = if (uiState.subHeader == null) View.GONE else View.VISIBLE
                    }

                    view?.findViewById<TextView>(R.id.inactivity_timer_description)?.text = uiState.footerDescription

                    // A new adapter carrying the current selection is built for every emission, so
                    // the highlighted row follows the view model's state.
                    val adapter = InactivityTimerAdapter(uiState.inactivityTimerOptionsText,
                        { optionIndex ->
                            viewModel.onInactivityTimerDropdownSelection(optionIndex)
                        },
                        uiState.selectedOptionIndex)

                    view?.findViewById<RecyclerView>(R.id.inactivity_timer_recycler_view)?.apply {
                        layoutManager = LinearLayoutManager(this@InactivityTimerFragment.context)
                        this.adapter = adapter
                    }

                }
            }
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dims the content behind the sheet to 0.4 of full dimming.
        dialog.window?.setDimAmount(0.4F)

        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            // Clears the sheet container's background so only the inflated layout draws.
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // Runs on every detach, whether it came from the back button or any other dismissal.
        viewModel.saveSettings()

        // Hidden sheets that opened this one are removed along with it
        val powerOptionsFragment = fragmentManager.findFragmentByTag("PowerOptionsFragment")
        if (powerOptionsFragment != null) {
            // Returning here, or at the visibility check below, also skips the settings sheet, so
            // that sheet stays whenever the power options sheet is kept.
            val powerOptionsView = powerOptionsFragment.view ?: return
            if (powerOptionsView.visibility == View.VISIBLE) return
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved.
            fragmentManager.beginTransaction().remove(powerOptionsFragment).commitAllowingStateLoss()
        }

        val parentFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        if (parentFragment != null) {
            val parentView = parentFragment.view
            if (parentView != null) {
                if (parentView.visibility == View.VISIBLE) return
                fragmentManager.beginTransaction().remove(parentFragment).commitAllowingStateLoss()
            }
        }
    }
}
