/*
 * Exposes KeyModule's true flag for InactivityTimerFragmentViewModel through a single lazily
 * created factory, which every create() call returns.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class InactivityTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * The primitive from provide() is autoboxed through Boolean.valueOf, so get() yields
   * Boolean.TRUE each time.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static InactivityTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InactivityTimerFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final InactivityTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InactivityTimerFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
