/*
 * Registers ResetFragmentViewModel with Hilt's view model maps under its class key. The outer
 * class only groups the modules.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResetFragmentViewModel_HiltModules {
  private ResetFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Contributes the view model to the ViewModel map, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ResetFragmentViewModel.class)
    public abstract ViewModel binds(ResetFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a constant true under the same key to a boolean map, marking the class as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ResetFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
