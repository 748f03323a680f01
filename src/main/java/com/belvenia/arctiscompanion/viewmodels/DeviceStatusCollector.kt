/*
 * Turns connection state updates into UI events. Only DISCONNECTED causes anything: it logs, then
 * asks the screen to close the device config view. Every other state is ignored.
 */
package com.belvenia.arctiscompanion.viewmodels

import com.belvenia.arctiscompanion.device_registration.BluetoothConnectionState
import com.belvenia.arctiscompanion.util.log.TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DeviceStatusCollector(
    private val viewModel: Nova7ActivityViewModel,
    private val scope: CoroutineScope
    ) : FlowCollector<BluetoothConnectionState> {
    override suspend fun emit(value: BluetoothConnectionState) {
        when (value) {
            BluetoothConnectionState.DISCONNECTED -> {
                viewModel.logger.info(scope.TAG, "Received disconnected state from BT Service")
                // trySend does not suspend, and its result is not checked, so the event is dropped
                // if the channel cannot take it right away.
                viewModel._uiEvent.trySend(Nova7ActivityViewModel.UIEvent.DismissDeviceConfigScreen)
            }

            else -> {}
        }
    }
}
