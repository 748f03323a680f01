/*
 * Registers PrivacyFragmentViewModel with Hilt's view model maps under its class key. The outer
 * class only groups the modules.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrivacyFragmentViewModel_HiltModules {
  private PrivacyFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the view model's class to the injected instance in the ViewModel map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PrivacyFragmentViewModel.class)
    public abstract ViewModel binds(PrivacyFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts a constant true under the same key in a boolean map, marking the class as registered.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PrivacyFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
