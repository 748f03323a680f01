/*
 * Navigation contract: a Compose snapshot back stack plus a flag flow that asks the host to close
 * every screen; create returns a NavigatorImpl starting at startDestination.
 */
package com.belvenia.arctiscompanion.navigation

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.StateFlow

interface Navigator {
    fun isAtRoot(): Boolean

    fun goTo(destination: Any)

    fun goBack()

    fun dismissAllScreens()

    val backStack : SnapshotStateList<Any>

    val shouldDismissAllScreens : StateFlow<Boolean>

    companion object {
        fun create(
            startDestination: Any
        ): Navigator = NavigatorImpl(startDestination = startDestination)
    }
}
