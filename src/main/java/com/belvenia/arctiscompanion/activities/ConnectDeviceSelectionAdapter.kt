/*
 * Binds each supported device's selection-screen data to one row. The row shows the device's
 * image, its name in both the name and title views, its platforms, and an optional note with an
 * icon. A tapped row reports its device through the callback passed to the constructor. The list
 * is fixed at construction and indexed directly by adapter position.
 */
package com.belvenia.arctiscompanion.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.device_registration.SupportedDevice
import com.belvenia.arctiscompanion.extensions.setGone

class ConnectDeviceSelectionAdapter(
        private val deviceSelectionItems: List<SupportedDevice>,
        private val onDeviceSelected: (SupportedDevice) -> Unit
) : RecyclerView.Adapter<ConnectDeviceSelectionAdapter.ViewHolder>() {

    /**
     * Looks up the row's views once, when the holder is created, so that binding only has to set
     * values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container = view.findViewById<ConstraintLayout>(R.id.device_selection_choice_wrapper)
        val deviceImage = view.findViewById<ImageView>(R.id.device_selection_choice_device_image)
        val deviceName = view.findViewById<TextView>(R.id.device_selection_choice_device_name)
        val deviceTitle = view.findViewById<TextView>(R.id.device_selection_choice_title)
        val platformText = view.findViewById<TextView>(R.id.device_selection_choice_device_platform)
        val additionalText = view.findViewById<TextView>(R.id.device_selection_choice_additional_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.connect_device_selection_row_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = this.deviceSelectionItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are kept out of reuse, so each bound row keeps its own views. The icon below is
        // applied only when it is present, so a reused holder could otherwise show an earlier
        // device's icon.
        holder.setIsRecyclable(false)
        val screenDataForSelectScreen = deviceSelectionItems[position].selectDeviceSelectionScreenData
        val platforms = screenDataForSelectScreen.platforms
        val deviceName = screenDataForSelectScreen.deviceName
        val deviceImage = screenDataForSelectScreen.deviceImage
        val doesDeviceHaveAdditionalText = screenDataForSelectScreen.additionalText != null
        val additionalTextIcon = screenDataForSelectScreen.additionalTextIcon

        holder.deviceImage.setImageResource(deviceImage)
        holder.deviceName.text = deviceName
        holder.deviceTitle.text = deviceName
        holder.platformText.text = platforms
        holder.additionalText.text = screenDataForSelectScreen.additionalText
        holder.additionalText.setGone(!doesDeviceHaveAdditionalText)
        // The Int overload takes drawable resource ids. The icon goes in the left slot, and 0
        // means no drawable for the top, right and bottom slots.
        additionalTextIcon?.let { holder.additionalText.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
        // The listener captures this bind's position and looks the device up again on tap. Because
        // holders are not reused, that position stays tied to this row.
        holder.container.setOnClickListener { onDeviceSelected(deviceSelectionItems[position]) }
    }
}
