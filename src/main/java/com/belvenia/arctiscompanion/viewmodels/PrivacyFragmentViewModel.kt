/*
 * Gives the privacy screen the privacy policy link and the user-data consent flag by passing each
 * call straight to AppConfigService or PrivacyService.
 */
package com.belvenia.arctiscompanion.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PrivacyFragmentViewModel @Inject constructor(
    private val appConfigService: AppConfigService, private val privacyService: PrivacyService
) : ViewModel() {

    fun getPrivacyPolicyURI(): Uri {
        return Uri.parse(appConfigService.privacyPolicyUrl)
    }

    /**
     * Both consent calls declare InterruptedException. Kotlin does not force callers to catch it,
     * so the calling code must handle it itself.
     */
    @Throws(InterruptedException::class)
    fun isUserDataEnabled(): Boolean {
        return privacyService.isUserDataEnabled()
    }

    @Throws(InterruptedException::class)
    fun setUserDataEnabled(enabled: Boolean) {
        privacyService.setUserDataEnabled(enabled)
    }
}
