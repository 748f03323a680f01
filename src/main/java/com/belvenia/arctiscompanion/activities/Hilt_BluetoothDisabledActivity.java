/*
 * Injects BluetoothDisabledActivity's fields through its component, triggered by the first
 * context-available event rather than by construction.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BluetoothDisabledActivity extends PermissionsActivity {
  private boolean injected = false;

  Hilt_BluetoothDisabledActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so the listener exists before any context arrives; injection
    // then waits for that moment instead of running while the object is still being built.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BluetoothDisabledActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBluetoothDisabledActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
