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
        // Don't restart while settings are already being saved. The check and the set are one
        // update, so a call made within those two seconds returns here and does not extend the window.
        var alreadySaving = false
        viewModel._uiState.update { currentState ->
            alreadySaving = currentState.isSavingSettings
            currentState.copy(isSavingSettings = true)
        }
        if (alreadySaving)
            return
        delay(2.seconds)
        viewModel._uiState.update { currentState -> currentState.copy(isSavingSettings = false) }
    }
}
