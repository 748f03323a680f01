/*
 * Returns Reset KeyModule's constant true as a boxed Boolean through one shared, stateless
 * Factory.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class ResetFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every call returns the same instance.
   */
  public static ResetFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized by the JVM on first access to INSTANCE, so the instance is created lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final ResetFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
