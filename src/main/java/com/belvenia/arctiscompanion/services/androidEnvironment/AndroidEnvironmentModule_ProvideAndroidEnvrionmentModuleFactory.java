/*
 * Supplies an AndroidEnvironmentService by calling the stored AndroidEnvironmentModule's
 * provideAndroidEnvrionmentModule. This happens each time get() runs, and the method takes no
 * dependencies.
 */
package com.belvenia.arctiscompanion.services.androidEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidEnvironmentModule_ProvideAndroidEnvrionmentModuleFactory implements Factory<AndroidEnvironmentService> {
  private final AndroidEnvironmentModule module;

  public AndroidEnvironmentModule_ProvideAndroidEnvrionmentModuleFactory(
      AndroidEnvironmentModule module) {
    this.module = module;
  }

  @Override
  public AndroidEnvironmentService get() {
    return provideAndroidEnvrionmentModule(module);
  }

  public static AndroidEnvironmentModule_ProvideAndroidEnvrionmentModuleFactory create(
      AndroidEnvironmentModule module) {
    return new AndroidEnvironmentModule_ProvideAndroidEnvrionmentModuleFactory(module);
  }

  public static AndroidEnvironmentService provideAndroidEnvrionmentModule(
      AndroidEnvironmentModule instance) {
    // A null return from the module triggers a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidEnvrionmentModule());
  }
}
