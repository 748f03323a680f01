/*
 * Performs one-time component injection for NovaEliteActivity when its context becomes available,
 * through a listener added in the constructor.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NovaEliteActivity extends BluetoothActivity {
  private boolean injected = false;

  Hilt_NovaEliteActivity() {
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
   * As an override, this method receives every inject() call made on the object, whether from the
   * listener or a superclass; the flag keeps the component call to one.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NovaEliteActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNovaEliteActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
