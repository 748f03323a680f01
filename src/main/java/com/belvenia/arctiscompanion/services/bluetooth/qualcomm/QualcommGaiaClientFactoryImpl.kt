/*
 * Injected factory that builds a new QualcommGaiaClientImpl on every create call. Each client
 * receives the same logging service and application context.
 */
package com.belvenia.arctiscompanion.services.bluetooth.qualcomm

import android.content.Context
import com.belvenia.arctiscompanion.util.log.LoggingService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class QualcommGaiaClientFactoryImpl @Inject constructor(
    private val loggingService: LoggingService,
    @ApplicationContext private val appContext: Context,
) :
    QualcommGaiaClientFactory {
    override fun create(): QualcommGaiaClient {
        return QualcommGaiaClientImpl(
            loggingService = loggingService,
            appContext = appContext,
        )
    }
}
