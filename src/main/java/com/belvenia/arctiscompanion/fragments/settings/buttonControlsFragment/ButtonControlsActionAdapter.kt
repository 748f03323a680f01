/*
 * A RecyclerView adapter lists the actions one gesture can be bound to, and marks which one is
 * active. Binding a row shows a checkmark when some entry in currentDeviceButtonControls has the
 * same device group, gesture and action label. Tapping a row sends the action's value to
 * buttonControlsService for the current device group and moves the checkmark there.
 * currentCheckmark is the state shared between binding and clicks, so that only the last checkmark
 * set stays visible. updateCurrentButtonBindingDeviceGroup swaps the device group used by both
 * paths and rebinds every row.
 */
package com.belvenia.arctiscompanion.fragments.settings.buttonControlsFragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.models.device.ButtonControl
import com.belvenia.arctiscompanion.models.device.ButtonControlAction
import com.belvenia.arctiscompanion.models.device.ButtonControlDeviceGroup
import com.belvenia.arctiscompanion.models.device.ButtonControlGesture
import com.belvenia.arctiscompanion.services.bluetooth.devices.interfaces.ButtonControlsService

import java.util.ArrayList

class ButtonControlsActionAdapter(
    private val context: Context,
    private var currentButtonControlDeviceGroup: ButtonControlDeviceGroup,
    private val buttonControlGesture: ButtonControlGesture,
    private val buttonControlActions: ArrayList<ButtonControlAction>,
    private val buttonControlsService: ButtonControlsService,
    private val currentDeviceButtonControls: List<ButtonControl>
): RecyclerView.Adapter<ButtonControlsActionAdapter.ViewHolder>() {

    /**
     * Holds the checkmark most recently made visible, by binding or by a tap, so that the next tap
     * can hide it. It stays null until one of those happens.
     */
    private var currentCheckmark: ImageView? = null

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val actionLabel: TextView = view.findViewById(R.id.button_control_binding_action_label)
        val container: ConstraintLayout = view.findViewById(R.id.button_control_binding_action_wrapper)
        val checkmark: ImageView = view.findViewById(R.id.button_control_binding_action_checkmark)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.button_control_binding_action_row_item, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding only ever sets the checkmark to VISIBLE and never back to GONE, so holders are
        // kept out of reuse instead of being reset.
        holder.setIsRecyclable(false)

        val buttonControlAction = buttonControlActions[position]
        holder.actionLabel.text = ContextCompat.getString(context, buttonControlAction.actionLabel)

        holder.container.setOnClickListener() {
            // The service gets the device group as it is when the row is tapped, because the
            // listener reads the field and not a copy taken at bind time.
            buttonControlsService.setButtonControl(currentButtonControlDeviceGroup, buttonControlGesture, buttonControlAction.value)
            currentCheckmark?.visibility = View.GONE
            holder.checkmark.visibility = View.VISIBLE
            currentCheckmark = holder.checkmark
        }

        // Rows match on actionLabel and not on value, and the first match ends the search. With no
        // match, the checkmark keeps the visibility set in the layout.
        for (buttonControl in currentDeviceButtonControls) {
            if (buttonControl.deviceGroup == currentButtonControlDeviceGroup &&
                buttonControl.gesture == buttonControlGesture &&
                buttonControl.actionLabel == buttonControlAction.actionLabel) {
                holder.checkmark.visibility = View.VISIBLE
                currentCheckmark = holder.checkmark
                break
            }
        }
    }

    override fun getItemCount() = buttonControlActions.size

    fun updateCurrentButtonBindingDeviceGroup(buttonControlDeviceGroup: ButtonControlDeviceGroup) {
        this.currentButtonControlDeviceGroup = buttonControlDeviceGroup
        notifyDataSetChanged()
    }
}
