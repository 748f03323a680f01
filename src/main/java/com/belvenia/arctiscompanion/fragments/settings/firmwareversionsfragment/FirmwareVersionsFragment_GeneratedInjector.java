/*
 * Declares one method that takes a FirmwareVersionsFragment to receive injected dependencies.
 */
package com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment;

public interface FirmwareVersionsFragment_GeneratedInjector {
  void injectFirmwareVersionsFragment(FirmwareVersionsFragment firmwareVersionsFragment);
}
