/*
 * Declares one method that hands a Nova7DeviceSettingsFragment over for field injection.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova7;

public interface Nova7DeviceSettingsFragment_GeneratedInjector {
  void injectNova7DeviceSettingsFragment(Nova7DeviceSettingsFragment fragment);
}
