/*
 * Shows the bluetooth call options as a dimmed dialog whose Compose content puts
 * Nova7BluetoothCallOptionsWidget inside a BottomSheetContainer, backed by the activity-scoped
 * Nova7ActivityViewModel. It works with the fragment tagged "SettingsBottomSheetFragment". Going
 * back makes that fragment's view visible again before dismissing, while a plain dismiss leaves it
 * unchanged. On detach the same tag is looked up again, and the settings fragment is removed or
 * kept depending on its view's visibility.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.fragments.settings.components.BottomSheetContainer
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A fragment to support the SteelSeries Nova 7 bluetooth call options.
 */

@AndroidEntryPoint
class Nova7BluetoothCallOptionsFragment : Hilt_Nova7BluetoothCallOptionsFragment() {

    @Inject
    lateinit var loggingService : LoggingService
    /**
     * Scoped to the host activity, so other fragments of that activity asking for the same type
     * get the same model instance.
     */
    private val viewModel by activityViewModels<Nova7ActivityViewModel>()
    private lateinit var fragmentManager : FragmentManager

    companion object {
        const val TAG = "Nova7BluetoothCallOptionsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Kept in a field so onDetach can reuse the same manager; the !! throws if no activity is
        // attached when the view is created.
        fragmentManager = activity?.supportFragmentManager!!
        // Looked up once; the back lambda captures this reference, so a settings fragment added
        // later is not made visible by it.
        val settingsFragment =
            fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, tying the
            // Compose content to this fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {

                val onDismiss = {
                    dismiss()
                }

                val onSettingsBack = {
                    settingsFragment?.view?.visibility = View.VISIBLE
                    dismiss()
                }

                BottomSheetContainer(
                    onDismiss = onDismiss,
                    onBack = onSettingsBack,
                    title = getString(R.string.deviceSetting_bluetoothCallOptions),
                ) {
                    Nova7BluetoothCallOptionsWidget(
                        model = viewModel)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dims what lies behind the dialog to 40 percent; if the window is null, no dim is set.
        dialog.window?.setDimAmount(0.4f)
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        val settingsFragment =
            fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        settingsFragment?.view?.let { view ->
            // The settings sheet is kept only if this sheet was left by going back to it.
            if (view.visibility != View.VISIBLE) {
                // commitAllowingStateLoss lets the removal proceed even if the activity has
                // already saved its state by the time detach runs.
                fragmentManager.beginTransaction()
                    .remove(settingsFragment)
                    .commitAllowingStateLoss()
            }
        }
    }
}
