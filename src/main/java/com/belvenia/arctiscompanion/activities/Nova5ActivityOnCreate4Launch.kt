/*
 * Launches a coroutine in this scope that keeps collecting the activity's UI state.
 */
package com.belvenia.arctiscompanion.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchUiStateCollection(activity: Nova5Activity) {
    launch {
        activity.collectUiState()
    }
}
