/*
 * Segment enrichment plugin for the anonymous stream. It drops every event that is not a track
 * event. It copies each track event's properties into a new object with app name, session ID, an
 * unauthenticated flag, the current personalization setting and app version added. It then stamps
 * the event's anonymousId with the app's anonymous ID.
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

class AnonymousEnrichmentPlugin(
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
            // Returning null from the plugin removes the event from Segment's pipeline, so
            // identify, screen, group and alias events never leave through this client.
            return null
        }
        // Validate if it should be published to Segment
        return if (shouldSend()) {
            // The cast cannot fail, because the type check above has already returned for every
            // other type.
            enrichTrackEvent(event as TrackEvent)
        } else {
            null
        }
    }

    private fun enrichTrackEvent(event: TrackEvent): TrackEvent {
        // Put additional properties to the TrackEvent.
        // Properties are immutable, so we create a new properties JsonObject
        // that contains all existing properties plus additional new properties.
        val properties: JsonObject = buildJsonObject {
            // The existing properties go in first, so the fixed keys below overwrite any caller
            // value with the same name. For example, a caller's "app" is replaced.
            putAll(event.properties)
            put("app", "arctis-companion-app")
            put("session_id", sessionIDService.getSessionID())
            put("is_authenticated", false)
            // This is read for each event, so it reflects the option's value at send time.
            put("personalization_enabled", privacyService.isUserDataEnabled())
            put("app_version", appConfigService.appVersion.versionName)
        }
        event.properties = properties
        // The anonymous ID falls back to an empty string when no app IDs are available.
        event.anonymousId = appIDsService.getAppIDs()?.anonymousID ?: ""

        return event
    }

    private fun shouldSend(): Boolean {
        // Every track event is sent.
        return true
    }
}
