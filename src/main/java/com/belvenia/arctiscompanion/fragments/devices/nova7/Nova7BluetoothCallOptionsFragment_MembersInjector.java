/*
 * Gives a Nova7BluetoothCallOptionsFragment its LoggingService through Dagger's MembersInjector
 * contract. A Provider is captured at construction, and every injectMembers call pulls one value
 * from it and routes that value through the static setter into the fragment.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Nova7BluetoothCallOptionsFragment_MembersInjector implements MembersInjector<Nova7BluetoothCallOptionsFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  public Nova7BluetoothCallOptionsFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<Nova7BluetoothCallOptionsFragment> create(
      Provider<LoggingService> loggingServiceProvider) {
    return new Nova7BluetoothCallOptionsFragment_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(Nova7BluetoothCallOptionsFragment instance) {
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  // Because it is static, a caller can assign a LoggingService without a Provider or an injector
  // instance. It writes the field directly, so the field must stay reachable from this package.
  public static void injectLoggingService(Nova7BluetoothCallOptionsFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
