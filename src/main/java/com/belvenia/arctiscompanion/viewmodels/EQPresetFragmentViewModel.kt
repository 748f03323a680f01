/*
 * Builds the equalizer preset list screen for one peripheral and applies preset changes to the
 * active device. Construction captures the active device as an EqualizerService. setup then
 * combines the stored presets, the device's current EQ, the search text, the selected tab and the
 * progress of a set operation into one UIState of sectioned list items. setup has to run before
 * deletePreset, favoritePreset or setEqPreset, because they read the peripheral it stores.
 * setEqPreset writes its progress into eqPresetBeingSet, which feeds back into the same combine to
 * update the selection and the progress bars.
 */
package com.belvenia.arctiscompanion.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvenia.arctiscompanion.R
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetParametric
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider
import com.belvenia.arctiscompanion.util.launchBackground
import com.belvenia.arctiscompanion.util.log.LoggingService
import com.belvenia.arctiscompanion.util.log.TAG
import com.belvenia.arctiscompanion.types.orderedMapOf
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update

@HiltViewModel
class EQPresetFragmentViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val logger: LoggingService,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService,
    private val eqPresetsService: EQPresetsService,
    private val dispatchers: CoroutineDispatcherProvider,
) : ViewModel() {

    /**
     * Assigned only when the active device implements EqualizerService; setup and setEqPreset read
     * it.
     */
    private lateinit var deviceBTService: EqualizerService
    private lateinit var eqPresetPeripheral: EQPresetPeripheral
    /**
     * Rewritten on every combine emission with the EQ the device reports, so deletePreset can tell
     * whether the preset being deleted is the one in use.
     */
    private var currentlySelectedEQPreset: EQPreset? = null

    /**
     * Holds the latest set operation so that a new selection cancels one still running.
     */
    private var setEQJob: Job? = null

    /**
     * The collection started by setup; it is cancelled on a repeat setup so that only one pipeline
     * writes uiState.
     */
    private var setupJob: Job? = null

    /**
     * Runs before the flows declared below are initialized, which is fine because
     * setupObservingDeviceStatus touches only deviceBTService.
     */
    init {
        setupObservingDeviceStatus()
    }

    /**
     * 0 shows all presets, 1 custom ones and 2 non-custom ones; any other index falls back to all.
     */
    private val selectedTabViewIndex = MutableStateFlow(0)

    /**
     * Null means no filtering; searchEQPresets turns blank input into null.
     */
    private val searchQuery = MutableStateFlow<String?>(null)
    private val eqPresetBeingSet = MutableStateFlow(EQPresetBeingSet())

    private val uiState = MutableStateFlow(UIState())

    val observeUIState: StateFlow<UIState> = uiState

    /**
     * A repeat call clears the search but keeps the selected tab, so switching peripherals starts
     * unfiltered on the same tab.
     */
    fun setup(eqPresetPeripheral: EQPresetPeripheral) {
        setupJob?.cancel()
        searchQuery.value = null
        this.eqPresetPeripheral = eqPresetPeripheral
        setupJob = viewModelScope.launch(Dispatchers.Default) {
            // Emits whenever any of the five sources emits; a missing device EQ flow is replaced
            // by a single null so the combine can still start.
            combine(
                eqPresetsService.observePresets(eqPresetPeripheral),
                deviceBTService.getCurrentlySetEQ(eqPresetPeripheral) ?: flowOf(null),
                searchQuery,
                selectedTabViewIndex,
                eqPresetBeingSet
            ) { eqPresets, currentlySetEQPreset, searchQuery, selectedTabViewIndex, eqPresetBeingSet ->
                currentlySelectedEQPreset = currentlySetEQPreset

                // The counts come from the full list, so tab badges stay the same whatever tab or
                // search is active.
                val customEQPresets = eqPresets.filter { it.isCustom }
                val numberOfCustomEQPresets = customEQPresets.size

                val nonCustomEQPresets = eqPresets.filter { !it.isCustom }
                val numberOfSonarEQPresets = nonCustomEQPresets.size

                val numberOfAllPresets = eqPresets.size

                val maybeSubsetForTab = when (selectedTabViewIndex) {
                    0 -> {
                        eqPresets //all
                    }
                    1 -> {
                        customEQPresets
                    }
                    2 -> {
                        nonCustomEQPresets
                    }
                    else -> {
                        eqPresets
                    }
                }

                // The search runs only on the tab's subset, for example a query on the custom tab
                // never matches built-in presets.
                val subsetWithSearch = if (searchQuery != null) {
                        eqPresetsService.search(maybeSubsetForTab, searchQuery)
                    } else {
                        maybeSubsetForTab
                    }

                // The empty view appears only on the custom tab, whether it has no custom presets
                // or the query matches none.
                val shouldShowEmptyViewForCustomPresets =
                    (selectedTabViewIndex == 1 && subsetWithSearch.isEmpty())


                // The ordered map keeps the favorites section ahead of the all section. A favorite
                // appears in both sections.
                val sectionsAndPresets = orderedMapOf<EQPresetSection, List<EQPreset>>()

                val favoritePresets = subsetWithSearch.filter { it.isFavorite }
                if (favoritePresets.isNotEmpty()) {
                    sectionsAndPresets[EQPresetSection.FavoritePresets(context.getString(R.string.deviceSetting_equalizer_eqPresets_sectionHeader_favorite))] = favoritePresets
                }

                sectionsAndPresets[EQPresetSection.AllPresets(context.getString(R.string.deviceSetting_equalizer_eqPresets_sectionHeader_all))] = subsetWithSearch

                // Indexes restart in each section, so the first item of each section is marked as
                // its header. With 2 favorites and 3 others, ids come out as 0,1,0,1,2,3,4.
                val newListItems = sectionsAndPresets.flatMap { presetsInSection ->
                    presetsInSection.value.mapIndexed { index, eqPreset ->
                        val presetBeingSetDifferenceFor = eqPresetBeingSet.presetCanHearAudibleDifferenceFor
                        // Once the device signals an audible difference, the preset being set
                        // shows as selected even before the reported EQ changes. Otherwise presets
                        // match on name and isCustom.
                        val isSelected = if (presetBeingSetDifferenceFor != null) {
                            presetBeingSetDifferenceFor.isSameAs(eqPreset)
                        } else {
                            currentlySetEQPreset?.let {
                                it.name == eqPreset.name && it.isCustom == eqPreset.isCustom
                            } == true
                        }
                        val shouldShowProgressBar = eqPresetBeingSet.presetBeingSet?.isSameAs(eqPreset) == true

                        ListItem(
                            index.toLong(),
                            presetsInSection.key,
                            index == 0,
                            isSelected,
                            eqPreset,
                            shouldShowProgressBar
                        )
                    }
                }

                // Every field of the copy is replaced, so each emission rebuilds the whole screen
                // state.
                uiState.value.copy(
                    listItems = newListItems,
                    searchQuery = searchQuery,
                    selectedTabViewIndex = selectedTabViewIndex,
                    numberOfAllPresets = numberOfAllPresets,
                    numberOfSonarPresets = numberOfSonarEQPresets,
                    numberOfCustomPresets = numberOfCustomEQPresets,
                    shouldShowEmptyViewForCustomPresets = shouldShowEmptyViewForCustomPresets
                )
            }.collect { newValue -> uiState.value = newValue }
        }
    }

    /**
     * With no EqualizerService device, only a debug message is logged and deviceBTService stays
     * unassigned.
     */
    private fun setupObservingDeviceStatus() {
        val deviceBTService = connectedDeviceManagerService.currentActiveDevice as? EqualizerService
        if (deviceBTService == null) {
            logger.debug(TAG, "There is not active device connected")
            return
        }

        this.deviceBTService = deviceBTService
    }

    /**
     * Whether the preset is the current one must be checked before deleting it. If it is, the
     * peripheral's default preset is applied in its place.
     */
    fun deletePreset(eqPreset: EQPreset) = viewModelScope.launch(Dispatchers.IO) {
        val isDeletingCalledEQPreset = currentlySelectedEQPreset?.let {
            val deletePresetIsCalled = it.name == eqPreset.name && it.isCustom == eqPreset.isCustom
            return@let deletePresetIsCalled
        } ?: false
        eqPresetsService.deleteEQPreset(eqPreset)
        if (isDeletingCalledEQPreset) {
            val defaultEQPreset =
                eqPresetsService.getDefaultEQPreset(eqPresetPeripheral = eqPresetPeripheral)
            setEqPreset(defaultEQPreset)
        }
    }

    fun searchEQPresets(searchTerm: String?) {
        searchQuery.value = if (searchTerm.isNullOrBlank()) null else searchTerm
    }

    fun userSelectedTabView(index: Int) {
         selectedTabViewIndex.value = index
    }

    /**
     * Toggles the favorite flag, but only EQPresetParametric presets are passed to the service;
     * other preset types are left unchanged.
     */
    fun favoritePreset(eqPreset: EQPreset) {
        val newValue = !eqPreset.isFavorite
        if (eqPreset is EQPresetParametric) {
            eqPresetsService.favoriteEQPreset(
                eqPreset = eqPreset,
                peripheral = eqPresetPeripheral,
                isFavorite = newValue
            )
        }
    }

    /**
     * Marks the preset as being set, then asks the device to apply it. The device's callback marks
     * it audible, and both markers are cleared once the call returns. A cancelled job skips its
     * final clearing, and the next job overwrites presetBeingSet.
     */
    fun setEqPreset(preset: EQPreset) = viewModelScope.launchBackground(dispatchers) {

        setEQJob?.cancel()

        setEQJob = viewModelScope.launch {
            eqPresetBeingSet.update { uiState ->
                uiState.copy(presetBeingSet = preset)
            }

            withContext(Dispatchers.Default) {
                deviceBTService.setEQPreset(
                    eqPreset = preset,
                    peripheral = eqPresetPeripheral
                ) {
                    eqPresetBeingSet.update { uiState ->
                        uiState.copy(
                            presetCanHearAudibleDifferenceFor = preset
                        )
                    }
                }
            }

            eqPresetBeingSet.update { uiState ->
                uiState.copy(
                    presetCanHearAudibleDifferenceFor = null,
                    presetBeingSet = null
                )
            }
        }
    }

    /**
     * id is unique only within a section; isSectionHeader is true for index 0 of each section.
     */
    data class ListItem(
        val id: Long,
        val section: EQPresetSection,
        val isSectionHeader: Boolean,
        val isSelected: Boolean,
        val eqPreset: EQPreset,
        val shouldShowProgressBar: Boolean
    ) {
        /**
         * Combines section name, preset name and custom flag, so the same preset listed under
         * favorites and all gets two different identifiers.
         */
        val uniqueIdentifier: Long
            get() = (section.sectionName + eqPreset.name + eqPreset.isCustom).hashCode().toLong()
    }

    sealed interface EQPresetSection {
        val sectionName: String
        data class AllPresets(override val sectionName: String): EQPresetSection
        data class FavoritePresets(override val sectionName: String): EQPresetSection
    }


    /**
     * presetBeingSet drives the progress bar, and presetCanHearAudibleDifferenceFor overrides
     * selection until the set operation finishes.
     */
    data class EQPresetBeingSet(
        val presetCanHearAudibleDifferenceFor: EQPreset? = null,
        val presetBeingSet: EQPreset? = null
    )

    /**
     * The defaults describe an empty list on the all tab, used before setup's first emission.
     */
    data class UIState(
        val listItems: List<ListItem> = emptyList(),
        val searchQuery: String? = null,
        val selectedTabViewIndex: Int = 0,
        val numberOfAllPresets: Int = 0,
        val numberOfSonarPresets: Int = 0,
        val numberOfCustomPresets: Int = 0,
        val shouldShowEmptyViewForCustomPresets: Boolean = false,
    )

}
