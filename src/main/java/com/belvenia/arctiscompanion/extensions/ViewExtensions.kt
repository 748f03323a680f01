package com.belvenia.arctiscompanion.extensions

import android.view.View

/**
 * Hides the view without keeping its space (GONE), or shows it again.
 */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}
