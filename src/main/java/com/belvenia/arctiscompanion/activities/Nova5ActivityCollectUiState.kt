/*
 * Suspends while feeding each view model UI state into the activity's collector.
 */
package com.belvenia.arctiscompanion.activities

internal suspend fun Nova5Activity.collectUiState() {
    viewModel.uiState.collect(Nova5ActivityUiStateCollector(this))
}
