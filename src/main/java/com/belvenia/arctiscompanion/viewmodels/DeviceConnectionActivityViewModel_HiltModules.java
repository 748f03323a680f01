/*
 * Adds DeviceConnectionActivityViewModel to two Dagger map multibindings keyed by its class.
 * BindsModule maps the key to the view model object itself. KeyModule maps the same key to the
 * constant true, which marks the class as creatable by view model lookup.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceConnectionActivityViewModel_HiltModules {
  private DeviceConnectionActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceConnectionActivityViewModel.class)
    public abstract ViewModel binds(DeviceConnectionActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceConnectionActivityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
