/*
 * Gives out a TimerProvider obtained from the module with no dependencies. Both get and the static
 * provideTimerProvider call the module each time and throw NullPointerException if it returns
 * null, so this factory never returns null.
 */
package com.belvenia.arctiscompanion.services.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideTimerProviderFactory implements Factory<TimerProvider> {
  private final UtilModule module;

  public UtilModule_ProvideTimerProviderFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public TimerProvider get() {
    return provideTimerProvider(module);
  }

  public static UtilModule_ProvideTimerProviderFactory create(UtilModule module) {
    return new UtilModule_ProvideTimerProviderFactory(module);
  }

  public static TimerProvider provideTimerProvider(UtilModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimerProvider());
  }
}
