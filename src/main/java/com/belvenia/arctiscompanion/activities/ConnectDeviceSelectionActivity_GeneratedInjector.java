/*
 * Declares one method through which a ConnectDeviceSelectionActivity receives its injected
 * dependencies.
 */
package com.belvenia.arctiscompanion.activities;

public interface ConnectDeviceSelectionActivity_GeneratedInjector {
    void injectConnectDeviceSelectionActivity(
            ConnectDeviceSelectionActivity connectDeviceSelectionActivity);
}
