/*
 * Shows a list of text options in a RecyclerView, marking the row at currentIndex with a checkmark
 * and reporting taps by row position. The marked row is fixed when the adapter is built, so
 * showing a different selection needs a new adapter.
 */
package com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R

class InactivityTimerAdapter(
    private val textData: List<String>,
    private val onClickFunction: (Int) -> Unit,
    private val currentIndex: Int,
) : RecyclerView.Adapter<InactivityTimerAdapter.ViewHolder>() {

    /**
     * Looks up the row's three views once per inflated row, so rebinding a recycled row needs no
     * further lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container = view.findViewById<ConstraintLayout>(R.id.inactivity_timer_item_container)
        val textView = view.findViewById<TextView>(R.id.inactivity_timer_item_textView)
        val checkmark = view.findViewById<ImageView>(R.id.inactivity_timer_item_checkmark)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.inactivity_timer_row_item, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        viewHolder.textView.text = textData[position]
        // GONE rather than INVISIBLE, so unselected rows reserve no space for the checkmark.
        viewHolder.checkmark.visibility = if (currentIndex == position) View.VISIBLE else View.GONE
        viewHolder.container.setOnClickListener {
            // Each bind sets a new listener, replacing the one left on a recycled row, and it
            // reports the position given at bind time.
            onClickFunction.invoke(position)
        }
    }

    override fun getItemCount() = textData.size
}
