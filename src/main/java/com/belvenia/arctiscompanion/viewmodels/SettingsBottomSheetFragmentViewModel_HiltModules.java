/*
 * Registers SettingsBottomSheetFragmentViewModel with Hilt's view model maps, both keyed by its
 * class. The outer class only groups the two modules.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsBottomSheetFragmentViewModel_HiltModules {
  private SettingsBottomSheetFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Places the injected view model into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SettingsBottomSheetFragmentViewModel.class)
    public abstract ViewModel binds(SettingsBottomSheetFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts a constant true under the same key into a boolean map. The value only marks the class
     * as registered.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SettingsBottomSheetFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
