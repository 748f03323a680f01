/*
 * Registers a listener at construction that injects Nova7Activity's fields when the activity
 * receives a context, at most once.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Nova7Activity extends BluetoothActivity {
  private boolean injected = false;

  Hilt_Nova7Activity() {
    _initHiltInternal();
  }

  /**
   * Injection is tied to the context-available event rather than done in the constructor, because
   * the listener, not the constructor, makes the inject() call.
   */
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
      ((Nova7Activity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNova7Activity(UnsafeCasts.unsafeCast(this));
    }
  }
}
