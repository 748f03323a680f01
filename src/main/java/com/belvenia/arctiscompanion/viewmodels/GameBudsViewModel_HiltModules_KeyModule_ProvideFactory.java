/*
 * Supplies the boolean that KeyModule contributes for GameBudsViewModel, through one factory
 * instance shared by every caller.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class GameBudsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GameBudsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GameBudsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initializes this class, and so creates INSTANCE, only when create()
   * first touches it.
   */
  private static final class InstanceHolder {
    private static final GameBudsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameBudsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
