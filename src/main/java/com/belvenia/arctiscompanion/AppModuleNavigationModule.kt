/*
 * Registers the EQ preset list screen with a Navigation 3 entry provider by adding an installer
 * lambda to a Hilt singleton-scoped set. When the screen is shown, it gets the destination's
 * peripheral, a Hilt-provided view model and a back action that goes through the injected
 * Navigator.
 */
package com.belvenia.arctiscompanion

import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation3.runtime.EntryProviderScope
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EQPresetList
import com.belvenia.arctiscompanion.navigation.AppDestinations
import com.belvenia.arctiscompanion.navigation.Navigator
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module
@InstallIn(SingletonComponent::class)
object AppModuleNavigationModule {
    @Provides
    @IntoSet
    fun provideEntryProviderInstaller(
        navigator: Navigator
    ): EntryProviderScope<Any>.() -> Unit = {
        entry<AppDestinations.EQPresetList> {
            // The view model is resolved inside the entry content, so it is created when the
            // destination is composed, not when the installer is provided.
            val fragmentVm = hiltViewModel<EQPresetFragmentViewModel>()
            EQPresetList(
                eqPresetPeripheral = it.eqPresetPeripheral,
                viewModel = fragmentVm,
                onBackClick = { navigator.goBack() },
            )
        }
    }
}
