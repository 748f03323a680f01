/*
 * A full-screen, non-cancelable dialog lists device selection items grouped by color and forwards
 * a choice to the hosting activity's metadata service. newInstance stores the items in the
 * arguments bundle, and onCreateView reads them back and wires up the color adapter.
 * onCreateDialog and onStart style the dialog window. If the host activity supplies no service,
 * the fragment logs an error and dismisses itself instead of building the list.
 */
package com.belvenia.arctiscompanion.fragments.devices.deviceSelection

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceSelectionActivity
import com.belvenia.arctiscompanion.models.device.DeviceSelectionItem
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeviceSelectionFragment : Hilt_DeviceSelectionFragment() {

    private var deviceSelectionMetadataService: DeviceSelectionMetadataService? = null

    @Inject
    lateinit var loggingService: LoggingService

    override fun onStart() {
        super.onStart()
        // The dialog is null when this fragment is not shown as a dialog, so the window styling
        // applies only when it is.
        if (dialog != null) {
            val window = requireDialog().window!!
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setWindowAnimations(R.style.HorizontalSlideAnimations)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.device_selection_layout, null, false)
        // API 33 and later use the typed lookup, while older versions fall back to the deprecated
        // untyped one. A missing bundle or key gives an empty list, so the color list just shows
        // no rows.
        val deviceSelectionItems = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("device_selections", DeviceSelectionItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<DeviceSelectionItem>("device_selections")
        } ?: ArrayList()
        // The service is taken from the host only when the host is a DeviceSelectionActivity; any
        // other host leaves it null.
        val deviceSelectionActivity = (activity as? DeviceSelectionActivity)
        this.deviceSelectionMetadataService = deviceSelectionActivity?.deviceSelectionMetadataService
        if (this.deviceSelectionMetadataService == null) {
            loggingService.error(
                TAG,
                "The device selection fragment doesn't have access to the deviceSelectionMetadata Service"
            )
            // The root is returned with no adapter attached, so nothing can be chosen while the
            // dismissal completes.
            this.dismiss()
            return rootView
        }
        val adapter =
            DeviceSelectionColorAdapter(requireContext(), deviceSelectionItems, deviceSelectionMetadataService!!)
        val deviceSelections = rootView.findViewById<RecyclerView>(R.id.device_selection_colors_list)
        deviceSelections?.layoutManager = LinearLayoutManager(context)
        deviceSelections?.adapter = adapter
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Nothing is dimmed behind the window, and with isCancelable set to false, back presses
        // and outside touches do not close the dialog.
        dialog.window?.setDimAmount(0.0f)
        this.isCancelable = false
        return dialog
    }

    companion object {
        const val TAG: String = "DeviceSelectionFragment"

        /**
         * The key must match the one read in onCreateView, or the fragment shows an empty list.
         */
        fun newInstance(deviceSelectionItems: ArrayList<DeviceSelectionItem>) =
            DeviceSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("device_selections", deviceSelectionItems)
                }
            }
    }
}
