/*
 * Creates Nova7BTService objects by combining seven Hilt-injected collaborators with a client that
 * is requested from gaiaClientFactory at creation time rather than injected directly.
 */
package com.belvenia.arctiscompanion.services.bluetooth.devices

import android.content.Context
import com.belvenia.arctiscompanion.analytics.AnalyticsService
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService
import com.belvenia.arctiscompanion.services.bluetooth.qualcomm.QualcommGaiaClientFactory
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class Nova7BTServiceFactory @Inject constructor(
    private val loggingService: LoggingService,
    private val analyticsService: AnalyticsService,
    private val devicesService: DevicesService,
    @ApplicationContext private val appContext: Context,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    private val eqPresetService: EQPresetsService,
    private val connectedDevicesService: ConnectedDevicesService,
    private val gaiaClientFactory: QualcommGaiaClientFactory
) {

    /**
     * gaiaClientFactory.create() runs on every call, so the client is obtained per service rather
     * than stored in this factory. The positional order puts it fifth, between appContext and
     * coroutineScopeProvider, and puts eqPresetService and connectedDevicesService last, unlike
     * the constructor above.
     */
    fun create() = Nova7BTService(
        loggingService,
        analyticsService,
        devicesService,
        appContext,
        gaiaClientFactory.create(),
        coroutineScopeProvider,
        eqPresetService,
        connectedDevicesService
    )
}
