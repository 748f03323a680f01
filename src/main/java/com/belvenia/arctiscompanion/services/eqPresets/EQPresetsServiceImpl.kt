/*
 * Keeps the app's EQ presets and the stored preset rows in step by passing reads, imports,
 * favorites and deletes to EQPresetsRepository. Each caller-facing EQPresetPeripheral is first
 * turned into a stored EQPresetPeripheralDevice. Repository rows come back wrapped as
 * EQPresetParametric. Most repository failures are logged and swallowed, giving an empty list,
 * null or no change. The search method filters an in-memory list and does not touch the
 * repository.
 */
package com.belvenia.arctiscompanion.services.eqPresets

import com.belvenia.arctiscompanion.eq_presets.EQPreset
import com.belvenia.arctiscompanion.eq_presets.EQPresetParametric
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.services.database.presets.EQPresetsRepository
import com.belvenia.arctiscompanion.util.extensions.removeSpecialCharacters
import com.belvenia.arctiscompanion.util.extensions.specialCharacters
import com.belvenia.arctiscompanion.util.log.LoggingService

import kotlinx.coroutines.flow.Flow

class EQPresetsServiceImpl(
  private val loggingService: LoggingService,
  private val eqPresetsRepository: EQPresetsRepository,
) : EQPresetsService {
  val TAG = "EQPresetsService"

  // Non-custom presets with these names are never imported.
  private val blacklistedPresetNames = arrayOf<String>(
      "Helldivers 2",
      "Horizon Forbidden West",
      "CS2 by FaZe Twistzz",
      "CS:GO by FaZe Twistzz",
      "Fortnite by FaZe Megga",
      "Valorant by FaZe BabyBay",
      "EA Sports College Football 25",
      "Player Unknown Battleground",
      "Battlefield™ 6 (beta)",
  )

  override suspend fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<EQPreset>> {
    return eqPresetsRepository.observePresets(eqPresetPeripheral)
  }

  override suspend fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<EQPreset> {
    return eqPresetsRepository.getPresets(eqPresetPeripheral)
  }

  /**
   * Any exception yields an empty list after logging, so callers cannot tell a failure apart from
   * having no presets.
   */
  override fun getAllEQPresets(): List<EQPreset> {
    try {
      return eqPresetsRepository.getAllEQPresets().map { eqPreset ->
        EQPresetParametric(eqPreset.id, eqPreset.name, eqPreset.isCustom, eqPreset.isFavorite, eqPreset.data)
      }
    } catch(exception: Exception) {
      loggingService.error(TAG, "Unable to get all eq presets: ${exception.message}")
    }
    return emptyList()
  }

  override fun getEQPresetByName(name: String, isCustom: Boolean, peripheral: EQPresetPeripheral): EQPreset? {
    // Both speaker links map to SPEAKER, so 2.4 GHz and Bluetooth speakers read and write the same
    // stored presets. The `when` is an expression, so adding an enum value breaks compilation
    // until it is mapped here.
    val eqPresetPeripheralDevice = when(peripheral) {
      EQPresetPeripheral.SPEAKER_24GHZ -> EQPresetPeripheralDevice.SPEAKER
      EQPresetPeripheral.SPEAKER_BT -> EQPresetPeripheralDevice.SPEAKER
      EQPresetPeripheral.MIC -> EQPresetPeripheralDevice.MICROPHONE
    }

    try {
      val eqPreset = eqPresetsRepository.getEQPresetByName(name, isCustom, eqPresetPeripheralDevice)
      // A missing row gives null here. A thrown exception also ends in the null at the end of the
      // method.
      return eqPreset?.let { EQPresetParametric(it.id, it.name, it.isCustom, it.isFavorite, it.data) }
    } catch (exception: Exception) {
      loggingService.error(TAG, "Unable to get eq preset with name=$name: ${exception.message}")
    }

    return null
  }

  override fun importEQ(eqPreset: EQPreset, peripheral: EQPresetPeripheral) {
    // The cast sits outside the try, so a preset of another EQPreset type throws
    // ClassCastException to the caller instead of being logged.
    eqPreset as EQPresetParametric
    val eqPresetPeripheralDevice = when(peripheral) {
      EQPresetPeripheral.SPEAKER_24GHZ -> EQPresetPeripheralDevice.SPEAKER
      EQPresetPeripheral.SPEAKER_BT -> EQPresetPeripheralDevice.SPEAKER
      EQPresetPeripheral.MIC -> EQPresetPeripheralDevice.MICROPHONE
    }

    try {
      // Do not import blacklisted preset names unless they are custom presets.
      if (blacklistedPresetNames.contains(eqPreset.name) && !eqPreset.isCustom) {
        return
      }

      // Do not overwrite Sonar presets that already exist.
      if (eqPresetsRepository.getEQPresetByName(eqPreset.name, eqPreset.isCustom, eqPresetPeripheralDevice) != null && eqPreset.isSonarPreset) {
        return
      }

      // The entity is fully qualified because its simple name clashes with the imported EQPreset
      // interface. It stores sonarPresetModel rather than data.
      eqPresetsRepository.upsertEQPreset(com.belvenia.arctiscompanion.services.database.presets.EQPreset(eqPreset.id, eqPreset.name, eqPreset.isCustom, eqPreset.isFavorite, eqPresetPeripheralDevice, eqPreset.sonarPresetModel))
    } catch (exception: Exception) {
      loggingService.error(TAG, "Unable to import EQ with name=${eqPreset.name} & isCustom=${eqPreset.isCustom}: ${exception.message}")
    }
  }

  override fun favoriteEQPreset(eqPreset: EQPreset, peripheral: EQPresetPeripheral, isFavorite: Boolean) {
    eqPreset as EQPresetParametric
    val eqPresetPeripheralDevice = when(peripheral) {
      EQPresetPeripheral.SPEAKER_24GHZ -> EQPresetPeripheralDevice.SPEAKER
      EQPresetPeripheral.SPEAKER_BT -> EQPresetPeripheralDevice.SPEAKER
      EQPresetPeripheral.MIC -> EQPresetPeripheralDevice.MICROPHONE
    }

    try {
      // The row is found by name, isCustom and device rather than by id. `copy` keeps every other
      // stored field. When no row matches, nothing is written and nothing is logged.
      val preset = eqPresetsRepository.getEQPresetByName(eqPreset.name, eqPreset.isCustom, eqPresetPeripheralDevice)
      if (preset != null) {
        eqPresetsRepository.upsertEQPreset(preset.copy(isFavorite = isFavorite))
      }
    } catch (exception: Exception) {
      loggingService.error(TAG, "Unable to favorite EQ with name=${eqPreset.name} & isCustom=${eqPreset.isCustom}: ${exception.message}")
    }
  }

  override fun deleteEQPreset(eqPreset: EQPreset) {
    eqPreset as EQPresetParametric

    try {
      // Only delete custom presets.
      if (!eqPreset.isCustom) {
        // Refusals are logged at debug level, not as errors.
        loggingService.debug(TAG, "Unable to delete preset with name=${eqPreset.name} & isCustom=${eqPreset.isCustom}: cannot delete non-custom presets.")
        return
      }
      eqPresetsRepository.deleteEQPresetById(eqPreset.id)
    } catch (exception: Exception) {
      loggingService.error(TAG, "Unable to delete EQ with name=${eqPreset.name} & isCustom=${eqPreset.isCustom}: ${exception.message}")
    }
  }

  override suspend fun getDefaultEQPreset(eqPresetPeripheral: EQPresetPeripheral): EQPreset {
    // `first` throws NoSuchElementException when no non-custom "Flat" preset exists, and nothing
    // here catches it.
    return getPresets(eqPresetPeripheral).first { it.name == "Flat" && !it.isCustom }
  }

  override fun search(presets: List<EQPreset>, query: String): List<EQPreset> {
    val searchQuery = query.removeSpecialCharacters().lowercase()
    // Each query character is followed by zero or more of the escaped specialCharacters. Query
    // "ab" becomes "a[…]*b[…]*", so special characters between letters in a name are ignored. An
    // empty query folds to "", which matches every name.
    val regexExpression = searchQuery.fold("") { expression, char ->
      val specialsRegex = "[${specialCharacters.joinToString(separator = "") { "\\$it" }}]*"
      "$expression${char}$specialsRegex"
    }

    try {
      // IGNORE_CASE means the lowercased query still matches mixed-case names.
      val regex = Regex(regexExpression, RegexOption.IGNORE_CASE)
      return presets.filter { preset -> regex.containsMatchIn(preset.name) }
    } catch (exception: Exception) {
      loggingService.error(TAG, "Error during EQ Presets search. query=${searchQuery}, regex=$regexExpression: ${exception.message}")
    }
    // If the regex cannot be built or applied, the whole input list is returned unfiltered.
    return presets
  }
}
