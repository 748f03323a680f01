/*
 * Binds an array of FirmwareVersion entries into rows of firmware_version_row_item, one row per
 * entry. Each row shows the entry's key as its label and text derived from its raw value. The
 * caller supplies both the validity check and the formatting as functions. Both run again every
 * time a row is bound, not once per entry.
 */
package com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.belvenia.arctiscompanion.R

class FirmwareVersionsAdapter(
    private val versions: Array<FirmwareVersion>,
    private val versionParsingFunction: (String) -> String,
    private val isVersionInvalid: (String) -> Boolean
) : RecyclerView.Adapter<FirmwareVersionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.firmware_version_row_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The key is shown whether or not the value is valid, so an invalid entry still appears as
        // a labelled row with empty version text.
        viewHolder.labelTextView.text = versions[position].key

        val rawValue = versions[position].value
        // Invalid raw values never reach versionParsingFunction, and the version text is cleared
        // for them.
        if (isVersionInvalid(rawValue)) {
            // Leave blank
            viewHolder.versionTextView.text = ""
        } else {
            viewHolder.versionTextView.text = versionParsingFunction(rawValue)
        }
    }

    /**
     * The row count equals the array length, so an empty array shows no rows.
     */
    override fun getItemCount(): Int = versions.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(R.id.firmware_version_item_container)
        val labelTextView: TextView = view.findViewById(R.id.tvFirmwareVersionLabel)
        val versionTextView: TextView = view.findViewById(R.id.tvFirmwareVersionValue)
    }
}
