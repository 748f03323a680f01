/*
 * Exposes KeyModule's constant true as a boxed Boolean through Dagger's Factory interface, using
 * one shared instance.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class NovaEliteActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance on every call; the factory holds no state.
   */
  public static NovaEliteActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NovaEliteActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only on first access to INSTANCE, so the instance is created
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final NovaEliteActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NovaEliteActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
