/*
 * Produces the SupportedDevice entry for Nova3 by passing a Context and a Nova3BTServiceFactory
 * from their providers to LegacyDevicesDeviceRegistration.registerNova3. get() and the static
 * registerNova3 both end in that call and the same null check.
 */
package com.belvenia.arctiscompanion.services.devices.di;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.SupportedDevice;
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova3BTServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyDevicesDeviceRegistration_RegisterNova3Factory implements Factory<SupportedDevice> {
  private final LegacyDevicesDeviceRegistration module;

  private final Provider<Context> contextProvider;

  private final Provider<Nova3BTServiceFactory> btServiceFactoryProvider;

  public LegacyDevicesDeviceRegistration_RegisterNova3Factory(LegacyDevicesDeviceRegistration module,
      Provider<Context> contextProvider, Provider<Nova3BTServiceFactory> btServiceFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.btServiceFactoryProvider = btServiceFactoryProvider;
  }

  @Override
  public SupportedDevice get() {
    // Each call reads both providers and calls the module again, because this factory keeps no
    // earlier result.
    return registerNova3(module, contextProvider.get(), btServiceFactoryProvider.get());
  }

  public static LegacyDevicesDeviceRegistration_RegisterNova3Factory create(
      LegacyDevicesDeviceRegistration module, Provider<Context> contextProvider,
      Provider<Nova3BTServiceFactory> btServiceFactoryProvider) {
    // Equivalent to the constructor; the providers are only stored until get() runs.
    return new LegacyDevicesDeviceRegistration_RegisterNova3Factory(module, contextProvider, btServiceFactoryProvider);
  }

  public static SupportedDevice registerNova3(LegacyDevicesDeviceRegistration instance,
      Context context, Nova3BTServiceFactory btServiceFactory) {
    // A null from registerNova3 becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.registerNova3(context, btServiceFactory));
  }
}
