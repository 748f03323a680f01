/*
 * Segment enrichment plugin for the personalized stream. It drops non-track events and any track
 * event other than "Identify", and sends nothing while user data is disabled. Events it lets
 * through gain app name, session ID and app version. Their anonymousId is set to the app's install
 * ID rather than the anonymous ID.
 */
package com.belvenia.arctiscompanion.services.analytics

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.EventType
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.utilities.putAll
import com.belvenia.arctiscompanion.services.analytics.sessionID.SessionIDService
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class IdentifiedEnrichmentPlugin(
    private var sessionIDService: SessionIDService,
    private var appIDsService: AppIDsService,
    private var privacyService: PrivacyService,
    private var appConfigService: AppConfigService,
) : Plugin {

    override val type: Plugin.Type = Plugin.Type.Enrichment
    /**
     * Segment assigns this when the plugin is added. Nothing in this class reads it.
     */
    override lateinit var analytics: Analytics

    override fun execute(event: BaseEvent): BaseEvent? {
        // Don't send non-track events
        if (event.type !== EventType.Track) {
            // Null drops the event from this client's pipeline.
            return null
        }
        // Validate if it should be published to Segment
        return if (shouldSend(event as TrackEvent)) {
            enrichTrackEvent(event)
        } else {
            null
        }
    }

    private fun shouldSend(event: TrackEvent): Boolean {
        // Both conditions must hold. "Identify" with user data disabled is dropped, and "Login"
        // with it enabled is dropped too.
        return event.event == "Identify" && privacyService.isUserDataEnabled()
    }

    private fun enrichTrackEvent(event: TrackEvent): TrackEvent {
        // Put additional properties to the TrackEvent.
        // Properties are immutable, so we create a new properties JsonObject
        // that contains all existing properties plus additional new properties.
        val properties: JsonObject = buildJsonObject {
            // Later puts overwrite caller-supplied keys of the same name. Unlike the anonymous
            // plugin, this one adds no authentication or personalization flags.
            putAll(event.properties)
            put("app", "arctis-companion-app")
            put("session_id", sessionIDService.getSessionID())
            put("app_version", appConfigService.appVersion.versionName)
        }
        event.properties = properties
        // The install ID is used here, with an empty string when no app IDs exist.
        event.anonymousId = appIDsService.getAppIDs()?.installID ?: ""

        return event
    }
}
