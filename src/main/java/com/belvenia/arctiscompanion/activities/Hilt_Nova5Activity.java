/*
 * Fills Nova5Activity's fields through its component once a context exists, reached through a
 * listener registered by the constructor.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Nova5Activity extends DeviceSelectionActivity {
  /**
   * Starts false for every instance; it becomes true before the component is called, so injection
   * is never attempted twice.
   */
  private boolean injected = false;

  Hilt_Nova5Activity() {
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
      ((Nova5Activity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNova5Activity(UnsafeCasts.unsafeCast(this));
    }
  }
}
