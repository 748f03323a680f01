/*
 * Registers PowerOptionsFragmentViewModel with Hilt's view model maps, both keyed by its class.
 * The outer class is only a namespace for the two modules.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PowerOptionsFragmentViewModel_HiltModules {
  private PowerOptionsFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Contributes the view model to the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PowerOptionsFragmentViewModel.class)
    public abstract ViewModel binds(PowerOptionsFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes a constant true under the same key to a boolean map, marking the class as
     * present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PowerOptionsFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
