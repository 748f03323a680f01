/*
 * Injects PermissionDeniedActivity's fields through its component the first time a context becomes
 * available, using a flag to skip later calls.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PermissionDeniedActivity extends PermissionsActivity {
  private boolean injected = false;

  Hilt_PermissionDeniedActivity() {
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
    // The flag flips before the cast chain runs, so a failure in the casts or the component call
    // is not retried on a later inject().
    if (!injected) {
      injected = true;
      ((PermissionDeniedActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPermissionDeniedActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
