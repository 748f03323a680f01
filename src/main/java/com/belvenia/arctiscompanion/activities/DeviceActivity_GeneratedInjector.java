/*
 * Declares one method through which a DeviceActivity receives its injected dependencies.
 */
package com.belvenia.arctiscompanion.activities;

public interface DeviceActivity_GeneratedInjector {
    void injectDeviceActivity(DeviceActivity deviceActivity);
}
