/*
 * Sets up deferred injection for DeviceConnectionActivity: the constructor adds a listener, and
 * the listener's inject() call fills the fields.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeviceConnectionActivity extends PermissionsActivity {
  private boolean injected = false;

  Hilt_DeviceConnectionActivity() {
    // Only registers the listener; the activity's injected fields stay unset after the constructor
    // returns, until a context is delivered.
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
    if (!injected) {
      injected = true;
      ((DeviceConnectionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDeviceConnectionActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
