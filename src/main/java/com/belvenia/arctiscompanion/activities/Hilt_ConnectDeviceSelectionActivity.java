/*
 * Runs one-time field injection for ConnectDeviceSelectionActivity, started by a context-available
 * listener set up in the constructor.
 */
package com.belvenia.arctiscompanion.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConnectDeviceSelectionActivity extends PermissionsActivity {
  /**
   * Guards inject() so the component call runs once per activity instance; a new activity instance
   * starts with the flag false and is injected again.
   */
  private boolean injected = false;

  Hilt_ConnectDeviceSelectionActivity() {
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
      ((ConnectDeviceSelectionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectConnectDeviceSelectionActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
