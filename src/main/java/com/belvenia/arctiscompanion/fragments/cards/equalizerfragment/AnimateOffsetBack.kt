/*
 * Animates the given horizontal offset back to zero over 200 milliseconds, suspending the caller
 * until the animation finishes.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun animateOffsetBack(offsetX: Animatable<Float, AnimationVector1D>) {
    offsetX.animateTo(
        targetValue = 0f,
        animationSpec = tween(200)
    )
}
