/*
 * Sets three fields of an existing GameBudsDeviceSettingsFragment from three providers: its
 * logging service, firmware version utility and connected-devices service. injectMembers resolves
 * each provider once per call and passes each value to a matching static setter, and each setter
 * only assigns its one field.
 */
package com.belvenia.arctiscompanion.fragments.devices.gameBuds;

import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService;
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtil;
import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameBudsDeviceSettingsFragment_MembersInjector implements MembersInjector<GameBudsDeviceSettingsFragment> {
    private final Provider<ConnectedDevicesService> connectedDevicesServiceProvider;
    private final Provider<FirmwareVersionUtil> firmwareVersionUtilProvider;
    private final Provider<LoggingService> loggingServiceProvider;

    /**
     * Arguments arrive as logging, firmware and connected devices, the same positions create uses;
     * because the three types differ, a call with them mixed up does not compile.
     */
    public GameBudsDeviceSettingsFragment_MembersInjector(Provider<LoggingService> provider, Provider<FirmwareVersionUtil> provider2, Provider<ConnectedDevicesService> provider3) {
        this.loggingServiceProvider = provider;
        this.firmwareVersionUtilProvider = provider2;
        this.connectedDevicesServiceProvider = provider3;
    }

    public static MembersInjector<GameBudsDeviceSettingsFragment> create(Provider<LoggingService> provider, Provider<FirmwareVersionUtil> provider2, Provider<ConnectedDevicesService> provider3) {
        return new GameBudsDeviceSettingsFragment_MembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(GameBudsDeviceSettingsFragment instance) {
        // The three assignments run in this order and do not depend on each other, so if a later
        // provider throws, the fields set before it stay set.
        injectLoggingService(instance, this.loggingServiceProvider.get());
        injectFirmwareVersionUtil(instance, this.firmwareVersionUtilProvider.get());
        injectConnectedDevicesService(instance, this.connectedDevicesServiceProvider.get());
    }

    public static void injectLoggingService(GameBudsDeviceSettingsFragment instance, LoggingService loggingService) {
        instance.loggingService = loggingService;
    }

    public static void injectFirmwareVersionUtil(GameBudsDeviceSettingsFragment instance, FirmwareVersionUtil firmwareVersionUtil) {
        instance.firmwareVersionUtil = firmwareVersionUtil;
    }

    /**
     * Like the other setters, this can be called directly to place a chosen
     * ConnectedDevicesService in the fragment without a provider.
     */
    public static void injectConnectedDevicesService(GameBudsDeviceSettingsFragment instance, ConnectedDevicesService connectedDevicesService) {
        instance.connectedDevicesService = connectedDevicesService;
    }
}
