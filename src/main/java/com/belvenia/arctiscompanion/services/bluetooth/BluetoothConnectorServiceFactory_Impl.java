/*
 * Exposes BluetoothConnectorServiceFactory by forwarding each create(adapter) call to a
 * BluetoothConnectorService_Factory, which adds its provider-held dependencies to the caller's
 * adapter. The static methods wrap a single Impl in an InstanceFactory, so every get on the
 * returned provider yields that same Impl. The two static methods differ only in the Provider type
 * they return.
 */
package com.belvenia.arctiscompanion.services.bluetooth;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BluetoothConnectorServiceFactory_Impl implements BluetoothConnectorServiceFactory {
  private final BluetoothConnectorService_Factory delegateFactory;

  BluetoothConnectorServiceFactory_Impl(BluetoothConnectorService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BluetoothConnectorService create(BluetoothAdapter adapter) {
    return delegateFactory.get(adapter);
  }

  public static Provider<BluetoothConnectorServiceFactory> create(
      BluetoothConnectorService_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothConnectorServiceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BluetoothConnectorServiceFactory> createFactoryProvider(
      BluetoothConnectorService_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothConnectorServiceFactory_Impl(delegateFactory));
  }
}
