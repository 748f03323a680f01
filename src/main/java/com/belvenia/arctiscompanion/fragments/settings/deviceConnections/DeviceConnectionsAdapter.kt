/*
 * Lists the given Bluetooth devices by name, one row per device from device_connections_row_item.
 * Tapping a row's container launches DeviceConnectionActivity with that device attached as the
 * "btDevice" extra. The caller supplies two things: the activity, used as the intent's source, and
 * the context that starts it.
 */
package com.belvenia.arctiscompanion.fragments.settings.deviceConnections

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.activities.DeviceConnectionActivity

internal class DeviceConnectionsAdapter(
    private val devices: List<BluetoothDevice>,
    private val activity: FragmentActivity,
    private val context: Context
) : RecyclerView.Adapter<DeviceConnectionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.device_connections_row_item, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.textView.text = devices[position].name
        viewHolder.container.setOnClickListener {
            Intent(activity, DeviceConnectionActivity::class.java).also {
                // With FLAG_ACTIVITY_CLEAR_TOP, if a DeviceConnectionActivity is already in the
                // task, the activities above it are closed and it receives the intent, instead of
                // another copy being stacked on top.
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // BluetoothDevice is Parcelable, so the whole device object travels in the extra,
                // and the receiving activity has to read it back under the same "btDevice" key.
                it.putExtra("btDevice", devices[position])
                context.startActivity(it)
            }
        }
    }

    override fun getItemCount() = devices.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container = view.findViewById<ConstraintLayout>(R.id.device_connections_item_container)
        val textView = view.findViewById<TextView>(R.id.device_connections_item_textView)
    }
}
