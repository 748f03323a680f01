/*
 * Wraps KeyModule.provide() as a Factory of Boolean. create() always returns the one INSTANCE from
 * the holder class, and get() boxes the constant true.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class EQPresetFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EQPresetFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EQPresetFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, thread-safely, the first time create() loads this holder.
   */
  private static final class InstanceHolder {
    private static final EQPresetFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EQPresetFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
