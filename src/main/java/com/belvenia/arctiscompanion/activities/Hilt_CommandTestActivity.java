/*
 * Hooks CommandTestActivity into component injection: a listener added at construction calls
 * inject() when a context appears.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CommandTestActivity extends DeviceActivity {
  private boolean injected = false;

  Hilt_CommandTestActivity() {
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
    // The casts assume this object's class implements GeneratedComponentManagerHolder and that its
    // component implements CommandTestActivity_GeneratedInjector; if either fails, a
    // ClassCastException surfaces when the context arrives.
    if (!injected) {
      injected = true;
      ((CommandTestActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCommandTestActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
