/*
 * Shows one row per distinct color of the device selection items, and each row holds a nested list
 * of the items with that color. The nested platform adapter reports a tap as a device name and
 * platform. This adapter adds the row's color and hands all three values to the metadata service.
 */
package com.belvenia.arctiscompanion.fragments.devices.deviceSelection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.device.DeviceSelectionItem

class DeviceSelectionColorAdapter(
    private val context: Context,
    private val deviceSelectionItems: List<DeviceSelectionItem>,
    private val deviceSelectionMetadataService: DeviceSelectionMetadataService
) : RecyclerView.Adapter<DeviceSelectionColorAdapter.ViewHolder>() {

    /**
     * Row order follows first appearance: items colored Black, White, Black give two rows, Black
     * then White, and getItemCount returns that count of two.
     */
    private val colors: List<String> = deviceSelectionItems.map { it.color }.distinct()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val deviceSelectionColorView = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_selection_color_row_item, parent, false)
        return ViewHolder(deviceSelectionColorView)
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Marks the holder as non-recyclable, so RecyclerView does not reuse it for other
        // positions.
        holder.setIsRecyclable(false)
        val color = colors[position]
        holder.colorText.text = color
        val layoutManager = LinearLayoutManager(context)
        holder.platformList.layoutManager = layoutManager
        // Each bind scans the full item list, so with two Black items the Black row's nested list
        // shows both of them.
        val colorItems = deviceSelectionItems.filter { it.color == color }
        // The lambda captures this row's color, so the platform adapter never needs to know the
        // color.
        holder.platformList.adapter =
            DeviceSelectionPlatformAdapter(colorItems) { deviceName, platform ->
                upsertDeviceMetadataWithColor(color, deviceName, platform)
            }
    }

    private fun upsertDeviceMetadataWithColor(color: String, deviceName: String, platform: String) {
        deviceSelectionMetadataService.upsertDeviceMetadata(color, deviceName, platform)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val colorText: TextView = view.findViewById(R.id.device_selection_color_title)
        val platformList: RecyclerView = view.findViewById(R.id.device_selection_platform_list)
    }

    override fun onViewRecycled(holder: ViewHolder) {
    }
}
