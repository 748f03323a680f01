/*
 * Turns horizontal drag gestures on a preset row into changes of a shared offsetX Animatable. Each
 * drag step, release and cancel launches a coroutine in the supplied scope, which calls
 * dragOffsetUpdate, swipeRelease or resetOffset. These coroutines are not awaited, so the gesture
 * loop keeps reading pointer events while animations run.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.belvenia.arctiscompanion.eq_presets.EQPreset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeDragHandler(
    private val coroutineScope: CoroutineScope,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val fullSwipeThreshold: Float,
    private val eqPreset: EQPreset,
    private val onFavoriteClick: (EQPreset) -> Unit,
    private val swipeButtonWidthPx: Float
): PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectHorizontalDragGestures(
            onDragStart = { },
            onDragEnd = {
                coroutineScope.launch {
                    // Reads the offset reached at release and chooses between favoriting, settling
                    // on a revealed button, or returning to center.
                    swipeRelease(
                        offsetX,
                        fullSwipeThreshold,
                        eqPreset,
                        onFavoriteClick,
                        swipeButtonWidthPx
                    )
                }
            },
            onDragCancel = {
                coroutineScope.launch {
                    resetOffset(offsetX)
                }
            },
            onHorizontalDrag = { change, dragAmount ->
                coroutineScope.launch {
                    // Each step runs in its own coroutine. snapTo cancels any running animation on
                    // offsetX, such as the spring left from an earlier release.
                    dragOffsetUpdate(offsetX, dragAmount, eqPreset, swipeButtonWidthPx, change)
                }
            }
        )
    }
}
