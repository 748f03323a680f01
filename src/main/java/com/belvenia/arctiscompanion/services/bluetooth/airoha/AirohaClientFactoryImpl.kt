/*
 * Supplies AirohaClient instances for dependency injection. Each create call builds a new
 * AirohaClientImpl that shares the injected logger and coroutine scope provider.
 */
package com.belvenia.arctiscompanion.services.bluetooth.airoha

import com.belvenia.arctiscompanion.airoha_client.AirohaClient
import com.belvenia.arctiscompanion.airoha_client.AirohaClientFactory
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.log.LoggingService
import javax.inject.Inject

class AirohaClientFactoryImpl @Inject constructor(
    private val log: LoggingService,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : AirohaClientFactory {
    override fun create(): AirohaClient = AirohaClientImpl(log, coroutineScopeProvider)
}
