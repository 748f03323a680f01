/*
 * Slides a swiped row back to offset 0 over 100 ms, then reports the preset to the favorite
 * callback.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.belvenia.arctiscompanion.eq_presets.EQPreset

suspend fun favoriteAnimation(
    offsetX: Animatable<Float, AnimationVector1D>,
    onFavoriteClick: (EQPreset) -> Unit,
    eqPreset: EQPreset
) {
    offsetX.animateTo(
        targetValue = 0f,
        animationSpec = tween(100)
    )
    // animateTo suspends until the slide finishes, so the callback runs afterwards and is skipped
    // if the animation is cancelled.
    onFavoriteClick(eqPreset)
}
