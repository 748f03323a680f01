package com.belvenia.arctiscompanion.services.analytics.sessionID

/**
 * Identifies the current app session in analytics events.
 */
interface SessionIDService {
    fun getSessionID(): String
}
