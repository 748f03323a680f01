/*
 * Registers Nova5ViewModel with Hilt by adding it to two Dagger maps under the same lazy class
 * key. One map links it to the injected instance as a ViewModel, the other to true.
 */
package com.belvenia.arctiscompanion.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class Nova5ViewModel_HiltModules {
  private Nova5ViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(Nova5ViewModel.class)
    public abstract ViewModel binds(Nova5ViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(Nova5ViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
