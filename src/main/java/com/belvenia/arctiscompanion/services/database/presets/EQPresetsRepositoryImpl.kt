/*
 * Serves equalizer presets for a speaker or microphone peripheral, and stores, updates and deletes
 * presets in the local database. The read paths first ask the active connected device, if it
 * exposes EqualizerService. They use the database's presets only when no such device answers. The
 * write and lookup methods work only on the database, and they block the calling thread until the
 * DAO call finishes.
 */
package com.belvenia.arctiscompanion.services.database.presets

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.eq_presets.EQPresetParametric
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheral
import com.belvenia.arctiscompanion.eq_presets.EQPresetPeripheralDevice
import com.belvenia.arctiscompanion.eq_presets.EqualizerService
import com.belvenia.arctiscompanion.services.database.DatabaseService
import java.sql.Timestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class EQPresetsRepositoryImpl(
    val databaseService: DatabaseService,
    private val connectedDeviceManagerService: ConnectedDeviceManagerService
) : EQPresetsRepository {
    /**
     * Returns null when no device is active or when the active device does not implement
     * EqualizerService, and that null is what sends the readers to the database.
     */
    private fun getDeviceBtService(): EqualizerService? {
        return connectedDeviceManagerService.currentActiveDevice as? EqualizerService
    }

    override suspend fun observePresets(eqPresetPeripheral: EQPresetPeripheral): Flow<List<com.belvenia.arctiscompanion.eq_presets.EQPreset>> {
        // Both speaker transports share one stored category, so SPEAKER_24GHZ and SPEAKER_BT both
        // map to SPEAKER. The `when` is exhaustive, so a new enum value will not compile until it
        // is mapped here.
        val peripheralDevice = when (eqPresetPeripheral) {
            EQPresetPeripheral.SPEAKER_24GHZ, EQPresetPeripheral.SPEAKER_BT -> EQPresetPeripheralDevice.SPEAKER
            EQPresetPeripheral.MIC -> EQPresetPeripheralDevice.MICROPHONE
        }
        // Prefer presets from the connected device, otherwise use the stored ones
        return getDeviceBtService()?.observePresets(eqPresetPeripheral) ?: databaseService.database.eqPresetsDao()
            .observeAllEQPresetsForPeripheral(peripheralDevice).map { presets ->
                presets.map {
                    // Each database row becomes an EQPresetParametric, and the row's `data` is
                    // passed on as sonarPresetModel.
                    EQPresetParametric(
                        id = it.id,
                        name = it.name,
                        isCustom = it.isCustom,
                        isFavorite = it.isFavorite,
                        sonarPresetModel = it.data
                    )
                }
            }
    }

    override suspend fun getPresets(eqPresetPeripheral: EQPresetPeripheral): List<com.belvenia.arctiscompanion.eq_presets.EQPreset> {
        val peripheralDevice = when (eqPresetPeripheral) {
            EQPresetPeripheral.SPEAKER_24GHZ, EQPresetPeripheral.SPEAKER_BT -> EQPresetPeripheralDevice.SPEAKER
            EQPresetPeripheral.MIC -> EQPresetPeripheralDevice.MICROPHONE
        }

        // Only a null result falls back to the database; an empty list from the device is returned
        // as it is.
        val presets = getDeviceBtService()?.getPresets(eqPresetPeripheral)
        if (presets != null) return presets

        return databaseService.database.eqPresetsDao().getAllEQPresetsForPeripheral(peripheralDevice).map {
            EQPresetParametric(
                id = it.id,
                name = it.name,
                isCustom = it.isCustom,
                isFavorite = it.isFavorite,
                sonarPresetModel = it.data
            )
        }
    }


    override fun getAllEQPresets(): List<EQPreset> {
        // runBlocking runs the query on the IO dispatcher but still holds the caller's thread
        // until it returns.
        return runBlocking(Dispatchers.IO) {
            databaseService.database.eqPresetsDao().getAllEQPresets()
        }
    }

    override fun getEQPresetByName(
        name: String,
        isCustom: Boolean,
        peripheral: EQPresetPeripheralDevice
    ): EQPreset? {
        return runBlocking(Dispatchers.IO) {
            databaseService.database.eqPresetsDao()
                .getEQPresetByName(name, isCustom, peripheral)
        }
    }

    override fun upsertEQPreset(eqPreset: EQPreset) {
        runBlocking(Dispatchers.IO) {
            // Presets are matched by name, isCustom and peripheral, not by id, so saving an
            // existing name updates that row.
            val existingPreset =
                databaseService.database.eqPresetsDao().getEQPresetByName(
                    eqPreset.name,
                    eqPreset.isCustom,
                    eqPreset.peripheralDevice
                )
            if (existingPreset == null) {
                databaseService.database.eqPresetsDao().insertEQPreset(eqPreset)
            } else {
                // This changes the caller's object: it takes the stored id so the update hits the
                // same row and keeps the original createdAt. On the insert path the caller's own
                // id and timestamps are left as given.
                eqPreset.id = existingPreset.id
                eqPreset.createdAt = existingPreset.createdAt
                eqPreset.updatedAt = Timestamp(System.currentTimeMillis())
                databaseService.database.eqPresetsDao().updateEQPreset(eqPreset)
            }
        }
    }

    override fun deleteEQPresetById(id: String) {
        runBlocking(Dispatchers.IO) {
            databaseService.database.eqPresetsDao().deleteEQPresetById(id)
        }
    }
}
