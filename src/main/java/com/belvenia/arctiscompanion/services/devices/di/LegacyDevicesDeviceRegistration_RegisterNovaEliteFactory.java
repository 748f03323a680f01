/*
 * Supplies a SupportedDevice to Dagger. Each get() reads a Context and a NovaEliteBTServiceFactory
 * from their providers at that moment and passes them, with the stored module, to the static
 * registerNovaElite, which calls the module's method of that name. Nothing is cached here, so
 * every get() calls the module again. create only stores its three arguments for later get()
 * calls.
 */
package com.belvenia.arctiscompanion.services.devices.di;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.SupportedDevice;
import com.belvenia.arctiscompanion.services.bluetooth.devices.NovaEliteBTServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyDevicesDeviceRegistration_RegisterNovaEliteFactory implements Factory<SupportedDevice> {
  private final LegacyDevicesDeviceRegistration module;

  private final Provider<Context> contextProvider;

  private final Provider<NovaEliteBTServiceFactory> btServiceFactoryProvider;

  public LegacyDevicesDeviceRegistration_RegisterNovaEliteFactory(LegacyDevicesDeviceRegistration module,
      Provider<Context> contextProvider, Provider<NovaEliteBTServiceFactory> btServiceFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.btServiceFactoryProvider = btServiceFactoryProvider;
  }

  @Override
  public SupportedDevice get() {
    return registerNovaElite(module, contextProvider.get(), btServiceFactoryProvider.get());
  }

  public static LegacyDevicesDeviceRegistration_RegisterNovaEliteFactory create(
      LegacyDevicesDeviceRegistration module, Provider<Context> contextProvider,
      Provider<NovaEliteBTServiceFactory> btServiceFactoryProvider) {
    return new LegacyDevicesDeviceRegistration_RegisterNovaEliteFactory(module, contextProvider, btServiceFactoryProvider);
  }

  public static SupportedDevice registerNovaElite(LegacyDevicesDeviceRegistration instance,
      Context context, NovaEliteBTServiceFactory btServiceFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing registration fails here instead of reaching whoever injects SupportedDevice.
    return Preconditions.checkNotNullFromProvides(instance.registerNovaElite(context, btServiceFactory));
  }
}
