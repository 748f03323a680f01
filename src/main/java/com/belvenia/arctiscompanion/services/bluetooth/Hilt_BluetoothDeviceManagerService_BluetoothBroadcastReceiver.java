/*
 * inject uses double-checked locking on a volatile flag, so concurrent receives inject only once,
 * and it takes the component from the Context passed to onReceive. The flag is set only after the
 * injector call returns, so if injection throws, the next onReceive tries again.
 */
package com.belvenia.arctiscompanion.services.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for BluetoothDeviceManagerService.BluetoothBroadcastReceiver. Its fields are injected on
 * the first onReceive, so the subclass must call super.onReceive before using them.
 */
public abstract class Hilt_BluetoothDeviceManagerService_BluetoothBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // Only injects; this base class handles no intent itself.
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((BluetoothDeviceManagerService_BluetoothBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectBluetoothDeviceManagerService_BluetoothBroadcastReceiver(UnsafeCasts.<BluetoothDeviceManagerService.BluetoothBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
