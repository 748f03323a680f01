/*
 * Adds or removes an orange dot drawable in the start slot of a TextView, keeping its other
 * compound drawables.
 */
package com.belvenia.arctiscompanion.extensions

import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.showNotificationDot() {
    // compoundDrawables is ordered left, top, right, bottom. Only the first slot is replaced, and
    // intrinsic bounds size the dot to its own dimensions.
    val (_, topDrawable, endDrawable, bottomDrawable) = this.compoundDrawables
    this.setCompoundDrawablesWithIntrinsicBounds(
        ContextCompat.getDrawable(context, com.belvenia.arctiscompanion.R.drawable.orange_notification_dot),
        topDrawable,
        endDrawable,
        bottomDrawable
    )
}

fun TextView.hideNotificationDot() {
    val (_, topDrawable, endDrawable, bottomDrawable) = this.compoundDrawables
    this.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, endDrawable, bottomDrawable)
}
