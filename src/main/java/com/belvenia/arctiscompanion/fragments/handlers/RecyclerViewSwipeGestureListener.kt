/*
 * Drives horizontal swipes on RecyclerView rows as the ItemTouchHelper callback, and each row's
 * view holder must implement Swipeable because every callback casts to it. getMovementFlags asks
 * the holder which directions it allows. While the finger is down, onChildDraw moves the holder's
 * swipeableView, clamped to an optional maximum. On release, the view settles either at the finger
 * position for a full swipe or at the holder's partial distance. onSwiped reports a completed
 * swipe, and clearView resets the view unless it rests exactly at its partial distance.
 */
package com.belvenia.arctiscompanion.fragments.handlers

import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max
import kotlin.math.min

class RecyclerViewSwipeGestureListener : ItemTouchHelper.Callback() {

    /**
     * Serves both as ItemTouchHelper's swipe threshold and as onChildDraw's full-swipe test; with
     * a 1000px-wide list, a release at dX 500 or more counts as full.
     */
    private val fullSwipeThreshold = 0.5F

    interface Swipeable {
        val swipeableView: View
        fun canSwipe(inDirection: SwipeGestureDirection): Boolean
        fun partialSwipeDistance(forDirection: SwipeGestureDirection): Float?
        fun maximumSwipeDistance(forDirection: SwipeGestureDirection): Float?
        fun onFingerMovedForSwipeGesture(newXPosition: Float, inDirection: SwipeGestureDirection)
        fun onFullSwipePerformed(inDirection: SwipeGestureDirection)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val swipeableVH = viewHolder as Swipeable
        val canSwipeLeftToRight = swipeableVH.canSwipe(SwipeGestureDirection.LEFT_TO_RIGHT)
        val canSwipeRightToLeft = swipeableVH.canSwipe(SwipeGestureDirection.RIGHT_TO_LEFT)
        // Drag flags are always 0, so rows can't be reordered; when both directions are allowed,
        // LEFT and RIGHT are combined into one flag set.
        return when {
            canSwipeLeftToRight && canSwipeRightToLeft
                -> makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            canSwipeLeftToRight
                -> makeMovementFlags(0, ItemTouchHelper.RIGHT)
            canSwipeRightToLeft
                -> makeMovementFlags(0, ItemTouchHelper.LEFT)
            else
                -> makeMovementFlags(0, 0)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // this is not used, since users can only do left->right and right->left swipes
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val swipeableVH = (viewHolder as Swipeable)
        // Direction comes from the view's current translation, not the direction argument:
        // positive X means LEFT_TO_RIGHT.
        val xPos = swipeableVH.swipeableView.translationX
        swipeableVH.onFullSwipePerformed(getSwipeDirectionFromXPosition(xPos))
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // A flick must be five times faster than the default before it completes a swipe by speed
        // alone, so completion relies mostly on the distance threshold.
        return defaultValue * 5
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return fullSwipeThreshold
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (dX == 0F) {
            // no horizontal displacement, leave the view where it is
            return
        }

        val swipeableVH = (viewHolder as Swipeable)

        val swipeDirection = getSwipeDirectionFromXPosition(dX)
        if (!isCurrentlyActive) {
            // finger was released, let the view animate back to its open
            // position or all the way to a completed swipe position
            val isFullSwipe = dX >= recyclerView.width * fullSwipeThreshold
            // With a 1000px-wide list, releasing at dX 600 keeps the view at dX, while releasing
            // at dX 300 draws it at partialSwipeDistance, or at 0 when the holder gives none.
            val dXPos = when {
                isFullSwipe
                    -> dX
                else
                    -> swipeableVH.partialSwipeDistance(swipeDirection) ?: 0F
            }
            getDefaultUIUtil().onDraw(
                c,
                recyclerView,
                swipeableVH.swipeableView,
                dXPos,
                dY,
                actionState,
                isCurrentlyActive
            )
            return
        }

        val maximumSwipeDistance = swipeableVH.maximumSwipeDistance(swipeDirection)
        if (null != maximumSwipeDistance) {
            // the swipe view has a configured maximum swiping distance,
            // clamp it so that the view doesn't surpass that, otherwise
            // update its translationX with the dX
            val dXPos = when (swipeDirection) {
                SwipeGestureDirection.LEFT_TO_RIGHT
                    -> min(maximumSwipeDistance, dX)
                SwipeGestureDirection.RIGHT_TO_LEFT
                    -> max(maximumSwipeDistance, dX)
            }
            // Translation is set directly here instead of through the default UI util.
            swipeableVH.swipeableView.translationX = dXPos
        } else {
            getDefaultUIUtil().onDraw(
                c,
                recyclerView,
                swipeableVH.swipeableView,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
        // The holder receives the raw finger dX, not the clamped position, on every active frame.
        swipeableVH.onFingerMovedForSwipeGesture(dX, swipeDirection)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val swipeableVH = (viewHolder as Swipeable)
        val swipeDirection = getSwipeDirectionFromXPosition(swipeableVH.swipeableView.translationX)
        // This is an exact float comparison; a null partial distance never matches, so such views
        // are always reset.
        if (swipeableVH.swipeableView.translationX
            != swipeableVH.partialSwipeDistance(swipeDirection)
        ) {
            // if the view is left open in some state, don't clear it
            getDefaultUIUtil().clearView(swipeableVH.swipeableView)
        }
    }

    /**
     * Zero maps to RIGHT_TO_LEFT.
     */
    private fun getSwipeDirectionFromXPosition(xPosition: Float) =
        when {
            xPosition > 0F
                -> SwipeGestureDirection.LEFT_TO_RIGHT
            else
                -> SwipeGestureDirection.RIGHT_TO_LEFT
        }

}
