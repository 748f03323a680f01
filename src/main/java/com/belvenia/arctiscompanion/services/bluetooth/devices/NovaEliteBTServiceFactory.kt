/*
 * Builds NovaEliteBTService objects from seven Hilt-injected collaborators plus a client requested
 * from airohaClientFactory during each create() call.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.content.Context
import com.belvenia.arctiscompanion.airoha_client.AirohaClientFactory
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NovaEliteBTServiceFactory @Inject constructor(
    private val loggingService: LoggingService,
    private val eqPresetsService: EQPresetsService,
    private val analyticsService: AnalyticsService,
    private val devicesService: DevicesService,
    private val connectedDevicesService: ConnectedDevicesService,
    @ApplicationContext private val appContext: Context,
    private val airohaClientFactory: AirohaClientFactory,
    private val coroutineScopeProvider: CoroutineScopeProvider
) {

    /**
     * Arguments are positional. The client goes seventh, between appContext and
     * coroutineScopeProvider, matching NovaEliteBTService's constructor order rather than the
     * order of this factory's parameters.
     */
    fun create() = NovaEliteBTService(
        loggingService,
        eqPresetsService,
        analyticsService,
        devicesService,
        connectedDevicesService,
        appContext,
        airohaClientFactory.create(),
        coroutineScopeProvider
    )
}
