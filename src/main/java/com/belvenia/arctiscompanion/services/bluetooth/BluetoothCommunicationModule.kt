/*
 * Binds the two client factory interfaces to their implementations in the singleton component, so
 * anything injecting an interface receives the matching Impl class.
 */
package com.belvenia.arctiscompanion.services.bluetooth

import com.belvenia.arctiscompanion.airoha_client.AirohaClientFactory
import com.belvenia.arctiscompanion.services.bluetooth.airoha.AirohaClientFactoryImpl
import com.belvenia.arctiscompanion.services.bluetooth.qualcomm.QualcommGaiaClientFactory
import com.belvenia.arctiscompanion.services.bluetooth.qualcomm.QualcommGaiaClientFactoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
abstract class BluetoothCommunicationModule { 
    @Binds abstract fun bindQualcommGaiaClientFactory (impl : QualcommGaiaClientFactoryImpl) : QualcommGaiaClientFactory 
    /**
     * The same rule applies here: AirohaClientFactoryImpl must be injectable by Dagger.
     */
    @Binds abstract fun bindAirohaClientFactory (impl : AirohaClientFactoryImpl) : AirohaClientFactory
}
