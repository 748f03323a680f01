/*
 * Gives a FirmwareVersionsFragment its LoggingService and FirmwareVersionUtil. Both providers are
 * stored when the injector is built through the constructor or create. On each injectMembers call,
 * a value is fetched from each provider in turn, and the matching static setter writes it into the
 * fragment's field. The setters are public and static, so callers can assign either dependency
 * without building an injector.
 */
package com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment;

import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmwareVersionsFragment_MembersInjector implements MembersInjector<FirmwareVersionsFragment> {
  private final Provider<LoggingService> loggingServiceProvider;

  private final Provider<FirmwareVersionUtil> firmwareVersionUtilProvider;

  public FirmwareVersionsFragment_MembersInjector(
      Provider<LoggingService> loggingServiceProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
    this.firmwareVersionUtilProvider = firmwareVersionUtilProvider;
  }

  public static MembersInjector<FirmwareVersionsFragment> create(
      Provider<LoggingService> loggingServiceProvider,
      Provider<FirmwareVersionUtil> firmwareVersionUtilProvider) {
    // Logging comes first, then the firmware utility, matching the constructor's parameter order.
    return new FirmwareVersionsFragment_MembersInjector(loggingServiceProvider, firmwareVersionUtilProvider);
  }

  @Override
  public void injectMembers(FirmwareVersionsFragment instance) {
    injectLoggingService(instance, loggingServiceProvider.get());
    // Each call fetches a fresh value from the provider; whether instances are shared depends on
    // the binding behind it.
    injectFirmwareVersionUtil(instance, firmwareVersionUtilProvider.get());
  }

  public static void injectLoggingService(FirmwareVersionsFragment instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }

  public static void injectFirmwareVersionUtil(FirmwareVersionsFragment instance,
      FirmwareVersionUtil firmwareVersionUtil) {
    // A direct field write, so the fragment's field has to be accessible from this package; null
    // is not rejected.
    instance.firmwareVersionUtil = firmwareVersionUtil;
  }
}
