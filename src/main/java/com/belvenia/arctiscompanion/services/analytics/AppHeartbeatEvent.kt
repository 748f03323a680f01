/*
 * Heartbeat analytics event carrying caller-supplied properties plus the "app" tag.
 */
package com.belvenia.arctiscompanion.services.analytics

import kotlinx.serialization.json.JsonObject

class AppHeartbeatEvent(properties: JsonObject) : Event("App Heartbeat", properties) {
}
