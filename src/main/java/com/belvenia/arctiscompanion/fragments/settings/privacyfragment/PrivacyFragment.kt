/*
 * Builds the sheet from a layout binding, adds a Compose row holding the user-data switch, and
 * fills that switch asynchronously from the view model. The switch reads userDataEnabled, and each
 * toggle goes through onUserDataToggled to storeUserDataEnabled, which writes through the view
 * model before it updates that state. The back button and onDetach share one signal, the
 * visibility of the settings sheet's view. fragmentManager is set in onCreateView and read in
 * onDetach, so the view must have been created first.
 */
package com.belvenia.arctiscompanion.fragments.settings.privacyfragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.databinding.SettingsAppPrivacyLayoutBinding
import com.belvenia.arctiscompanion.ui.assets.Font
import com.belvenia.arctiscompanion.ui.ui_components.Toggle
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.PrivacyFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom sheet with the privacy-policy link and the user-data sharing switch. Like the about
 * sheet, it restores or removes the sheet tagged SettingsBottomSheetFragment when it closes.
 */
@AndroidEntryPoint
class PrivacyFragment : Hilt_PrivacyFragment() {
    @Inject
    lateinit var loggingService: LoggingService
    /**
     * Created lazily by viewModels() on first use, which here is a click handler or the loading
     * coroutine, and scoped to this fragment.
     */
    private val viewModel: PrivacyFragmentViewModel by viewModels()
    /**
     * lateinit, so onDetach throws UninitializedPropertyAccessException if onCreateView never
     * assigned it.
     */
    private lateinit var fragmentManager: FragmentManager

    /** What the switch shows; it moves only once the setting is stored. */
    private val userDataEnabled = mutableStateOf(false)

    companion object {
        const val TAG = "PrivacyFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is unused; this method returns the binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = SettingsAppPrivacyLayoutBinding.inflate(inflater, container, false)
        // The !! throws if no activity hosts the fragment; while onCreateView runs it is attached.
        fragmentManager = activity?.supportFragmentManager!!
        // Looked up once; if no fragment has that tag, the back button only dismisses this sheet.
        val settingsBottomSheetFragment =
            fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")

        binding.appPrivacyBackButton.setOnClickListener {
            // A visible settings view tells onDetach to leave that sheet in place.
            settingsBottomSheetFragment?.view?.visibility = View.VISIBLE
            dismiss()
        }

        binding.privacyPolicyContainer.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, viewModel.getPrivacyPolicyURI()))
        }

        // The user-data opt-in row (label and switch) goes right below the privacy-policy row.
        val policyRowParent = binding.privacyPolicyContainer.parent as ViewGroup
        // Inserted at the policy row's index plus one: with the policy row as child 2, the Compose
        // row becomes child 3 and later children shift down.
        policyRowParent.addView(
            ComposeView(requireContext()).apply {
                setContent {
                    // Reading userDataEnabled.value here recomposes the row whenever that state
                    // changes; the switch holds no state of its own.
                    UserDataOptInRow(checked = userDataEnabled.value, onCheckedChange = ::onUserDataToggled)
                }
            },
            policyRowParent.indexOfChild(binding.privacyPolicyContainer) + 1
        )

        lifecycleScope.launch {
            // The switch shows false until this read finishes; lifecycleScope cancels the load if
            // the fragment is destroyed first.
            userDataEnabled.value = withContext(Dispatchers.IO) { viewModel.isUserDataEnabled() }
        }

        return binding.root
    }

    /**
     * Opting in is stored at once; opting out is stored only after the user confirms the alert.
     */
    private fun onUserDataToggled(enabled: Boolean) {
        if (enabled) {
            storeUserDataEnabled(true)
            return
        }
        // Cancel only closes the alert, so userDataEnabled stays true and the switch stays on.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.general_privacy_alertTitle)
            .setMessage(R.string.general_privacy_alertMessage)
            .setNegativeButton(R.string.general_cancel, null)
            .setPositiveButton(R.string.general_confirm) { _, _ -> storeUserDataEnabled(false) }
            .show()
    }

    private fun storeUserDataEnabled(enabled: Boolean) {
        lifecycleScope.launch {
            // The write runs on the IO dispatcher; the assignment after it runs back on
            // lifecycleScope's main-thread dispatcher.
            withContext(Dispatchers.IO) { viewModel.setUserDataEnabled(enabled) }
            userDataEnabled.value = enabled
        }
    }

    @Composable
    private fun UserDataOptInRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width the toggle leaves, which pushes the toggle
            // to the right edge.
            Text(
                text = stringResource(R.string.general_privacy_analyticsOptIn_label),
                modifier = Modifier.weight(1f),
                color = colorResource(com.belvenia.arctiscompanion.ui.R.color.grey_100),
                fontFamily = Font.inter
            )
            Toggle(checked = checked, onCheckedChange = onCheckedChange)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.4F)
        // Waits until the dialog is shown, when the sheet container is in its view hierarchy; a
        // transparent container lets the layout's own background show.
        dialog.setOnShowListener {
            val bottomSheet =
                (it as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // A settings view that is still hidden means the sheet was closed some other way than
        // the back button, so that sheet is removed as well.
        fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")?.let {
            // A settings fragment whose view is null is left in place.
            it.view?.apply {
                if (visibility == View.VISIBLE) return
                // commitAllowingStateLoss lets the removal proceed even after the activity's state
                // was saved, where commit would throw.
                fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
    }
}
