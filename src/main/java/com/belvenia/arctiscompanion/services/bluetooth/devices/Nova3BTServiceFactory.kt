/*
 * Lets callers make Nova3BTService objects without wiring ten collaborators by hand. Hilt injects
 * the collaborators into the factory and create() passes them on, so each service produced shares
 * the same logging, analytics, device, EQ, config, timer and coroutine-scope objects.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.content.Context
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService
import com.belvenia.arctiscompanion.services.bluetooth.rtkCore.RTKCoreInitializationService
import com.belvenia.arctiscompanion.services.util.TimerProvider
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class Nova3BTServiceFactory @Inject constructor(
    private val loggingService: LoggingService,
    private val eqPresetsService: EQPresetsService,
    private val analyticsService: AnalyticsService,
    private val devicesService: DevicesService,
    private val appConfig: AppConfigService,
    private val rtkCoreInitializationService: RTKCoreInitializationService,
    @ApplicationContext private val appContext: Context,
    private val timerProvider: TimerProvider,
    private val deviceManager: ConnectedDeviceManagerService,
    private val coroutineScopeProvider: CoroutineScopeProvider
) {

    /**
     * Each call constructs a new service. Arguments are matched by position, so any reordering of
     * parameters on either side must be mirrored here.
     */
    fun create() = Nova3BTService(
        loggingService,
        eqPresetsService,
        analyticsService,
        devicesService,
        appConfig,
        rtkCoreInitializationService,
        appContext,
        timerProvider,
        deviceManager,
        coroutineScopeProvider
    )
}
