/*
 * Registers Nova7ActivityViewModel with Hilt through two Dagger map contributions under one lazy
 * class key: the injected instance bound as ViewModel, and a true flag.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class Nova7ActivityViewModel_HiltModules {
  private Nova7ActivityViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(Nova7ActivityViewModel.class)
    public abstract ViewModel binds(Nova7ActivityViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(Nova7ActivityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
