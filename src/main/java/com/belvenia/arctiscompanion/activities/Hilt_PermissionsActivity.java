/*
 * A listener registered in the constructor injects PermissionsActivity's fields as soon as a
 * Context is available. A flag limits this to once per instance. Every path that needs the
 * component goes through componentManager(). These are injection, holder setup after
 * super.onCreate, holder clearing after super.onDestroy and the view model factory, and
 * componentManager() creates its ActivityComponentManager on first use and reuses it.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Root of the activity chain: it holds the activity component, fills PermissionsActivity's
 * fields once a Context is available and gives every subclass Hilt's view model factory.
 */
public abstract class Hilt_PermissionsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs. Volatile makes a non-null read safe without taking
   * the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PermissionsActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Holder setup depends on the application implementing GeneratedComponentManager; any other
    // application skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing is unconditional, so it also runs when onCreate skipped the setup because the
    // application check failed.
    componentManager().clearSavedStateHandleHolders();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Called only from inside the lock in componentManager(), and only while the field is still
   * null. A subclass may override it to supply its own manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check serves every call after the first. The second check under the lock
    // ensures only one manager is ever assigned when threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Setting the flag first makes any later call return without injecting.
    if (!injected) {
      injected = true;
      ((PermissionsActivity_GeneratedInjector) this.generatedComponent()).injectPermissionsActivity(UnsafeCasts.<PermissionsActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt's activity factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
