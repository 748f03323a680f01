/*
 * Supplies SupportedDevicesServiceImpl instances to Dagger, building each one from the
 * DevicesService that the held provider returns at the moment of the call.
 */
package com.belvenia.arctiscompanion.device_metadata;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportedDevicesServiceImpl_Factory implements Factory<SupportedDevicesServiceImpl> {
    private final Provider<DevicesService> devicesServiceProvider;

    public SupportedDevicesServiceImpl_Factory(Provider<DevicesService> provider) {
        this.devicesServiceProvider = provider;
    }

    @Override
    public SupportedDevicesServiceImpl get() {
        // Every call asks the provider again and constructs a new service, and this class keeps no
        // instance, so any reuse has to come from whatever wraps it.
        return newInstance(this.devicesServiceProvider.get());
    }

    public static SupportedDevicesServiceImpl_Factory create(Provider<DevicesService> provider) {
        return new SupportedDevicesServiceImpl_Factory(provider);
    }

    public static SupportedDevicesServiceImpl newInstance(DevicesService devicesService) {
        return new SupportedDevicesServiceImpl(devicesService);
    }
}
