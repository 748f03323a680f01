/*
 * Defers BluetoothActivity's field injection until the activity has a context, then asks the
 * activity's component to fill its fields.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BluetoothActivity extends PermissionsActivity {
  private boolean injected = false;

  Hilt_BluetoothActivity() {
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
    // The flag is set before the component call, so injection runs at most once per instance, even
    // if inject() is reached again or the call throws.
    if (!injected) {
      injected = true;
      ((BluetoothActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBluetoothActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
