/*
 * Animates a row's swipe offset back to 0 over 200 ms. SwipeDragHandler calls it when a drag is
 * cancelled.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun resetOffset(offsetX: Animatable<Float, AnimationVector1D>) {
    offsetX.animateTo(
        targetValue = 0f,
        animationSpec = tween(200)
    )
}
