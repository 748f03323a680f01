/*
 * Adds AppAboutFragmentViewModel to two Dagger map multibindings keyed by its class. BindsModule
 * maps the key to the view model object itself. KeyModule maps the same key to true, which lists
 * the class among the injectable view models.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppAboutFragmentViewModel_HiltModules {
  private AppAboutFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppAboutFragmentViewModel.class)
    public abstract ViewModel binds(AppAboutFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppAboutFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
