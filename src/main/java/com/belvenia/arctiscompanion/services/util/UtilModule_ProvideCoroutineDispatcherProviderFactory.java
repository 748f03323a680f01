/*
 * Returns a CoroutineDispatcherProvider taken straight from the module, with no dependencies to
 * resolve. get and the static provideCoroutineDispatcherProvider share one path, which throws
 * NullPointerException if the module returns null.
 */
package com.belvenia.arctiscompanion.services.util;

import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideCoroutineDispatcherProviderFactory implements Factory<CoroutineDispatcherProvider> {
  private final UtilModule module;

  public UtilModule_ProvideCoroutineDispatcherProviderFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcherProvider get() {
    // The module is asked on every call, and whether one instance is reused depends on the module
    // itself.
    return provideCoroutineDispatcherProvider(module);
  }

  public static UtilModule_ProvideCoroutineDispatcherProviderFactory create(UtilModule module) {
    return new UtilModule_ProvideCoroutineDispatcherProviderFactory(module);
  }

  public static CoroutineDispatcherProvider provideCoroutineDispatcherProvider(UtilModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatcherProvider());
  }
}
