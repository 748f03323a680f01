/*
 * Declares one method that hands a Nova5DeviceSettingsFragment over for field injection.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova5;

public interface Nova5DeviceSettingsFragment_GeneratedInjector {
  void injectNova5DeviceSettingsFragment(Nova5DeviceSettingsFragment fragment);
}
