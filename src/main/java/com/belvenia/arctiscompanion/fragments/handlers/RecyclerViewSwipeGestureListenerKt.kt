@file:JvmName("RecyclerViewSwipeGestureListenerKt")

package com.belvenia.arctiscompanion.fragments.handlers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and attaches a [RecyclerViewSwipeGestureListener] to the [RecyclerView].
 */
fun <VH> RecyclerView.attachSwipeGestureListener(): ItemTouchHelper
where VH : RecyclerView.ViewHolder,
      VH : RecyclerViewSwipeGestureListener.Swipeable {

    val swipeGestureListener = RecyclerViewSwipeGestureListener()
    // Return the helper so callers can pass it to resetSwipeGestureStateToAllowPartialSwipe.
    val itemTouchHelper = ItemTouchHelper(swipeGestureListener)
    itemTouchHelper.attachToRecyclerView(this)
    return itemTouchHelper
}

/**
 * Resets the swipe gesture state of a swipeGestureListener enabled RecyclerView.
 *
 * @param itemTouchHelper the [ItemTouchHelper] that was returned from
 * [attachSwipeGestureListener]
 */
fun RecyclerView.resetSwipeGestureStateToAllowPartialSwipe(itemTouchHelper: ItemTouchHelper) {
    // detach and reattach the listener to the recycler view
    itemTouchHelper.attachToRecyclerView(null)
    // Detaching first makes ItemTouchHelper drop any pending swipe or recover state. Reattaching
    // to the same RecyclerView without detaching returns early.
    itemTouchHelper.attachToRecyclerView(this) // reset listener state
}

/**
 * Moves the swipeable view back to its resting position.
 */
fun RecyclerViewSwipeGestureListener.Swipeable.resetSwipePosition() {
    // Moves the view without animating and leaves ItemTouchHelper state untouched.
    swipeableView.translationX = 0F
}
