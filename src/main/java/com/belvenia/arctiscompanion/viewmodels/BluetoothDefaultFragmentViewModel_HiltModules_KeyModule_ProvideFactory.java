/*
 * Wraps KeyModule.provide() as a Factory of Boolean. create() always hands back the single
 * INSTANCE from the holder class, and get() boxes the constant true.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class BluetoothDefaultFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BluetoothDefaultFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BluetoothDefaultFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created lazily and exactly once, by JVM class initialization, the first time
   * create() runs.
   */
  private static final class InstanceHolder {
    private static final BluetoothDefaultFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BluetoothDefaultFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
