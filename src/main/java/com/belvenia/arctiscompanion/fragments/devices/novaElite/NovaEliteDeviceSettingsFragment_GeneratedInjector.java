/*
 * Declares one method that hands a NovaEliteDeviceSettingsFragment over for field injection.
 */
package com.belvenia.arctiscompanion.fragments.devices.novaElite;

public interface NovaEliteDeviceSettingsFragment_GeneratedInjector {
  void injectNovaEliteDeviceSettingsFragment(NovaEliteDeviceSettingsFragment fragment);
}
