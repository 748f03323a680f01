/*
 * A RecyclerView adapter lists button bindings, sorted by group label, and shows the group header
 * only on the first row of each run of equal labels. Rows with a customizable gesture show the
 * action currently set in currentDeviceButtonControls for the same device group and gesture.
 * Tapping such a row hands the gesture to createActionBindingAdapter. Other rows show the item's
 * own fixed action label and have no click handler. updateButtonBindings replaces the list and
 * rebinds every row.
 */
package com.belvenia.arctiscompanion.fragments.settings.buttonControlsFragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.device.ButtonControl
import com.belvenia.arctiscompanion.models.device.ButtonControlGesture
import com.belvenia.arctiscompanion.models.device.ButtonControlItem

class ButtonControlsAdapter(
    private val context: Context,
    buttonBindings: List<ButtonControlItem>,
    private val currentDeviceButtonControls: List<ButtonControl>,
    private val createActionBindingAdapter: (ButtonControlGesture) -> Unit
): RecyclerView.Adapter<ButtonControlsAdapter.ViewHolder>() {

    /**
     * The labels are string resource ids, so rows sort by the numeric id and not by the text. The
     * sort puts equal labels next to each other, which the header check in binding needs.
     */
    private val sortedButtonBindings: MutableList<ButtonControlItem> = buttonBindings.sortedBy { it.bindingGroupLabel }.toMutableList()

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val groupLabel: TextView = view.findViewById(R.id.button_control_binding_group_label)
        val container: ConstraintLayout = view.findViewById(R.id.button_control_binding_item)
        val buttonLabel: TextView = view.findViewById(R.id.button_control_binding_button_label)
        val actionLabel: TextView = view.findViewById(R.id.button_control_binding_action_label)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.button_control_binding_group_row_item, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The header can be set to GONE here but is never made visible again, so holders are not
        // reused.
        holder.setIsRecyclable(false)

        val buttonControlItem = sortedButtonBindings[position]
        // For example, the labels [A, A, B] give headers at positions 0 and 2 and hide the header
        // at position 1.
        val isSameGroupLabel = position != 0 && sortedButtonBindings[position-1].bindingGroupLabel == buttonControlItem.bindingGroupLabel

        if (!isSameGroupLabel) {
            holder.groupLabel.text = ContextCompat.getString(context, buttonControlItem.bindingGroupLabel)
        } else {
            holder.groupLabel.visibility = View.GONE
        }

        val buttonLabel = buttonControlItem.gestureLabel
        val actionLabel = buttonControlItem.actionLabel
        val buttonControlGesture = buttonControlItem.customizableGesture
        holder.buttonLabel.text = ContextCompat.getString(context, buttonLabel)
        if (buttonControlGesture != null) {
            // check the current button control settings
            for (buttonControl in currentDeviceButtonControls) {
                if (buttonControl.deviceGroup == buttonControlItem.deviceGroup &&
                    buttonControl.gesture == buttonControlGesture) {
                    holder.actionLabel.text = ContextCompat.getString(context, buttonControl.actionLabel)
                }
            }

            holder.container.setOnClickListener() {
                createActionBindingAdapter(buttonControlGesture)
            }
        } else {
            holder.actionLabel.text = ContextCompat.getString(context, actionLabel)
        }
    }

    override fun getItemCount() = sortedButtonBindings.size

    /**
     * The new items are stored in the order given, without sorting, so headers group correctly
     * only if the caller passes equal group labels next to each other.
     */
    fun updateButtonBindings(buttonBindings: List<ButtonControlItem>) {
        sortedButtonBindings.clear()
        sortedButtonBindings.addAll(buttonBindings)
        notifyDataSetChanged()
    }
}
