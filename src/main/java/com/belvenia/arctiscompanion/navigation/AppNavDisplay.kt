/*
 * Renders the navigator's back stack with NavDisplay, builds entries from every supplied
 * entry-provider scope, and keeps saveable state and ViewModels separate for each entry. A back
 * press first asks shouldDismiss; if allowed, it pops one screen, or calls onLastScreenDismissed
 * when at the root. The same callback also fires whenever the navigator's shouldDismissAllScreens
 * flow emits true.
 */
package com.belvenia.arctiscompanion.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import androidx.navigation3.ui.defaultPredictivePopTransitionSpec

@Composable
fun AppNavDisplay(
    navigator: Navigator,
    entryProviderScopes: Set<EntryProviderScope<Any>.() -> Unit>,
    modifier: Modifier = Modifier,
    shouldDismiss: () -> Boolean = { true },
    onLastScreenDismissed: () -> Unit,
) {
    // Keeps the latest callback, so the long-running effect below calls it without restarting when
    // a new lambda is passed.
    val currentOnLastScreenDismissed = rememberUpdatedState(onLastScreenDismissed)
    // Collection restarts only when a different navigator instance is passed.
    LaunchedEffect(navigator) {
        navigator.shouldDismissAllScreens.collect { dismiss ->
            if (dismiss) {
                currentOnLastScreenDismissed.value()
            }
        }
    }

    val entryProvider =
        entryProvider<Any> {
            // Each scope registers its own destinations into one shared provider.
            for (scope in entryProviderScopes) {
                scope()
            }
        }

    NavDisplay(
        backStack = navigator.backStack,
        modifier = modifier,
        entryDecorators = listOf(rememberSaveableStateHolderNavEntryDecorator(), rememberViewModelStoreNavEntryDecorator()),
        onBack = {
            if (shouldDismiss()) {
                // At the root there is nothing to pop, so leaving is handed to the caller.
                if (navigator.isAtRoot()) {
                    onLastScreenDismissed()
                } else {
                    navigator.goBack()
                }
            }
        },
        entryProvider = entryProvider,
        transitionSpec = {
            slideInHorizontally { it } togetherWith fadeOut()
        },
        popTransitionSpec = {
            fadeIn() togetherWith slideOutHorizontally { it }
        },
        predictivePopTransitionSpec = defaultPredictivePopTransitionSpec()
    )
}
