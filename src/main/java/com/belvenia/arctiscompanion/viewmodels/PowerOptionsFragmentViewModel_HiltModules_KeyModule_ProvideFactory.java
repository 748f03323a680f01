/*
 * Wraps PowerOptions KeyModule's constant true in a stateless Factory that returns it as a boxed
 * Boolean.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class PowerOptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the single shared instance.
   */
  public static PowerOptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PowerOptionsFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded by the JVM on first access to INSTANCE, so the instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final PowerOptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PowerOptionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
