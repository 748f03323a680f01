package com.belvenia.arctiscompanion.viewmodels

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.seconds

class SavingSettingsResetJob(
    private val viewModel: Nova7ActivityViewModel
) {
    /**
     * Holds isSavingSettings true for two seconds.
     */
    suspend fun run() {
        // Don't restart while settings are already being saved
        if (viewModel._uiState.value.isSavingSettings)
            // A call made within those two seconds returns here, so it does not extend the window.
            return
        viewModel._uiState.update { currentState -> currentState.copy(isSavingSettings = true) }
        delay(2.seconds)
        viewModel._uiState.update { currentState -> currentState.copy(isSavingSettings = false) }
    }
}
