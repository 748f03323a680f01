/*
 * Shows the connected devices as a bottom-sheet dialog laid over the settings sheet, which it
 * finds through the fragment manager by the tag "SettingsBottomSheetFragment". In onCreateView,
 * the injected ConnectedDeviceManagerService hands its connectedDevices to
 * DeviceConnectionsAdapter. The back button makes the settings sheet's view visible again and then
 * dismisses this dialog. fragmentManager is assigned in onCreateView and read again in onDetach,
 * so onDetach depends on onCreateView having run first.
 */
package com.belvenia.arctiscompanion.fragments.settings.deviceConnections

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.util.log.LoggingService

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class DeviceConnectionsFragment : Hilt_DeviceConnectionsFragment() {

    @Inject
    lateinit var deviceConnectionManagerService: ConnectedDeviceManagerService

    @Inject
    lateinit var loggingService: LoggingService

    private lateinit var fragmentManager: FragmentManager

    companion object {
        const val TAG = "DeviceConnectionsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val deviceConnectionView =
            inflater.inflate(R.layout.settings_device_device_connections_layout, container, false)

        // The !! throws if the fragment has no activity. The manager is kept in a field because
        // onDetach has to look up the settings sheet again.
        fragmentManager = activity?.supportFragmentManager!!
        // The back button's listener captures this reference. It is null when no fragment carries
        // the tag, and then the back button only dismisses.
        val settingsBottomSheetFragment =
            fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        deviceConnectionView.findViewById<ImageButton>(R.id.device_device_connections_back_button)
            .setOnClickListener {
                settingsBottomSheetFragment?.view?.isVisible = true
                dismiss()
            }

        val recyclerView: RecyclerView? =
            deviceConnectionView.findViewById(R.id.device_connections_recycler_view)

        // requireActivity() and requireContext() throw if the fragment is not attached. The
        // adapter uses both only when a row is tapped, to build and start the
        // DeviceConnectionActivity intent.
        val adapter = DeviceConnectionsAdapter(
            deviceConnectionManagerService.connectedDevices,
            requireActivity(),
            requireContext()
        )
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        return deviceConnectionView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim amount of 0.4 darkens the screen behind the sheet to 40 percent of the full dim,
        // where 0 is no dimming and 1 is fully dark.
        dialog.window?.setDimAmount(0.4f)
        // The design_bottom_sheet frame is looked up once the dialog is shown and its content is
        // in place. Making it transparent lets the inflated layout's own background show instead.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog
                .findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // A settings sheet that is still hidden when this one goes away is removed
        val settingsBottomSheetFragment =
            fragmentManager.findFragmentByTag("SettingsBottomSheetFragment")
        // This returns early when the settings sheet's view is visible, for example after the back
        // button restored it, so a sheet the user went back to is kept.
        if (settingsBottomSheetFragment?.view?.isVisible == true) return
        settingsBottomSheetFragment?.let {
            if (it.view != null) {
                // commitAllowingStateLoss lets the removal go through even if detach happens after
                // the activity has saved its state, where commit() would throw.
                fragmentManager.beginTransaction()
                    .remove(it)
                    .commitAllowingStateLoss()
            }
        }
    }
}
