/*
 * Wraps KeyModule.provide() as a Factory of Boolean. create() always returns the single INSTANCE
 * kept in the holder class, and get() boxes the constant true.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class DeviceConnectionActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceConnectionActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceConnectionActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, thread-safely, when the JVM initializes this holder on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final DeviceConnectionActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceConnectionActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
