/*
 * Supplies KeyModule's true flag for Nova5ViewModel through one shared factory, since the factory
 * keeps no state.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class Nova5ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static Nova5ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Nova5ViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created once, on the first call to create(), by the JVM's class initialization.
   */
  private static final class InstanceHolder {
    private static final Nova5ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Nova5ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
