/*
 * Dagger module that binds each service interface to its implementation, so injection sites get
 * the Impl classes. Only the supported-devices binding is scoped as a singleton here; the other
 * two bindings add no scope.
 */
package com.belvenia.arctiscompanion.services.devices

import com.belvenia.arctiscompanion.device_metadata.DevicesService
import com.belvenia.arctiscompanion.device_metadata.SupportedDevicesService
import com.belvenia.arctiscompanion.device_metadata.SupportedDevicesServiceImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class DevicesServiceModule {

    @Binds
    abstract fun provideDevicesService(devicesServiceImpl: DevicesServiceImpl): DevicesService

    @Binds
    abstract fun provideFirmwareVersionUtil(firmwareVersionUtilImpl: FirmwareVersionUtilImpl): FirmwareVersionUtil

    @Singleton
    @Binds
    abstract fun provideSupportedDevicesService(deviceDiscoveryServiceImpl: SupportedDevicesServiceImpl): SupportedDevicesService
}
