/*
 * Sends each event to two analytics providers, one anonymous and one personalized. When no
 * provider is passed in, each is built as a Segment client from its own write key and endpoint in
 * the app config. Each provider gets an enrichment plugin that decides which events leave and adds
 * shared properties. Construction also starts a coroutine that turns each change of the user-data
 * privacy option into a tracked settings event.
 */
package com.belvenia.arctiscompanion.services.analytics

import android.content.Context

import com.segment.analytics.kotlin.android.Analytics
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.services.analytics.Event
import com.belvenia.arctiscompanion.analytics.SettingChangedEvent
import com.belvenia.arctiscompanion.services.analytics.segment.SegmentAnalyticsProvider
import com.belvenia.arctiscompanion.services.analytics.sessionID.SessionIDServiceImpl
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnalyticsServiceImpl @Inject constructor(
    context: Context,
    appConfigService: AppConfigService,
    appIDsService: AppIDsService,
    privacyService: PrivacyService,
    private var personalizedAnalyticsProvider: AnalyticsProvider? = null,
    private var anonymousAnalyticsProvider: AnalyticsProvider? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AnalyticsService {
   /**
    * Segment uploads a provider's queue as soon as it holds this many events.
    */
   private val segmentFlushAt = 2
   /**
    * Upload interval in seconds. A lone event waits up to 10 seconds, while a second queued event
    * triggers the upload at once.
    */
   private val segmentFlushInterval = 10

    /**
     * Nothing in this class cancels this scope, so the collector launched in init lives as long as
     * this object.
     */
    private val scope = CoroutineScope(dispatcher)
    private val anonymousAnalytics : AnalyticsProvider
    private val personalizedAnalytics : AnalyticsProvider

    init {
        // A client is built only when none was injected. Its apiHost and cdnHost both point at the
        // anonymous endpoint.
        if (anonymousAnalyticsProvider == null) {
            anonymousAnalyticsProvider = SegmentAnalyticsProvider(
                Analytics(
                    appConfigService.anonymousAnalyticsWriteKey,
                    context
                ) {
                    apiHost = appConfigService.anonymousAnalyticsEndpoint
                    cdnHost = appConfigService.anonymousAnalyticsEndpoint
                    trackApplicationLifecycleEvents = true
                    flushAt = segmentFlushAt
                    flushInterval = segmentFlushInterval
                })
        }
        // The `!!` is needed because the constructor parameter is a mutable property, which Kotlin
        // will not smart-cast. The branch above has already made it non-null.
        anonymousAnalytics = anonymousAnalyticsProvider!!

        // This plugin forwards every track event, so the anonymous stream receives everything
        // passed to track.
        anonymousAnalytics.add(
            AnonymousEnrichmentPlugin(
                SessionIDServiceImpl(),
                appIDsService,
                privacyService,
                appConfigService
            )
        )

        // Same construction as the anonymous client, but with the identified write key and
        // endpoint.
        if (personalizedAnalyticsProvider == null) {
            personalizedAnalyticsProvider = SegmentAnalyticsProvider(
                Analytics(
                    appConfigService.identifiedAnalyticsWriteKey,
                    context
                ) {
                    apiHost = appConfigService.identifiedAnalyticsEndpoint
                    cdnHost = appConfigService.identifiedAnalyticsEndpoint
                    trackApplicationLifecycleEvents = true
                    flushAt = segmentFlushAt
                    flushInterval = segmentFlushInterval
                })
        }
        personalizedAnalytics = personalizedAnalyticsProvider!!
        
        // This plugin passes only events named "Identify", and only while user data is enabled.
        // Every other event reaches Segment through the anonymous stream alone.
        personalizedAnalytics.add(
            IdentifiedEnrichmentPlugin(
                SessionIDServiceImpl(),
                appIDsService,
                privacyService,
                appConfigService
            )
        )
        
        // This must run after both fields are assigned, because the collector calls track. Each
        // emitted value v becomes a SettingChangedEvent holding the settings key, !v and v. For
        // example, emitting true gives (key, false, true).
        scope.launch {
            privacyService.userDataOptionChanged.collect { optionValue ->
                track(
                    SettingChangedEvent(
                        privacyService.getUserDataAppSettingsKey(),
                        !optionValue,
                        optionValue
                    )
                )
            }
        }
    }

    /**
     * Both providers receive every event. Their plugins decide what is actually uploaded.
     */
    override fun track(event: Event) {
        personalizedAnalytics.track(event.name, event.properties)
        anonymousAnalytics.track(event.name, event.properties)
    }

    /**
     * Uploads both queues now, without waiting for flushAt or the interval.
     */
    override fun flushQueue() {
        personalizedAnalytics.flush()
        anonymousAnalytics.flush()
    }
}
