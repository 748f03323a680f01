/*
 * Renders one row of a lazy preset list from the UI state and wires the row's select, delete and
 * favorite callbacks to the view model.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel

class EQPresetListItemContent(
    private val uiState: EQPresetFragmentViewModel.UIState,
    private val viewModel: EQPresetFragmentViewModel?
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // When viewModel is null the three callbacks do nothing. The index must be valid for
        // uiState.listItems.
        EQPresetListItem(
            uiState.listItems[index],
            { viewModel?.setEqPreset(it) },
            { viewModel?.deletePreset(it) },
            { viewModel?.favoritePreset(it) }
        )
    }
}
