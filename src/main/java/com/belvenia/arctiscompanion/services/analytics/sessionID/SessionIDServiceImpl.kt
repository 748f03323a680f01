package com.belvenia.arctiscompanion.services.analytics.sessionID

import com.github.ksuid.KsuidGenerator
import java.security.SecureRandom

/**
 * A session lasts as long as the app process, so every instance reports the same ID.
 */
class SessionIDServiceImpl : SessionIDService {
    override fun getSessionID(): String = sessionID

    private companion object {
        val sessionID: String = KsuidGenerator(SecureRandom()).newKsuid().toString()
    }
}
