/*
 * Keeps two prefixed, KSUID-based identifiers in the app metadata store: an install ID written
 * once and an anonymous ID that is replaced each time the privacy service reports a user data
 * option change. Construction first seeds any missing key synchronously. It then starts a
 * coroutine on the given dispatcher, IO by default, which collects those change events. getAppIDs
 * reads both keys back and builds an AppIDs only when both records exist.
 */
package com.belvenia.arctiscompanion.services.appIDs

import com.github.ksuid.KsuidGenerator
import com.belvenia.arctiscompanion.services.appMetadata.AppMetadataService
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService
import java.security.SecureRandom
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppIDsServiceImpl(
    val appMetadataService: AppMetadataService,
    private val privacyService: PrivacyService,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AppIDsService {
    val anonymousIDKey = "anonymousID"
    val anonymousIDPrefix = "androidmobileanon"
    private val installIDKey = "installID"
    private val installIDPrefix = "androidmobileinst"

    private val ksuidGenerator = KsuidGenerator(SecureRandom())

    /**
     * Hosts the change collector started in init, so the dispatcher decides which thread writes
     * each regenerated anonymous ID.
     */
    private val scope = CoroutineScope(dispatcher)

    init {
        // Only a missing key is seeded, so an anonymous ID already stored survives construction
        // unchanged.
        if (appMetadataService.getAppMetadataByKey(anonymousIDKey) == null) {
            appMetadataService.setAppMetadataKey(anonymousIDKey, generateNewUniqueId(anonymousIDPrefix, Instant.now()))
        }

        // The install ID is only created once and then kept in the database
        if (appMetadataService.getAppMetadataByKey(installIDKey) == null) {
            appMetadataService.setAppMetadataKey(installIDKey, generateNewUniqueId(installIDPrefix, Instant.now()))
        }

        // A new anonymous ID is created whenever the user data option changes
        scope.launch {
            privacyService.userDataOptionChanged.collect {
                val ksuid = generateNewUniqueId(anonymousIDPrefix, Instant.now())
                appMetadataService.setAppMetadataKey(anonymousIDKey, ksuid)
            }
        }
    }

    override fun getAppIDs(): AppIDs? {
        // should never return null, but we check just in case
        val anonymousID = appMetadataService.getAppMetadataByKey(anonymousIDKey) ?: return null
        val installID = appMetadataService.getAppMetadataByKey(installIDKey) ?: return null

        return AppIDs(
            anonymousID = anonymousID.value,
            installID = installID.value
        )
    }

    /**
     * Yields, for example, "androidmobileanon_" followed by a KSUID string; KSUIDs embed the given
     * timestamp, so later IDs sort after earlier ones.
     */
    private fun generateNewUniqueId(prefix: String, timestamp: Instant): String {
        return "${prefix}_${ksuidGenerator.newKsuid(timestamp)}"
    }
}
