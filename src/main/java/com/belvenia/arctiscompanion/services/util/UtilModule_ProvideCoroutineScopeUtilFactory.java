/*
 * Supplies a CoroutineScopeProvider by calling the module's provideCoroutineScopeUtil, which needs
 * no other dependencies. The static method of the same name makes that call and does the null
 * check, so get and direct callers behave alike: a null from the module ends in
 * NullPointerException.
 */
package com.belvenia.arctiscompanion.services.util;

import com.belvenia.arctiscompanion.util.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideCoroutineScopeUtilFactory implements Factory<CoroutineScopeProvider> {
  private final UtilModule module;

  public UtilModule_ProvideCoroutineScopeUtilFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScopeProvider get() {
    return provideCoroutineScopeUtil(module);
  }

  public static UtilModule_ProvideCoroutineScopeUtilFactory create(UtilModule module) {
    return new UtilModule_ProvideCoroutineScopeUtilFactory(module);
  }

  public static CoroutineScopeProvider provideCoroutineScopeUtil(UtilModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScopeUtil());
  }
}
