package com.belvenia.arctiscompanion.eq_presets

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.UUID

/**
 * Holds all infos about a specific Equalizer preset. Preset data is in a format that can be pushed to Sonar model directly
 *
 * @param id Id of EQ preset on Sonar model
 * @param name display name of the preset
 * @param isCustom If preset if custom or not (if not custom it's a default preset)
 * @param isFavorite If preset is flag as favorite by user or not
 * @param sonarPresetModel Preset data model that can be pushed to Sonar directly
 *
 */
data class EQPresetParametric(
    val id: String = UUID.randomUUID().toString(),

    override val name: String,

    override val isCustom: Boolean,

    override val isFavorite: Boolean = false,

    val sonarPresetModel: String
) : EQPreset {
    companion object {
        /**
         * Generate EQPresetParametric instance based on a list of Filter
         *
         * @param name Name of the EQPRsetParametric
         * @param shortName Short name of the EQPresetParametric
         * @param isCustom If the parametric EQ is custom
         * @param filters Filter list that will be set on a ParametricEQ
         */
        @Throws(JsonProcessingException::class)
        fun newInstance(name: String, shortName: String, isCustom: Boolean, filters: List<Filter>): EQPresetParametric {
            // A serialization failure surfaces as JsonProcessingException to the caller; the
            // preset always starts enabled.
            return ObjectMapper().let {
                val parametricEQ = ParametricEQ.newInstance(enabled = true, filters = filters)
                val data = EQPresetData(parametricEQ = parametricEQ)
                val metadata = EQPresetMetadata(shortName = shortName, schemaVersion = EQPresetMetadata.latestSchema, dataSchemaVersion = EQPresetMetadata.latestDataSchema)

                // id gets a fresh UUID and isFavorite is false, so two otherwise identical calls
                // produce unequal presets.
                EQPresetParametric(
                    name = name,
                    isCustom = isCustom,
                    sonarPresetModel = it.writeValueAsString(
                        EQPresetDataDTO(
                            data = data,
                            metadata = metadata,
                        )
                    )
                )
            }
        }
    }

    override val canDelete: Boolean
        get() = isCustom

    override val canFavorite = true

    /**
     * Parsed on first use of data, metadata or shortName, so a malformed sonarPresetModel throws
     * then, not at construction.
     */
    private val sonarPreset: EQPresetDataDTO by lazy {
        ObjectMapper().readValue(sonarPresetModel, EQPresetDataDTO::class.java)
    }

    /**
     * Fixed at construction: every default preset is treated as a Sonar preset.
     */
    val isSonarPreset: Boolean = !isCustom

    val data by lazy { sonarPreset.data }

    val metadata by lazy { sonarPreset.metadata }

    /**
     * Without a stored short name, "Bass Boost" becomes "Bass B".
     */
    override val shortName by lazy { metadata.shortName ?: name.take(6) }

    /**
     * Method that returns if EQ preset is the default flat one or not
     */
    fun isFlatPreset(): Boolean {
        // Name match is exact and case-sensitive, and a custom preset named "Flat" does not count.
        return name == "Flat" && !isCustom
    }
}
