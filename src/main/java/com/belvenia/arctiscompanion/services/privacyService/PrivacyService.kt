/*
 * Contract for the stored opt-in flag for user data, plus a flow that publishes changes to it.
 */
package com.belvenia.arctiscompanion.services.privacyService

import kotlinx.coroutines.flow.MutableSharedFlow

interface PrivacyService {

    /**
     * Default method so every implementation reads and writes the same settings key.
     */
    fun getUserDataAppSettingsKey(): String {
        return "is_user_data_enabled"
    }
    /**
     * Mutable, so implementations can emit on it through the interface.
     */
    val userDataOptionChanged: MutableSharedFlow<Boolean>

    @Throws(InterruptedException::class)
    fun isUserDataEnabled(): Boolean

    @Throws(InterruptedException::class)
    fun setUserDataEnabled(isEnabled: Boolean): Unit

}
