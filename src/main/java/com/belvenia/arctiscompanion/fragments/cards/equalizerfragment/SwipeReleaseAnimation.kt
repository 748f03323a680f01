/*
 * Decides where a swiped row settles when the finger lifts, based on the offset reached. A right
 * swipe past fullSwipeThreshold with favoriting allowed slides back and fires onFavoriteClick.
 * Otherwise the row springs open onto a button or back to center.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import com.belvenia.arctiscompanion.eq_presets.EQPreset

suspend fun swipeRelease(
    offsetX: Animatable<Float, AnimationVector1D>,
    fullSwipeThreshold: Float,
    eqPreset: EQPreset,
    onFavoriteClick: (EQPreset) -> Unit,
    swipeButtonWidthPx: Float
) {
    val finalOffset = offsetX.value
    if (finalOffset >= fullSwipeThreshold && eqPreset.canFavorite) {
        // Full swipe to right - trigger action
        offsetX.animateTo(
            targetValue = 0f,
            animationSpec = tween(200)
        )
        onFavoriteClick(eqPreset)
    } else {
        // Show button or return to center based on swipe distance
        val targetOffset = when {
            // Past half the button width the row opens to a full button width. With width 200, an
            // offset of 120 settles at 200, while 80 returns to 0. The delete side mirrors this.
            finalOffset > swipeButtonWidthPx / 2 && eqPreset.canFavorite -> swipeButtonWidthPx
            finalOffset < -swipeButtonWidthPx / 2 && eqPreset.canDelete -> -swipeButtonWidthPx
            else -> 0f
        }
        // A damping ratio of 0.5 lets the spring overshoot and bounce before it settles.
        offsetX.animateTo(
            targetValue = targetOffset,
            animationSpec = spring(
                dampingRatio = 0.5f,
                stiffness = 1500f
            )
        )
    }
}
