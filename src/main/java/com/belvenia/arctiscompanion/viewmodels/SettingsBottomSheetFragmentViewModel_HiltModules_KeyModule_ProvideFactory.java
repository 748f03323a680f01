/*
 * Supplies Settings KeyModule's constant true as a boxed Boolean through a single, stateless
 * Factory instance.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class SettingsBottomSheetFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one shared instance; no new factory is ever created here.
   */
  public static SettingsBottomSheetFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsBottomSheetFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the instance is built lazily
   * and exactly once.
   */
  private static final class InstanceHolder {
    private static final SettingsBottomSheetFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsBottomSheetFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
