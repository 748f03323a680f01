/*
 * Produces the SupportedDevice entry for GameBuds. It hands a Context and a
 * GameBudsBTServiceFactory, each fetched from its provider, to
 * LegacyDevicesDeviceRegistration.registerGameBuds. The instance path through get() and the static
 * registerGameBuds share that one module call, and neither lets a null result through.
 */
package com.belvenia.arctiscompanion.services.devices.di;

import android.content.Context;

import com.belvenia.arctiscompanion.device_registration.SupportedDevice;
import com.belvenia.arctiscompanion.services.bluetooth.devices.GameBudsBTServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyDevicesDeviceRegistration_RegisterGameBudsFactory implements Factory<SupportedDevice> {
  private final LegacyDevicesDeviceRegistration module;

  private final Provider<Context> contextProvider;

  private final Provider<GameBudsBTServiceFactory> btServiceFactoryProvider;

  public LegacyDevicesDeviceRegistration_RegisterGameBudsFactory(LegacyDevicesDeviceRegistration module,
      Provider<Context> contextProvider, Provider<GameBudsBTServiceFactory> btServiceFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.btServiceFactoryProvider = btServiceFactoryProvider;
  }

  @Override
  public SupportedDevice get() {
    // Both dependencies are fetched again on each call and no result is held, so repeated get()
    // calls run the module method again.
    return registerGameBuds(module, contextProvider.get(), btServiceFactoryProvider.get());
  }

  public static LegacyDevicesDeviceRegistration_RegisterGameBudsFactory create(
      LegacyDevicesDeviceRegistration module, Provider<Context> contextProvider,
      Provider<GameBudsBTServiceFactory> btServiceFactoryProvider) {
    // Equivalent to the constructor; nothing is fetched from the providers until get() runs.
    return new LegacyDevicesDeviceRegistration_RegisterGameBudsFactory(module, contextProvider, btServiceFactoryProvider);
  }

  public static SupportedDevice registerGameBuds(LegacyDevicesDeviceRegistration instance,
      Context context, GameBudsBTServiceFactory btServiceFactory) {
    // checkNotNullFromProvides turns a null from registerGameBuds into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.registerGameBuds(context, btServiceFactory));
  }
}
