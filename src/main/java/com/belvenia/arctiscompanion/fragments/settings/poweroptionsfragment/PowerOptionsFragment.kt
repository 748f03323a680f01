/*
 * A bottom-sheet dialog lists two power settings and opens a separate sheet for each when its row
 * is tapped. Child sheets are shown on the activity's fragment manager, and this sheet hides its
 * own content while they are up. While the sheet is resumed, it collects the view model's UI state
 * and writes the two current values into the rows. On detach, the settings sheet found by tag is
 * removed unless its view is visible, and the back button makes that view visible first.
 */
package com.belvenia.arctiscompanion.fragments.settings.poweroptionsfragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.fragments.settings.bluetoothdefaultfragment.BluetoothDefaultFragment
import com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment.InactivityTimerFragment
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.PowerOptionsFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PowerOptionsFragment : Hilt_PowerOptionsFragment() {
    /**
     * Assigned in onCreateView and read again in onDetach, so onDetach depends on onCreateView
     * having run.
     */
    private lateinit var fragmentManager : FragmentManager
    /**
     * Holds the most recently shown instance so the click handler can skip opening a second copy
     * while one is visible.
     */
    private lateinit var inactivityTimerFragment : InactivityTimerFragment
    private var bluetoothDefaultFragment : BluetoothDefaultFragment? = null

    @Inject
    lateinit var loggingService: LoggingService
    internal val viewModel: PowerOptionsFragmentViewModel by viewModels()

    companion object {
        const val TAG = "PowerOptionsFragment"
        // Returns a new instance on every call.
        fun getInstance() : PowerOptionsFragment {
            return PowerOptionsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(
            R.layout.settings_device_power_options_layout,
            container,
            false
        )
        // The not-null assertion throws if the fragment has no activity when the view is created.
        fragmentManager = activity?.supportFragmentManager!!
        // Looked up once here and may be null, which is why the back handler uses safe calls.
        val bottomSheetDialogFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        rootView.findViewById<ImageButton>(R.id.power_options_back_button).setOnClickListener{
            // Making the settings sheet visible before dismissing means onDetach sees it as
            // visible and leaves it in place.
            bottomSheetDialogFragment?.view?.visibility = View.VISIBLE
            dismiss()
        }

        val inactivityTimerView = rootView.findViewById<ConstraintLayout>(R.id.inactivity_timer_container)
        inactivityTimerFragment = InactivityTimerFragment()
        inactivityTimerView.setOnClickListener {
            // A new instance is created for each show rather than reusing the earlier one.
            if (!inactivityTimerFragment.isVisible) {
                inactivityTimerFragment = InactivityTimerFragment()
                inactivityTimerFragment.show(fragmentManager, "InactivityTimerFragment")
                // Hides this sheet's content while the child sheet is on screen.
                rootView.visibility = View.GONE
            }
        }

        val bluetoothDefaultView = rootView.findViewById<ConstraintLayout>(R.id.bluetooth_default_container)
        bluetoothDefaultFragment = BluetoothDefaultFragment()
        bluetoothDefaultView.setOnClickListener {
            if (!bluetoothDefaultFragment!!.isVisible) {
                bluetoothDefaultFragment = BluetoothDefaultFragment()
                bluetoothDefaultFragment!!.show(fragmentManager, "BluetoothDefaultFragment")
                rootView.visibility = View.GONE
            }
        }

        lifecycleScope.launch {
            // Collection runs only while resumed; it is cancelled on pause and restarted from the
            // flow on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.observeUIState.collect {
                    // The views are looked up again on every emission, and the texts are updated
                    // only if both the container and the text view are found.
                    val inactivityTimerTextView = rootView?.findViewById<ConstraintLayout>(R.id.inactivity_timer_container)?.findViewById<TextView>(R.id.inactivity_timer_value)
                    inactivityTimerTextView?.text = it.inactivityTimerText

                    val bluetoothDefaultTextView = rootView?.findViewById<ConstraintLayout>(R.id.bluetooth_default_container)?.findViewById<TextView>(R.id.bluetooth_default_value)
                    bluetoothDefaultTextView?.text = it.bluetoothPowerOnDefaultText
                }
            }
        }
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sets the dimming behind the dialog to 0.4 of full.
        dialog?.window?.setDimAmount(0.4f)
        dialog.setOnShowListener { di: DialogInterface ->
            val bottomSheetDialog = di as BottomSheetDialog
            // Clears the background of the standard bottom-sheet container once the dialog shows,
            // so only the inflated layout's own background is drawn.
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        val bottomSheetDialogFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        // Stops if no settings sheet is found or it has no view, as well as when it is visible.
        val bottomSheetView = bottomSheetDialogFragment?.view ?: return
        if(bottomSheetView.visibility == View.VISIBLE)
            return
        // Commits with commitAllowingStateLoss so the removal does not throw if the activity's
        // state has already been saved.
        fragmentManager.beginTransaction()
            .remove(bottomSheetDialogFragment!!)
            .commitAllowingStateLoss()
    }
}
