/*
 * Declares the method a component calls to inject a GameBudsDeviceSettingsFragment.
 */
package com.belvenia.arctiscompanion.fragments.devices.gameBuds;

public interface GameBudsDeviceSettingsFragment_GeneratedInjector {
    void injectGameBudsDeviceSettingsFragment(GameBudsDeviceSettingsFragment gameBudsDeviceSettingsFragment);
}
