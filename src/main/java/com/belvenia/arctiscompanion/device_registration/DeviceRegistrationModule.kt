/*
 * Dagger wiring that builds a SupportedDevicesProvider from the injected set of SupportedDevice
 * entries.
 */
package com.belvenia.arctiscompanion.device_registration

import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds

@Module
abstract class DeviceRegistrationModule {

    /**
     * Declares the set so it can still be injected, empty, when no module contributes an entry.
     */
    @Multibinds abstract fun bindSupportedDeviceSet(): Set<SupportedDevice>

    companion object {
        @Provides
        fun provideSupportedDevicesProvider(
                supportedDevices: Set<SupportedDevice>
        ): SupportedDevicesProvider = SupportedDevicesProviderImpl(supportedDevices)
    }
}
