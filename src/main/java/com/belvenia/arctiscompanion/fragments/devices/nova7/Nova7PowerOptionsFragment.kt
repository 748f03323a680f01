/*
 * Hosts a dialog whose Compose content switches among three sheets: power options, the Bluetooth
 * power-on default and the inactivity timer. Which sheet shows is held in composition state, and
 * the power options screen changes it through a callback. All three screens share one
 * activity-scoped view model. The settings sheet found by tag is expected to stay hidden while
 * this dialog is open. Going back from the power options sheet shows it again, and onDetach
 * removes it if it is still hidden.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.fragments.settings.components.BottomSheetContainer
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class Nova7PowerOptionsFragment : Hilt_Nova7PowerOptionsFragment() {

    @Inject
    lateinit var loggingService: LoggingService

    /**
     * Scoped to the activity, so all three screens read and write the same state as other
     * fragments of that activity.
     */
    val viewModel: Nova7ActivityViewModel by activityViewModels()

    /**
     * Set in onCreateView and read again in onDetach, so onCreateView must have run before the
     * fragment detaches.
     */
    private lateinit var fragmentManager: FragmentManager

    companion object {
        const val TAG = "Nova7PowerOptionsFragment"
    }

    /**
     * Values of visibleSheet: POWER_OPTIONS is both the starting sheet and where back leads from
     * the other two.
     */
    enum class Sheet {
        POWER_OPTIONS,
        BLUETOOTH_DEFAULT,
        INACTIVITY_TIMER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The !! throws if the fragment is not attached to an activity at this point.
        fragmentManager = activity?.supportFragmentManager!!
        // May be null, and then back from the root sheet only dismisses this dialog.
        val parentFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Survives recomposition but not a new view, so a re-created view starts again at
                // POWER_OPTIONS.
                var visibleSheet by remember { mutableStateOf(Sheet.POWER_OPTIONS) }

                when (visibleSheet) {
                    Sheet.POWER_OPTIONS -> {
                        val onDismiss = remember { { dismiss() } }
                        // Keyed on parentFragment so the lambda is rebuilt if a different parent
                        // reference is captured.
                        val onBack = remember(parentFragment) {
                            {
                                // Showing the parent before dismissing lets onDetach see it as
                                // visible and keep it.
                                parentFragment?.view?.visibility = View.VISIBLE
                                dismiss()
                            }
                        }
                        // Passed to the screen so its rows can switch to a sub-sheet.
                        val onScreenChange = remember { { screen: Sheet -> visibleSheet = screen } }

                        BottomSheetContainer(
                            onDismiss = onDismiss,
                            title = stringResource(id = R.string.deviceSetting_powerOptions),
                            onBack = onBack
                        ) {
                            Nova7PowerOptionsScreen(goToScreen = onScreenChange, model = viewModel)
                        }
                    }

                    Sheet.BLUETOOTH_DEFAULT -> {
                        val onDismiss = remember { { dismiss() } }
                        // Back here only returns to the root sheet, while onDismiss still closes
                        // the whole dialog.
                        val onBack = remember { { visibleSheet = Sheet.POWER_OPTIONS } }

                        BottomSheetContainer(
                            onDismiss = onDismiss,
                            title = stringResource(id = R.string.deviceSetting_bluetoothDefault),
                            onBack = onBack
                        ) {
                            Nova7BluetoothPowerOnDefaultScreen(model = viewModel)
                        }
                    }

                    Sheet.INACTIVITY_TIMER -> {
                        val onDismiss = remember { { dismiss() } }
                        val onBack = remember { { visibleSheet = Sheet.POWER_OPTIONS } }

                        BottomSheetContainer(
                            onDismiss = onDismiss,
                            title = stringResource(id = R.string.deviceSetting_inactivityTimer),
                            onBack = onBack
                        ) {
                            Nova7InactivityTimerScreen(model = viewModel)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.4f)
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the settings sheet when it has a view that was not made visible again
        val parentFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment") ?: return
        val parentView = parentFragment.view ?: return
        // A visible parent means the user left through back on the root sheet. Any other exit
        // leaves it hidden, and it is removed so no invisible sheet remains.
        if (parentView.visibility == View.VISIBLE) return

        // Allowing state loss lets the removal run even if detach happens after the activity saved
        // its state.
        fragmentManager.beginTransaction().remove(parentFragment).commitAllowingStateLoss()
    }
}
