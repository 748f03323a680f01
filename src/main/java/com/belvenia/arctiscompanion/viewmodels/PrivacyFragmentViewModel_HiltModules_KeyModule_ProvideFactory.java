/*
 * Serves Privacy KeyModule's constant true, boxed as Boolean, from one stateless Factory instance.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class PrivacyFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same shared instance on every call.
   */
  public static PrivacyFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrivacyFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first use of INSTANCE, so the instance is created lazily
   * and once.
   */
  private static final class InstanceHolder {
    private static final PrivacyFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
