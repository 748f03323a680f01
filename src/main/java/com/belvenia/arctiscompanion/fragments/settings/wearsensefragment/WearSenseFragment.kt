/*
 * Shows the headset's wear-sense setting as two choices, on and off, in a dialog displayed as a
 * bottom sheet, and keeps one checkmark on the current choice. Taps send a configuration to the
 * wear-sense service held by the hosting DeviceActivity. The activity's view model then pushes
 * reported state, which re-applies the checkmarks while the fragment is started. On detach the
 * fragment saves pending headset changes and may remove the settings sheet it was opened from.
 * Every access to the service or view model casts the activity to DeviceActivity.
 */
package com.belvenia.arctiscompanion.fragments.settings.wearsensefragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.models.wearSenseConfigType.WearSenseConfigType
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.WearSenseService
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.WearSenseUIState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WearSenseFragment : Hilt_WearSenseFragment() {
    @Inject
    lateinit var loggingService: LoggingService

    private lateinit var fragmentManager: FragmentManager

    private var onCheckmark: ImageView? = null
    private var offCheckmark: ImageView? = null

    /**
     * Re-read on each access, so it follows whatever service the activity holds at that moment. It
     * is null when that service does not implement WearSenseService.
     */
    private val wearSenseService: WearSenseService?
        get() = (activity as DeviceActivity).mService as? WearSenseService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(
            R.layout.settings_device_wear_sense_layout,
            container,
            false
        )

        // Initialize UI
        fragmentManager = activity?.supportFragmentManager!!

        // Looked up once, when the view is created. The back button makes this sheet visible again
        // before dismissing, which onDetach later checks.
        val settingsBottomSheetFragment =
            fragmentManager.findFragmentByTag(
                "SettingsBottomSheetFragment"
            )

        view.findViewById<ImageButton>(R.id.device_wear_sense_back_button)
            .setOnClickListener {
                if (settingsBottomSheetFragment != null) {
                    settingsBottomSheetFragment.view?.visibility = View.VISIBLE
                }
                dismiss()
            }

        // On/off options UI

        onCheckmark = view.findViewById(R.id.wear_sense_on_checkmark)
        offCheckmark = view.findViewById(R.id.wear_sense_off_checkmark)

        // The checkmark is updated right after the call, without waiting for the headset to report
        // the new state. The observer below re-applies whatever state arrives later.
        view.findViewById<ConstraintLayout>(R.id.wear_sense_on_container).setOnClickListener {
            val service = wearSenseService ?: return@setOnClickListener
            val config = WearSenseConfigType.BOTH_ENABLED
            service.setWearSenseConfiguration(config)
            handleCurrentConfigOption(config)
        }

        view.findViewById<ConstraintLayout>(R.id.wear_sense_off_container).setOnClickListener {
            val service = wearSenseService ?: return@setOnClickListener
            val config = WearSenseConfigType.BOTH_DISABLED
            service.setWearSenseConfiguration(config)
            handleCurrentConfigOption(config)
        }

        val viewModel = (activity as DeviceActivity).viewModel
        // Without a wear-sense service the view is returned with no state observer. The tap
        // handlers also return early, so the checkmarks stay as the layout defines them.
        val service = wearSenseService ?: return view
        viewModel.initLiveData(service.liveData)

        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts on return, so
            // the latest state is applied again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    when (uiState) {
                        is WearSenseUIState -> {
                            handleCurrentConfigOption(
                                uiState.mWearSenseConfiguration
                            )
                        }
                    }
                }

            }
        }
        return view
    }

    /**
     * Maps four configurations onto two choices. Any configuration with a disabled side counts as
     * off; for example, LEFT_ENABLED_RIGHT_DISABLED shows the off checkmark. INVISIBLE hides the
     * other checkmark but keeps its layout space.
     */
    private fun handleCurrentConfigOption(config: WearSenseConfigType) {
        when (config) {
            WearSenseConfigType.BOTH_DISABLED,
            WearSenseConfigType.LEFT_ENABLED_RIGHT_DISABLED,
            WearSenseConfigType.LEFT_DISABLED_RIGHT_ENABLED -> {
                offCheckmark?.visibility = View.VISIBLE
                onCheckmark?.visibility = View.INVISIBLE
            }

            WearSenseConfigType.BOTH_ENABLED -> {
                onCheckmark?.visibility = View.VISIBLE
                offCheckmark?.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.4F)

        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog

            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )

            // Clearing the Material container's background lets the inflated layout's own
            // background show.
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // Returns early when the activity's service lacks wear-sense support. In that case neither
        // the save nor the settings-sheet cleanup below runs.
        val service = wearSenseService ?: return

        // Save settings if needed
        val hasPendingChanges = service.headsetState.pendingChanges
        // Saves only when the headset state flags pending changes, so opening and closing without
        // changes writes nothing.
        if (hasPendingChanges) {
            loggingService.debug(
                TAG, "Dismissing WearSenseFragment with pending changes. Saving..."
            )
            service.saveProfile()
        }

        val settingsBottomSheetFragment =
            fragmentManager.findFragmentByTag(
                "SettingsBottomSheetFragment"
            )

        // A visible settings sheet means the back button restored it, so it is kept. If this sheet
        // closed any other way, the settings sheet is removed. State loss is allowed because
        // detach can occur after state has been saved.
        if (settingsBottomSheetFragment != null) {
            val settingsView = settingsBottomSheetFragment.view ?: return
            if (settingsView.visibility == View.VISIBLE) {
                return
            }
            fragmentManager.beginTransaction().remove(settingsBottomSheetFragment)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG: String = "WearSenseFragment"

        /**
         * Each read builds a new fragment rather than returning a shared one.
         */
        val instance: WearSenseFragment
            get() = WearSenseFragment()
    }
}
