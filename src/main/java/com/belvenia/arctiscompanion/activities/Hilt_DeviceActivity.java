/*
 * Triggers DeviceActivity's component injection once a context is available, using a listener
 * added during construction.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeviceActivity extends BluetoothActivity {
  private boolean injected = false;

  Hilt_DeviceActivity() {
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

  /**
   * inject() is virtual, so the listener registered here calls the override of the object's actual
   * class, which may belong to a subclass. The flag in whichever override runs stops repeats.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DeviceActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDeviceActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
