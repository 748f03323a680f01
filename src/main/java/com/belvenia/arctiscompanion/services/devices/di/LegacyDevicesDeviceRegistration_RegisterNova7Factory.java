/*
 * Produces the SupportedDevice entry for Nova7 by passing a Context and a Nova7BTServiceFactory
 * from their providers to LegacyDevicesDeviceRegistration.registerNova7. get() and the static
 * registerNova7 both end in that call and the same null check.
 */
package com.belvenia.arctiscompanion.services.devices.di;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.SupportedDevice;
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova7BTServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyDevicesDeviceRegistration_RegisterNova7Factory implements Factory<SupportedDevice> {
  private final LegacyDevicesDeviceRegistration module;

  private final Provider<Context> contextProvider;

  private final Provider<Nova7BTServiceFactory> btServiceFactoryProvider;

  public LegacyDevicesDeviceRegistration_RegisterNova7Factory(LegacyDevicesDeviceRegistration module,
      Provider<Context> contextProvider, Provider<Nova7BTServiceFactory> btServiceFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.btServiceFactoryProvider = btServiceFactoryProvider;
  }

  @Override
  public SupportedDevice get() {
    // Each call reads both providers and calls the module again, because this factory keeps no
    // earlier result.
    return registerNova7(module, contextProvider.get(), btServiceFactoryProvider.get());
  }

  public static LegacyDevicesDeviceRegistration_RegisterNova7Factory create(
      LegacyDevicesDeviceRegistration module, Provider<Context> contextProvider,
      Provider<Nova7BTServiceFactory> btServiceFactoryProvider) {
    // Equivalent to the constructor; the providers are only stored until get() runs.
    return new LegacyDevicesDeviceRegistration_RegisterNova7Factory(module, contextProvider, btServiceFactoryProvider);
  }

  public static SupportedDevice registerNova7(LegacyDevicesDeviceRegistration instance,
      Context context, Nova7BTServiceFactory btServiceFactory) {
    // A null from registerNova7 becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.registerNova7(context, btServiceFactory));
  }
}
