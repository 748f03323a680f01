/*
 * Hides the soft keyboard and clears the search field's focus when a touch starts on the view this
 * listener is set on, without consuming the touch.
 */
package com.belvenia.arctiscompanion.fragments.handlers

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.SearchView

open class DismissKeyboardListener(
    private val context: Context,
    private val searchView: SearchView
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            // Only the initial press acts, so a tap or drag hides the keyboard once rather than on
            // every move event.
            if (it.action == MotionEvent.ACTION_DOWN) {
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (inputMethodManager.isAcceptingText) {
                    inputMethodManager.hideSoftInputFromWindow(v!!.windowToken, 0)
                    searchView.clearFocus()
                }
            }
        }

        // Return false so that other view's touch handling is still executed
        return false
    }
}
