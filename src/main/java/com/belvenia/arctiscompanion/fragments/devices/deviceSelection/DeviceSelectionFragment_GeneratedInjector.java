/*
 * Declares the method a component calls to inject a DeviceSelectionFragment.
 */
package com.belvenia.arctiscompanion.fragments.devices.deviceSelection;

public interface DeviceSelectionFragment_GeneratedInjector {
    void injectDeviceSelectionFragment(DeviceSelectionFragment deviceSelectionFragment);
}
