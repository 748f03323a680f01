/*
 * Shows a bottom-sheet dialog listing a device's firmware component versions, with a banner saying
 * whether a firmware update is available. onCreateView inflates the layout, wires the back button,
 * builds the key-to-label table and starts collecting the view model's UI state while the fragment
 * is resumed. Each emitted state rebuilds the version list and switches the banner between its
 * update-available and up-to-date forms. The settings bottom sheet is shared with the back button
 * and onDetach: it is removed when this dialog detaches unless the back button made it visible
 * again.
 */
package com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceActivity
import com.belvenia.arctiscompanion.services.bluetooth.Utils
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.viewmodels.FirmwareVersionsFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FirmwareVersionsFragment : Hilt_FirmwareVersionsFragment() {
    private val viewModel: FirmwareVersionsFragmentViewModel by viewModels()
    /**
     * Set only in onCreateView, so onDetach assumes the view was created first.
     */
    private lateinit var fragmentManager: FragmentManager
    /**
     * Built from string resources in onCreateView. A version key missing from this map is labelled
     * with the text "null", because the lookup result is passed through toString.
     */
    private lateinit var firmwareVersionKeyDisplayNames: Map<String, String>

    private lateinit var firmwareUpdateContainer: ConstraintLayout
    private lateinit var firmwareUpdateIcon: ImageView
    private lateinit var firmwareUpdateText: TextView
    private lateinit var learnMoreText: TextView

    @Inject
    lateinit var loggingService: LoggingService

    @Inject
    lateinit var firmwareVersionUtil: FirmwareVersionUtil

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.settings_device_firmware_versions_layout, container, false)

        // set up toolbar
        fragmentManager = activity?.supportFragmentManager!!
        // Looked up once when the view is created; the back-button listener keeps this reference.
        val bottomSheetFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        val firmwareVersionsBackButton = rootView.findViewById<ImageButton>(R.id.firmware_back_button)
        firmwareVersionsBackButton.setOnClickListener {
            // Making the settings sheet visible before dismissing also tells onDetach to keep it.
            bottomSheetFragment?.view?.visibility = View.VISIBLE
            dismiss()
        }
        // set up device firmware versions section top container
        firmwareUpdateContainer = rootView.findViewById(R.id.firmware_update_container)
        firmwareUpdateIcon = firmwareUpdateContainer.findViewById(R.id.firmware_available_icon)
        firmwareUpdateText = firmwareUpdateContainer.findViewById(R.id.firmware_available_text)
        learnMoreText = firmwareUpdateContainer.findViewById(R.id.firmware_available_learn_more_text)
        // OR-ing the flag underlines the text and keeps the existing paint flags.
        learnMoreText.paintFlags = learnMoreText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Several keys share a label, for example "headset" and "headset_24ghz" both show the
        // headset string.
        firmwareVersionKeyDisplayNames = mapOf(
            "headset" to getString(R.string.general_headset),
            "left_bud" to getString(R.string.general_leftEarbud),
            "right_bud" to getString(R.string.general_rightEarbud),
            "dongle" to getString(R.string.general_dongle),
            "case" to getString(R.string.general_case),
            "rx_mcu" to getString(R.string.general_receiverMCU),
            "rx_bt" to getString(R.string.general_bluetooth),
            "tx_dsp" to getString(R.string.general_dsp),
            "tx_mcu_1" to getString(R.string.general_transmitterMCU1),
            "tx_mcu_2" to getString(R.string.general_transmitterMCU2),
            "headset_24ghz" to getString(R.string.general_headset),
            "headset_bt" to getString(R.string.general_bluetooth),
            "xbox" to getString(R.string.general_xboxMCU)
        )

        // collect UI state updates
        lifecycleScope.launch {
            // Collection stops when the fragment leaves RESUMED and starts again on return, so the
            // latest state is applied again on every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getObserveUIState().collect {
                    handleFirmwareVersions(rootView, it)
                    // The banner choice comes from the view model's own check, not from a field of
                    // the emitted state.
                    if (viewModel.isNewFirmwareAvailable()) {
                        handleFirmwareUpdateAvailable(it.firmwareAvailableBannerText)
                    } else {
                        handleFirmwareUpToDate()
                    }
                }
            }
        }

        return rootView
    }

    private fun handleFirmwareVersions(
        rootView: View,
        uiState: FirmwareVersionsFragmentViewModel.UIState
    ) {
        // The version map must not be null, or this throws. Rows follow the map's key order, so
        // {"left_bud" to "1.2"} becomes one row with the left-earbud label and "1.2".
        val currentFirmwareVersions: Array<FirmwareVersion> = uiState.currentFirmwareVersions!!.keys.map {
            FirmwareVersion(firmwareVersionKeyDisplayNames[it].toString(), uiState.currentFirmwareVersions[it].toString())
        }.toTypedArray()
        // A new adapter is built for every emission, so the list always shows the latest state.
        // The parsing and zero-check functions are passed in for the adapter to use.
        val firmwareVersionsAdapter = FirmwareVersionsAdapter(
            currentFirmwareVersions,
            Utils::parseFirmwareVersion,
            firmwareVersionUtil::isFirmwareVersionStringZeroed
        )

        // The lookup is nullable: if the layout has no such view, nothing is bound. The layout
        // manager is also replaced on each emission.
        val recyclerView = rootView.findViewById<RecyclerView?>(R.id.firmware_versions_recycler_view)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@FirmwareVersionsFragment.context)
        }
        recyclerView?.adapter = firmwareVersionsAdapter
    }

    private fun handleFirmwareUpdateAvailable(firmwareAvailableBannerText: String?) {
        firmwareUpdateIcon.setImageResource(R.drawable.warning)
        // If the banner text is null, the text view ends up empty.
        firmwareUpdateText.text = firmwareAvailableBannerText
        learnMoreText.visibility = View.VISIBLE
        firmwareUpdateContainer.setOnClickListener {
            viewModel.openFirmwareAvailableLearnMoreURL()
        }
        // Only a DeviceActivity host is told that an update is available; other hosts skip this
        // step.
        val deviceActivity = activity
        if (deviceActivity is DeviceActivity) {
            deviceActivity.updateFirmwareFragmentMetadata(true)
        }
    }

    private fun handleFirmwareUpToDate() {
        firmwareUpdateIcon.setImageResource(R.drawable.steellogo)
        firmwareUpdateText.text = getString(R.string.general_firmwareUpToDate)
        learnMoreText.visibility = View.INVISIBLE
        // The empty listener replaces the learn-more handler, so tapping the banner does nothing
        // once firmware is up to date.
        firmwareUpdateContainer.setOnClickListener {
            // nothing
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dim the background behind the bottom sheet
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.4f)
        // The sheet's container can only be found after the dialog is shown. Making it transparent
        // lets the layout's own background show through the dimmed backdrop.
        dialog.setOnShowListener { d ->
            // Get the bottom sheet view and set its background to transparent
            val bottomSheet = (d as BottomSheetDialog).findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        val bottomSheetFragment = fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        // Removal happens only when the settings sheet exists and its view is hidden. If its view
        // is null, the let block skips removal. commitAllowingStateLoss still allows the commit
        // when detach comes after the host has saved its state.
        if (bottomSheetFragment?.view?.visibility != View.VISIBLE) {
            bottomSheetFragment?.view?.let {
                fragmentManager.beginTransaction().remove(bottomSheetFragment).commitAllowingStateLoss()
            }
        }
    }

    companion object {
        const val TAG = "FirmwareVersionsFragment"
    }
}
