/*
 * Binds ConnectedDevicesServiceImpl to the ConnectedDevicesService interface, so injecting the
 * interface yields the implementation built through its @Inject constructor.
 */
package com.belvenia.arctiscompanion.services.connectedDevices

import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService
import dagger.Binds
import dagger.Module

@Suppress("unused")
@Module
abstract class ConnectedDevicesServiceModule {

    @Binds
    abstract fun provideConnectedDevicesService(
        impl: ConnectedDevicesServiceImpl
    ): ConnectedDevicesService
}
