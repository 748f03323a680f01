/*
 * Dagger module that binds DeviceMetadataService to DeviceMetadataServiceImpl wherever the
 * interface is injected.
 */
package com.belvenia.arctiscompanion.services.deviceMetadata

import dagger.Binds
import dagger.Module

@Module
abstract class DeviceMetadataServiceModule {
    @Binds
    abstract fun bindDeviceMetadataService(
        impl: DeviceMetadataServiceImpl
    ): DeviceMetadataService
}
