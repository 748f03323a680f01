/*
 * Fills the loggingService field of a NovaEliteBluetoothCallOptionsFragment through Dagger's
 * MembersInjector contract. A Provider kept from the constructor or from create supplies the value
 * each time injectMembers runs, and the static setter stores that value in the fragment.
 */
package com.belvenia.arctiscompanion.fragments.devices.novaElite;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NovaEliteBluetoothCallOptionsFragment_MembersInjector implements MembersInjector<NovaEliteBluetoothCallOptionsFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public NovaEliteBluetoothCallOptionsFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<NovaEliteBluetoothCallOptionsFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new NovaEliteBluetoothCallOptionsFragment_MembersInjector(loggingServiceProvider);
  }

  // If the Provider's get throws, the exception escapes from here and the fragment's field is
  // never assigned.
  @Override
  public void injectMembers(NovaEliteBluetoothCallOptionsFragment instance) {
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(NovaEliteBluetoothCallOptionsFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
