/*
 * Declares one method through which a DeviceConnectionActivity receives its injected dependencies.
 */
package com.belvenia.arctiscompanion.activities;

public interface DeviceConnectionActivity_GeneratedInjector {
    void injectDeviceConnectionActivity(DeviceConnectionActivity deviceConnectionActivity);
}
