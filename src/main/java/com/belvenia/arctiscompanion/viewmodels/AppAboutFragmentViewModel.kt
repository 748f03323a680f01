/*
 * Exposes the app's version name to the About screen, reading it from the injected
 * AppConfigService on each call.
 */
package com.belvenia.arctiscompanion.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel

import com.belvenia.arctiscompanion.services.appConfig.AppConfigService

import javax.inject.Inject

@HiltViewModel
class AppAboutFragmentViewModel @Inject constructor(
    private val appConfigService: AppConfigService
) : ViewModel() {

    /**
     * App Version
     */
    fun getAppVersion(): String {
        // Read fresh on every call; nothing is cached here.
        return appConfigService.appVersion.versionName
    }
}
