/*
 * Dagger module for the timer, coroutine scope and dispatcher providers. None of the bindings is
 * scoped, so each injection gets a new instance. Code that depends on them can receive substitutes
 * in place of the Android timer.
 */
package com.belvenia.arctiscompanion.services.util

import com.belvenia.arctiscompanion.util.CoroutineDispatcherProvider
import com.belvenia.arctiscompanion.util.CoroutineDispatcherProviderImpl
import com.belvenia.arctiscompanion.util.CoroutineScopeProvider
import com.belvenia.arctiscompanion.util.CoroutineScopeProviderImpl

import dagger.Module
import dagger.Provides

@Module
internal class UtilModule {
    @Provides
    fun provideTimerProvider(): TimerProvider {
        return TimerProviderImpl()
    }

    @Provides
    fun provideCoroutineScopeUtil(): CoroutineScopeProvider {
        return CoroutineScopeProviderImpl()
    }

    @Provides
    fun provideCoroutineDispatcherProvider(): CoroutineDispatcherProvider {
        return CoroutineDispatcherProviderImpl()
    }
}
