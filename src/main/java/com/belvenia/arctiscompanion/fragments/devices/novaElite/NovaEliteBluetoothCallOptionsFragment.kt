/*
 * Shows the Nova Elite Bluetooth call options as a Compose bottom sheet and shares the
 * activity-scoped view model with the rest of the activity. It also coordinates with the sheet
 * tagged SettingsBottomSheetFragment. Going back makes that sheet visible again before this one
 * closes. On detach, if that sheet is still not visible, it is removed. The fragment manager
 * stored in onCreateView is read again in onDetach, so onCreateView must have run first.
 */
package com.belvenia.arctiscompanion.fragments.devices.novaElite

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
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NovaEliteBluetoothCallOptionsFragment : Hilt_NovaEliteBluetoothCallOptionsFragment() {

    private lateinit var fragmentManager: FragmentManager

    private val viewModel: NovaEliteActivityViewModel by activityViewModels()

    @Inject
    lateinit var loggingService: LoggingService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        fragmentManager = activity?.supportFragmentManager!!
        val settingsBottomSheetFragment =
            fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val onDismiss = {
                    dismiss()
                }

                // Show the settings sheet again before closing this one
                val onHide = {
                    settingsBottomSheetFragment?.view?.visibility = View.VISIBLE
                    dismiss()
                }

                // Dismissing only closes this sheet, while going back restores the settings sheet
                // first; onDetach relies on that visibility difference.
                BottomSheetContainer(
                    onDismiss = onDismiss,
                    onBack = onHide,
                    title = getString(R.string.deviceSetting_bluetoothCallOptions),
                ) {
                    NovaEliteBluetoothCallOptionsWidget(model = viewModel)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dims the content behind the dialog to 40%.
        dialog.window?.setDimAmount(0.4f)
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        val settingsBottomSheetFragment =
            fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        settingsBottomSheetFragment?.view?.apply {
            // A visible settings sheet means the user went back, so it is kept; a hidden one would
            // otherwise stay invisible, so it is removed, allowing state loss because detach can
            // run after state is saved.
            if (visibility == View.VISIBLE) return
            fragmentManager.beginTransaction().remove(settingsBottomSheetFragment).commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "NovaEliteBluetoothCallOptionsFragment"
    }
}
