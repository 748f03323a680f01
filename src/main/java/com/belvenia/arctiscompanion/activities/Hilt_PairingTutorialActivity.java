/*
 * Connects PairingTutorialActivity to its component: the constructor adds a context listener, and
 * that listener triggers the single injection pass.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PairingTutorialActivity extends PermissionsActivity {
  private boolean injected = false;

  Hilt_PairingTutorialActivity() {
    // Registration only; the fields that inject() fills remain unset until the activity's context
    // is made available.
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
      ((PairingTutorialActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPairingTutorialActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
