/*
 * Adds BluetoothDefaultFragmentViewModel to two Dagger map multibindings keyed by its class.
 * BindsModule maps that key to the view model object itself. KeyModule maps the same key to the
 * constant true, which marks the class as one that view model lookup may create.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BluetoothDefaultFragmentViewModel_HiltModules {
  private BluetoothDefaultFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BluetoothDefaultFragmentViewModel.class)
    public abstract ViewModel binds(BluetoothDefaultFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BluetoothDefaultFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
