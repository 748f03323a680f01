package com.belvenia.arctiscompanion.services.bluetooth.rtkCore

import android.content.Context
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.appConfig.AppEnvironment

class RTKCoreInitializationServiceImpl(
    private val appContext: Context,
    private val appConfig: AppConfigService,
    private val rtkCoreService: RTKCoreService = RTKCoreServiceImpl()
) : RTKCoreInitializationService {

    /**
     * Starts false, so only the first read of isInitialized returns false.
     */
    private var _isInitialized: Boolean = false

    // Reading this returns whether the initialization has been done already
    // and marks it as done, as it only needs to be done once.
    private var isInitialized: Boolean
        get() {
            // The read also sets the flag, so a check by itself marks the work as done.
            val tmp = _isInitialized
            _isInitialized = true
            return tmp
        }
        private set(value) {
            _isInitialized = value
        }

    override fun initialize() {
        // Only the first call gets past this check; later calls return without configuring again.
        if (isInitialized) return
        isInitialized = true

        // Only DEVELOPMENT enables SDK debugging and log output.
        val isDev = appConfig.appEnvironment == AppEnvironment.DEVELOPMENT

        rtkCoreService.configure(appContext, isDev)
    }
}
