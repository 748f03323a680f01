/*
 * Registers InactivityTimerFragmentViewModel with Hilt through two Dagger map bindings under the
 * same lazy class key: the bound view model instance, typed as ViewModel, and a true flag.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InactivityTimerFragmentViewModel_HiltModules {
  private InactivityTimerFragmentViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(InactivityTimerFragmentViewModel.class)
    public abstract ViewModel binds(InactivityTimerFragmentViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(InactivityTimerFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
