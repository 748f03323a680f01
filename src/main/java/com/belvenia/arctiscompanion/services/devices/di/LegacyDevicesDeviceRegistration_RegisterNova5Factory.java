/*
 * Produces the SupportedDevice entry for Nova5 by passing a Context and a Nova5BTServiceFactory
 * from their providers to LegacyDevicesDeviceRegistration.registerNova5. get() and the static
 * registerNova5 both end in that call and the same null check.
 */
package com.belvenia.arctiscompanion.services.devices.di;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.SupportedDevice;
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova5BTServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyDevicesDeviceRegistration_RegisterNova5Factory implements Factory<SupportedDevice> {
  private final LegacyDevicesDeviceRegistration module;

  private final Provider<Context> contextProvider;

  private final Provider<Nova5BTServiceFactory> btServiceFactoryProvider;

  public LegacyDevicesDeviceRegistration_RegisterNova5Factory(LegacyDevicesDeviceRegistration module,
      Provider<Context> contextProvider, Provider<Nova5BTServiceFactory> btServiceFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.btServiceFactoryProvider = btServiceFactoryProvider;
  }

  @Override
  public SupportedDevice get() {
    // Each call reads both providers and calls the module again, because this factory keeps no
    // earlier result.
    return registerNova5(module, contextProvider.get(), btServiceFactoryProvider.get());
  }

  public static LegacyDevicesDeviceRegistration_RegisterNova5Factory create(
      LegacyDevicesDeviceRegistration module, Provider<Context> contextProvider,
      Provider<Nova5BTServiceFactory> btServiceFactoryProvider) {
    // Equivalent to the constructor; the providers are only stored until get() runs.
    return new LegacyDevicesDeviceRegistration_RegisterNova5Factory(module, contextProvider, btServiceFactoryProvider);
  }

  public static SupportedDevice registerNova5(LegacyDevicesDeviceRegistration instance,
      Context context, Nova5BTServiceFactory btServiceFactory) {
    // A null from registerNova5 becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.registerNova5(context, btServiceFactory));
  }
}
