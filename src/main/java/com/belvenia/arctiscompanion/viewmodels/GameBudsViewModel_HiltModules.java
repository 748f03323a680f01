/*
 * Registers GameBudsViewModel with Hilt through two Dagger map contributions under the same lazy
 * class key, so the class is named by string rather than loaded: BindsModule maps it to the
 * injected instance typed as ViewModel, and KeyModule maps it to true.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GameBudsViewModel_HiltModules {
  private GameBudsViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(GameBudsViewModel.class)
    public abstract ViewModel binds(GameBudsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(GameBudsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
