/*
 * Gives an EqualizerFragment that has already been constructed its LoggingService: injectMembers
 * resolves the provider on every call and hands the value to injectLoggingService, which assigns
 * the field.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EqualizerFragment_MembersInjector implements MembersInjector<EqualizerFragment> {
    private final Provider<LoggingService> loggingServiceProvider;

    public EqualizerFragment_MembersInjector(Provider<LoggingService> provider) {
        this.loggingServiceProvider = provider;
    }

    public static MembersInjector<EqualizerFragment> create(Provider<LoggingService> provider) {
        return new EqualizerFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(EqualizerFragment instance) {
        injectLoggingService(instance, this.loggingServiceProvider.get());
    }

    public static void injectLoggingService(EqualizerFragment instance, LoggingService loggingService) {
        // Because this is a plain field write, calling it a second time simply replaces the
        // earlier service.
        instance.loggingService = loggingService;
    }
}
