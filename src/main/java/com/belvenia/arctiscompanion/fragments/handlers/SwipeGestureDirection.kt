package com.belvenia.arctiscompanion.fragments.handlers

/**
 * Defines a direction that a swipe gesture on a RecyclerView is in
 */
enum class SwipeGestureDirection {
    /** describes a swipe where the finger started from the left
     *  and went to the right
     */
    LEFT_TO_RIGHT,

    /** describes a swipe where the finger started from the right
     * and went to the left (accompanied with a negative value for dX)
     */
    RIGHT_TO_LEFT
}
