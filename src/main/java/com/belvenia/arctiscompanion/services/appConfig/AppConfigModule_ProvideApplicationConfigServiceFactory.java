/*
 * Supplies AppConfigService instances to Dagger by calling the provider method of the module held
 * since construction, and refuses a null result before handing it out.
 */
package com.belvenia.arctiscompanion.services.appConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_ProvideApplicationConfigServiceFactory implements Factory<AppConfigService> {
  private final AppConfigModule module;

  public AppConfigModule_ProvideApplicationConfigServiceFactory(AppConfigModule module) {
    this.module = module;
  }

  @Override
  public AppConfigService get() {
    return provideApplicationConfigService(module);
  }

  public static AppConfigModule_ProvideApplicationConfigServiceFactory create(AppConfigModule module) {
    return new AppConfigModule_ProvideApplicationConfigServiceFactory(module);
  }

  public static AppConfigService provideApplicationConfigService(AppConfigModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationConfigService());
  }
}
