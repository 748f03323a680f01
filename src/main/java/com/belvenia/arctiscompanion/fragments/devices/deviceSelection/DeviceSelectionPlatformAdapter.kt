/*
 * Lists the device selection items of one color, with each row showing the device image, name and
 * platform. Tapping a row passes its device name and platform to the callback given at
 * construction. The color adapter supplies that callback and adds the color.
 */
package com.belvenia.arctiscompanion.fragments.devices.deviceSelection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.device.DeviceSelectionItem

class DeviceSelectionPlatformAdapter(
    private val deviceSelectionItems: List<DeviceSelectionItem>,
    private val upsertDeviceMetadata: (deviceName: String, platform: String) -> Unit
) : RecyclerView.Adapter<DeviceSelectionPlatformAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val deviceSelectionColorView = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_selection_platform_row_item, parent, false)
        return ViewHolder(deviceSelectionColorView)
    }

    override fun getItemCount(): Int {
        return deviceSelectionItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Marks the holder as non-recyclable, so RecyclerView does not reuse it for other
        // positions.
        holder.setIsRecyclable(false)
        val currentItem = deviceSelectionItems[position]
        val platform = currentItem.platform
        val deviceName = currentItem.deviceName
        val deviceImage = currentItem.deviceImage

        // deviceImage is used as a drawable resource id.
        holder.deviceImage.setImageResource(deviceImage)
        holder.deviceName.text = deviceName
        holder.platformText.text = platform
        // The listener captures this item's name and platform at bind time, so a tap reports the
        // item bound at this position.
        holder.container.setOnClickListener {
            upsertDeviceMetadata(deviceName, platform)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout =
            view.findViewById(R.id.device_selection_platform_choice)
        val deviceImage: ImageView = view.findViewById(R.id.device_selection_choice_device_image)
        val deviceName: TextView = view.findViewById(R.id.device_selection_choice_device_name)
        val platformText: TextView = view.findViewById(R.id.device_selection_choice_device_platform)
    }

    override fun onViewRecycled(holder: ViewHolder) {
    }
}
