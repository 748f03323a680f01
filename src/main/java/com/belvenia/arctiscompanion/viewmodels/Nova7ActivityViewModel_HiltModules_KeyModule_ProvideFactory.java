/*
 * Returns KeyModule's true flag for Nova7ActivityViewModel from a single factory instance shared
 * by all create() callers.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class Nova7ActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Autoboxes the primitive result, so get() returns Boolean.TRUE on every call.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static Nova7ActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Nova7ActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final Nova7ActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Nova7ActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
