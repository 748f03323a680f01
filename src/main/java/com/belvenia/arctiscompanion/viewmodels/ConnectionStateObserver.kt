/*
 * Suspends while it collects the service's connection state flow, handing every emitted state to a
 * DeviceStatusCollector built with the view model and the scope.
 */
package com.belvenia.arctiscompanion.viewmodels

import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova7BTService
import kotlinx.coroutines.CoroutineScope

class ConnectionStateObserver(
    private val nova7BTService: Nova7BTService,
    private val viewModel: Nova7ActivityViewModel
    ) {

    suspend fun run(scope: CoroutineScope) {
        nova7BTService.connectionStateFlow.collect(
            DeviceStatusCollector(
                viewModel,
                scope
            )
        )
    }
}
