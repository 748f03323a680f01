/*
 * Fills the loggingService field of an AudioModeFragment that already exists: injectMembers
 * fetches a LoggingService from the held provider and assigns it through the static
 * injectLoggingService.
 */
package com.belvenia.arctiscompanion.fragments.cards.audioModeFragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioModeFragment_MembersInjector implements MembersInjector<AudioModeFragment> {
    private final Provider<LoggingService> loggingServiceProvider;

    public AudioModeFragment_MembersInjector(Provider<LoggingService> provider) {
        this.loggingServiceProvider = provider;
    }

    public static MembersInjector<AudioModeFragment> create(Provider<LoggingService> provider) {
        return new AudioModeFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(AudioModeFragment instance) {
        injectLoggingService(instance, this.loggingServiceProvider.get());
    }

    public static void injectLoggingService(AudioModeFragment instance, LoggingService loggingService) {
        // Writes the field directly, so it cannot be private; a null fragment here throws
        // NullPointerException.
        instance.loggingService = loggingService;
    }
}
