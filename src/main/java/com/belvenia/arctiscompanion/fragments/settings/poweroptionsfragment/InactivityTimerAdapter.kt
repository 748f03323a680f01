/*
 * Lists inactivity timer choices as rows and keeps one visible checkmark on the chosen row. Each
 * row shows textData at its position. The options value at that position is compared with
 * startingValue to place the first checkmark. A tap reports the position through onClickFunction,
 * then moves the checkmark by hiding the one held in currentCheckmark.
 */
package com.belvenia.arctiscompanion.fragments.settings.poweroptionsfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belvenia.arctiscompanion.R

class InactivityTimerAdapter(private val textData: Array<String>, private val options: Array<Int>, private val onClickFunction: (Int) -> Unit, private val startingValue: Int?) : RecyclerView.Adapter<InactivityTimerAdapter.ViewHolder>() {

    /**
     * Checkmark view of the row marked last, so a tap can hide it before showing its own.
     */
    private var currentCheckmark: ImageView? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(R.id.inactivity_timer_item_container)
        val textView: TextView = view.findViewById(R.id.inactivity_timer_item_textView)
        val checkmark: ImageView = view.findViewById(R.id.inactivity_timer_item_checkmark)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.inactivity_timer_row_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.textView.text = textData[position]
        viewHolder.checkmark.visibility = View.GONE
        // With a null startingValue only row 0 is marked; otherwise the row whose option equals
        // startingValue is, e.g. 15 with options [0, 5, 15] marks row 2.
        if(startingValue != null || (startingValue == null && position != 0)){
            val intValue = options[position]
            if(startingValue == intValue) {
                viewHolder.checkmark.visibility = View.VISIBLE
                currentCheckmark = viewHolder.checkmark
            }
        } else {
            viewHolder.checkmark.visibility = View.VISIBLE
            currentCheckmark = viewHolder.checkmark
        }

        viewHolder.container.setOnClickListener {
            onClickFunction(position)
            currentCheckmark?.visibility = View.GONE
            viewHolder.checkmark.visibility = View.VISIBLE
            currentCheckmark = viewHolder.checkmark
        }
    }

    override fun getItemCount(): Int {
        return textData.size
    }
}
