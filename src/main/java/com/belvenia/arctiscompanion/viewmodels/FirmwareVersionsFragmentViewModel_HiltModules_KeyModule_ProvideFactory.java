/*
 * Wraps KeyModule.provide() as a Factory of Boolean. create() always returns the single INSTANCE
 * kept in the holder class, and get() boxes the constant true.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class FirmwareVersionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FirmwareVersionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FirmwareVersionsFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created once, thread-safely, when the JVM first initializes this
   * class through create().
   */
  private static final class InstanceHolder {
    private static final FirmwareVersionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FirmwareVersionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
