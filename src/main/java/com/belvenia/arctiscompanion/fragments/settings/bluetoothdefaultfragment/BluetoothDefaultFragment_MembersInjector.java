/*
 * Supplies a BluetoothDefaultFragment with its LoggingService. The static create factory or the
 * constructor stores the provider. injectMembers pulls one service from it per call and routes it
 * through injectLoggingService, which writes the field. Code that already holds a service can call
 * that setter directly.
 */
package com.belvenia.arctiscompanion.fragments.settings.bluetoothdefaultfragment;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothDefaultFragment_MembersInjector implements MembersInjector<BluetoothDefaultFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public BluetoothDefaultFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<BluetoothDefaultFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new BluetoothDefaultFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(BluetoothDefaultFragment instance) {
    // The provider is read here rather than in the constructor, so no service is fetched until a
    // fragment is injected.
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(BluetoothDefaultFragment instance,
      LoggingService loggingService) {
    // No null check: a null service is stored as given.
    instance.loggingService = loggingService;
  }
}
