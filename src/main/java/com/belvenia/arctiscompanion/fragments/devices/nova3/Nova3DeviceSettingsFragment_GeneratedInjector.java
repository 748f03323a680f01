/*
 * Declares one method that hands a Nova3DeviceSettingsFragment over for field injection.
 */
package com.belvenia.arctiscompanion.fragments.devices.nova3;

public interface Nova3DeviceSettingsFragment_GeneratedInjector {
  void injectNova3DeviceSettingsFragment(Nova3DeviceSettingsFragment fragment);
}
