/*
 * Supplies an existing EQPresetFragment with its LoggingService: injectMembers takes one from the
 * provider on each call and passes it to the static setter, which does nothing but assign the
 * field.
 */
package com.belvenia.arctiscompanion.fragments.cards.equalizerfragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EQPresetFragment_MembersInjector implements MembersInjector<EQPresetFragment> {
    private final Provider<LoggingService> loggingServiceProvider;

    public EQPresetFragment_MembersInjector(Provider<LoggingService> provider) {
        this.loggingServiceProvider = provider;
    }

    public static MembersInjector<EQPresetFragment> create(Provider<LoggingService> provider) {
        return new EQPresetFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(EQPresetFragment instance) {
        injectLoggingService(instance, this.loggingServiceProvider.get());
    }

    public static void injectLoggingService(EQPresetFragment instance, LoggingService loggingService) {
        // The direct assignment needs loggingService to be non-private and visible from this
        // package.
        instance.loggingService = loggingService;
    }
}
