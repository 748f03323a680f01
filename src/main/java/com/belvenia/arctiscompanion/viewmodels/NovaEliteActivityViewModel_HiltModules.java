/*
 * Registers NovaEliteActivityViewModel with Hilt's view model maps, under its class key. The outer
 * class only groups the two modules and cannot be instantiated.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NovaEliteActivityViewModel_HiltModules {
  private NovaEliteActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected view model into the ViewModel multibinding map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NovaEliteActivityViewModel.class)
    public abstract ViewModel binds(NovaEliteActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a constant true under the same key to a boolean map. The entry only marks the class as
     * present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NovaEliteActivityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
