/*
 * Adds EQPresetFragmentViewModel to two Dagger map multibindings keyed by its class. BindsModule
 * maps the key to the view model object itself. KeyModule maps the same key to true, which lists
 * the class among the view models that lookup may create.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EQPresetFragmentViewModel_HiltModules {
  private EQPresetFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EQPresetFragmentViewModel.class)
    public abstract ViewModel binds(EQPresetFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EQPresetFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
