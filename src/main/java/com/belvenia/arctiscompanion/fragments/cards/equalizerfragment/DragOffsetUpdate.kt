/*
 * Applies one horizontal drag step to a preset row's swipe offset, clamped to the directions the
 * preset allows, then consumes the pointer change.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputChange
import com.belvenia.arctiscompanion.eq_presets.EQPreset

suspend fun dragOffsetUpdate(
    offsetX: Animatable<Float, AnimationVector1D>,
    dragAmount: Float,
    eqPreset: EQPreset,
    swipeButtonWidthPx: Float,
    change: PointerInputChange
) {
    val newOffset = offsetX.value + dragAmount
    val canFavorite = eqPreset.canFavorite
    val canDelete = eqPreset.canDelete
    // Rightward offsets stay unbounded when favoriting is allowed. Leftward offsets stop at the
    // button width: with width 200, offset -150 plus drag -80 gives -200. A disallowed direction
    // snaps to 0.
    val constrainedOffset = when {
        newOffset > 0 && canFavorite -> newOffset
        newOffset < 0 && canDelete -> newOffset.coerceAtLeast(-swipeButtonWidthPx)
        else -> 0f
    }
    offsetX.snapTo(constrainedOffset)
    change.consume()
}
