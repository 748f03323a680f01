/*
 * Creates NPSSurveyServiceImpl objects for Dagger from two providers, one for the logging service
 * and one for the connected-devices service. get() resolves both and hands them to newInstance,
 * which calls the constructor directly.
 */
package com.belvenia.arctiscompanion.featurenpssurvey.services;

import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NPSSurveyServiceImpl_Factory implements Factory<NPSSurveyServiceImpl> {
    private final Provider<ConnectedDevicesService> connectedDevicesServiceProvider;
    private final Provider<LoggingService> loggingServiceProvider;

    /**
     * The logging provider comes first here, as in create and in the service constructor; the
     * fields are declared in another order, which changes nothing.
     */
    public NPSSurveyServiceImpl_Factory(Provider<LoggingService> provider, Provider<ConnectedDevicesService> provider2) {
        this.loggingServiceProvider = provider;
        this.connectedDevicesServiceProvider = provider2;
    }

    @Override
    public NPSSurveyServiceImpl get() {
        // Both providers are queried on each call, logging first, and a fresh service is built
        // every time.
        return newInstance(this.loggingServiceProvider.get(), this.connectedDevicesServiceProvider.get());
    }

    public static NPSSurveyServiceImpl_Factory create(Provider<LoggingService> provider, Provider<ConnectedDevicesService> provider2) {
        return new NPSSurveyServiceImpl_Factory(provider, provider2);
    }

    public static NPSSurveyServiceImpl newInstance(LoggingService loggingService, ConnectedDevicesService connectedDevicesService) {
        return new NPSSurveyServiceImpl(loggingService, connectedDevicesService);
    }
}
