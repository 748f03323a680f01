/*
 * Declares one method that takes a DeviceConnectionsFragment so its members can be injected.
 */
package com.belvenia.arctiscompanion.fragments.settings.deviceConnections;

public interface DeviceConnectionsFragment_GeneratedInjector {
  void injectDeviceConnectionsFragment(DeviceConnectionsFragment deviceConnectionsFragment);
}
