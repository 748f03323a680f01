/*
 * Declares one method that hands a NovaEliteBluetoothCallOptionsFragment over for field injection.
 */
package com.belvenia.arctiscompanion.fragments.devices.novaElite;

public interface NovaEliteBluetoothCallOptionsFragment_GeneratedInjector {
  void injectNovaEliteBluetoothCallOptionsFragment(
      NovaEliteBluetoothCallOptionsFragment fragment);
}
