/*
 * Delays Nova3Activity's injection until the context-available callback, then passes the activity
 * to its component's injector method.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Nova3Activity extends DeviceActivity {
  private boolean injected = false;

  Hilt_Nova3Activity() {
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

  @Override
  protected void inject() {
    // Both casts are unchecked; the object's class must implement GeneratedComponentManagerHolder,
    // and its component must implement Nova3Activity_GeneratedInjector.
    if (!injected) {
      injected = true;
      ((Nova3Activity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNova3Activity(UnsafeCasts.unsafeCast(this));
    }
  }
}
