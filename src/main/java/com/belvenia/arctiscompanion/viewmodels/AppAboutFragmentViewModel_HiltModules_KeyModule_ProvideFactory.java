/*
 * Wraps KeyModule.provide() as a Factory of Boolean. create() returns one shared instance held by
 * the nested holder class, and get() boxes the constant true that provide() returns.
 */
package com.belvenia.arctiscompanion.viewmodels;

import dagger.internal.Factory;

public final class AppAboutFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppAboutFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppAboutFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, thread-safely, the first time create() touches
   * this class.
   */
  private static final class InstanceHolder {
    private static final AppAboutFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppAboutFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
