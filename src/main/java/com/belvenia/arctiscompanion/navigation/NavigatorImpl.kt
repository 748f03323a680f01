/*
 * Implements Navigator with a snapshot list whose last element is the current screen; the dismiss
 * flag starts false and is only ever set to true here.
 */
package com.belvenia.arctiscompanion.navigation

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NavigatorImpl(
    startDestination: Any,
    ) : Navigator{
    override val backStack: SnapshotStateList<Any> = mutableStateListOf(startDestination)

    override val shouldDismissAllScreens: StateFlow<Boolean>
        get() = _shouldDismissAllScreens

    private var _shouldDismissAllScreens : MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * True for a single entry, and also for an empty stack.
     */
    override fun isAtRoot(): Boolean = backStack.size <= 1

    override fun goTo(destination: Any) {
        backStack.add(destination)
    }

    override fun goBack() {
        // Does nothing on an empty stack instead of throwing.
        backStack.removeLastOrNull()
    }

    override fun dismissAllScreens() {
        _shouldDismissAllScreens.value = true
    }
}
