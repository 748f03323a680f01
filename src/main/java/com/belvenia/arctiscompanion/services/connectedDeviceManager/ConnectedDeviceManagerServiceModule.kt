/*
 * Tells Dagger to supply ConnectedDeviceManagerServiceImpl wherever ConnectedDeviceManagerService
 * is injected.
 */
package com.belvenia.arctiscompanion.services.connectedDeviceManager

import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class ConnectedDeviceManagerServiceModule {

    /**
     * Singleton scope makes every injection site share one device list, active device and change
     * flow.
     */
    @Singleton
    @Binds
    abstract fun provideConnectedDeviceManagerService(
        connectedDeviceManagerServiceImpl: ConnectedDeviceManagerServiceImpl
    ): ConnectedDeviceManagerService
}
