/*
 * Heartbeat analytics event carrying whatever JSON properties the caller supplies.
 */
package com.belvenia.arctiscompanion.analytics

import com.belvenia.arctiscompanion.services.analytics.Event
import kotlinx.serialization.json.JsonObject

class AppHeartbeatEvent(properties: JsonObject) : Event("App Heartbeat", properties)
