package com.belvenia.arctiscompanion.fragments.settings.bluetoothdefaultfragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.BluetoothDefaultFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment containing the options to modify the "Default" value for the bluetooth connection setting.
 */
@AndroidEntryPoint
class BluetoothDefaultFragment : Hilt_BluetoothDefaultFragment() {

    // Lazy init the viewModel
    private val viewModel: BluetoothDefaultFragmentViewModel by viewModels()

    // Fragment manager
    private lateinit var fragmentManager: FragmentManager

    @Inject
    lateinit var loggingService: LoggingService

    var enabledCheckmark: ImageView? = null
    var disabledCheckmark: ImageView? = null

    /**
     * Companion Object
     */
    companion object {
        const val TAG = "BluetoothDefaultFragment"
    }

    /**
     *  Inflates the view and does basic item setup.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment attaches the returned view itself.
        val root = inflater.inflate(
            R.layout.settings_device_bluetooth_default_layout,
            container,
            false
        )

        // Set the fragment manager
        fragmentManager = activity?.supportFragmentManager!!

        // Get the parent fragments
        val SettingsBottomSheetFragment: Fragment? = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        // Looked up once when the view is created; the back button uses these references, not a
        // fresh lookup.
        val PowerOptionsFragment: Fragment? = fragmentManager.findFragmentByTag("PowerOptionsFragment")


        // Back button to return to main settings
        val backButton = root.findViewById<ImageButton>(R.id.device_bluetooth_default_back_button)
        backButton.setOnClickListener {

            // Give control back to the parent fragment view
            if (PowerOptionsFragment != null) {
                PowerOptionsFragment?.view?.visibility = View.VISIBLE
            }
            else if (SettingsBottomSheetFragment != null) {
                SettingsBottomSheetFragment?.view?.visibility = View.VISIBLE
            }

            // Remove this fragment from the stack
            dismiss()
        }

        // Get the check marks
        disabledCheckmark = root.findViewById(R.id.bluetooth_default_disabled_checkmark)
        enabledCheckmark = root.findViewById(R.id.bluetooth_default_enabled_checkmark)

        // Set the disabled container listener
        root.findViewById<ConstraintLayout>(R.id.bluetooth_default_disabled_container).setOnClickListener {
            viewModel.onBluetoothDefaultDisabledSelection()
        }

        // Set the enabled container listener
        root.findViewById<ConstraintLayout>(R.id.bluetooth_default_enabled_container).setOnClickListener {
            viewModel.onBluetoothDefaultEnabledSelection()
        }

        // Set up the state collector
        lifecycleScope.launch {
            // Collection stops when the fragment leaves RESUMED and restarts on resume, so the
            // checkmarks are refreshed from the latest state each time.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.observeUIState.collect {
                    // Toggle checkmark visibilities
                    enabledCheckmark?.visibility = it.enabledCheckmarkVisibility
                    disabledCheckmark?.visibility = it.disabledCheckmarkVisibility
                }
            }
        }
        return root

    }

    /**
     * OnCreateDialog override to set the background dimming
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Set dimming for background
        dialog.window?.setDimAmount(0.4f)

        // Transparent background
        dialog.setOnShowListener { di ->
            val bottomSheet =
                (di as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // Clears the sheet container's own background so only the inflated layout's background
            // shows.
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }

        return dialog
    }

    /**
     * Saves the settings and removes hidden parent fragments.
     */
    override fun onDetach() {
        super.onDetach()

        // Save settings
        viewModel.saveSettings()

        // Find the power options fragment and check the visibility of view
        val powerOptionsFragment = fragmentManager.findFragmentByTag("PowerOptionsFragment");
        // Parents are checked innermost first. A visible power options view means the user went
        // back, so both parents stay; a power options fragment without a view also stops here.
        if (powerOptionsFragment != null) {
            // No view, nothing more to do
            val powerOptionsView = powerOptionsFragment.view ?: return
            if (powerOptionsView.visibility == View.VISIBLE) {
                // If visible, return
                return
            }

            // If not visible, remove from stack
            fragmentManager.beginTransaction().remove(powerOptionsFragment).commitAllowingStateLoss()
        }

        // Find the settings bottom sheet and check visibility
        val settingsFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment");
        if (settingsFragment != null) {
            val settingsView = settingsFragment.view
            // A settings fragment with no view is left in place.
            if (settingsView != null) {
                if (settingsView.visibility == View.VISIBLE ) {
                    // If visible return, don't want to remove
                    return
                }

                // If not visible, remove
                fragmentManager.beginTransaction().remove(settingsFragment).commitAllowingStateLoss()
            }
        }
    }
}
