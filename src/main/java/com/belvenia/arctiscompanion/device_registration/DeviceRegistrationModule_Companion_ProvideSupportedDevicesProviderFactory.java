/*
 * Adapts the module's provider method so Dagger can supply a SupportedDevicesProvider: get() pulls
 * the current Set<SupportedDevice> from its provider and passes it to
 * DeviceRegistrationModule.Companion.provideSupportedDevicesProvider.
 */
package com.belvenia.arctiscompanion.device_registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceRegistrationModule_Companion_ProvideSupportedDevicesProviderFactory implements Factory<SupportedDevicesProvider> {
    private final Provider<Set<SupportedDevice>> supportedDevicesProvider;

    public DeviceRegistrationModule_Companion_ProvideSupportedDevicesProviderFactory(Provider<Set<SupportedDevice>> provider) {
        this.supportedDevicesProvider = provider;
    }

    @Override
    public SupportedDevicesProvider get() {
        return provideSupportedDevicesProvider(this.supportedDevicesProvider.get());
    }

    public static DeviceRegistrationModule_Companion_ProvideSupportedDevicesProviderFactory create(Provider<Set<SupportedDevice>> provider) {
        return new DeviceRegistrationModule_Companion_ProvideSupportedDevicesProviderFactory(provider);
    }

    public static SupportedDevicesProvider provideSupportedDevicesProvider(Set<SupportedDevice> supportedDevices) {
        // checkNotNullFromProvides makes a null return from the module method fail here with an
        // exception instead of reaching dependents, while a non-null result is returned unchanged.
        return Preconditions.checkNotNullFromProvides(DeviceRegistrationModule.Companion.provideSupportedDevicesProvider(supportedDevices));
    }
}
