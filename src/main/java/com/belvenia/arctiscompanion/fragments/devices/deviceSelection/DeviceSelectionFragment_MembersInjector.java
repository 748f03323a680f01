/*
 * Sets the loggingService field of a DeviceSelectionFragment after construction: injectMembers
 * gets a LoggingService from the held provider each time it runs and stores it through the static
 * injectLoggingService.
 */
package com.belvenia.arctiscompanion.fragments.devices.deviceSelection;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSelectionFragment_MembersInjector implements MembersInjector<DeviceSelectionFragment> {
    private final Provider<LoggingService> loggingServiceProvider;

    public DeviceSelectionFragment_MembersInjector(Provider<LoggingService> provider) {
        this.loggingServiceProvider = provider;
    }

    public static MembersInjector<DeviceSelectionFragment> create(Provider<LoggingService> provider) {
        return new DeviceSelectionFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(DeviceSelectionFragment instance) {
        injectLoggingService(instance, this.loggingServiceProvider.get());
    }

    public static void injectLoggingService(DeviceSelectionFragment instance, LoggingService loggingService) {
        // The setter is static and public, so a caller can also put a chosen service into the
        // fragment without going through a provider.
        instance.loggingService = loggingService;
    }
}
