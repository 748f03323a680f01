/*
 * Starts GameBudsActivity's field injection when a context becomes available, calling its
 * component exactly once per instance.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GameBudsActivity extends DeviceActivity {
  private boolean injected = false;

  Hilt_GameBudsActivity() {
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
    // Because the flag is set first, any later call here, from this listener or another caller of
    // inject(), returns without touching the component.
    if (!injected) {
      injected = true;
      ((GameBudsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGameBudsActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
