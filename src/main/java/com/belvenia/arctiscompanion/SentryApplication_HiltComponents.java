/*
 * Declares the Dagger component tree Hilt uses here: a singleton root and nested subcomponents for
 * activity-retained state, activities, view models, fragments, views and services. Each link is
 * made by a builder module at the end that names one subcomponent and binds its Builder to Hilt's
 * generic builder type; the component that installs that module becomes the parent. The tree is
 * SingletonC over ActivityRetainedC and ServiceC, ActivityRetainedC over ActivityC and ViewModelC,
 * ActivityC over FragmentC and ViewC, and FragmentC over ViewWithFragmentC. Each component
 * implements the injector interfaces of the classes it fills and the entry points used to reach
 * child builders.
 */
package com.belvenia.arctiscompanion;

import com.belvenia.arctiscompanion.activities.BluetoothActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.BluetoothDisabledActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.CommandTestActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.ConnectDeviceSelectionActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.DeviceActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.DeviceConnectionActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.GameBudsActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.MainActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.Nova3Activity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.Nova5Activity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.Nova7Activity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.NovaEliteActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.PairingTutorialActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.PermissionDeniedActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.PermissionsActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.activities.VolumeLimiterModalActivity_GeneratedInjector;
import com.belvenia.arctiscompanion.device_registration.DeviceRegistrationModule;
import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyServiceModule;
import com.belvenia.arctiscompanion.fragments.cards.audioModeFragment.AudioModeFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EQPresetFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EqualizerFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.devices.deviceSelection.DeviceSelectionFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.devices.gameBuds.GameBudsDeviceSettingsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.devices.nova3.Nova3DeviceSettingsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.devices.nova5.Nova5DeviceSettingsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.devices.nova7.Nova7BluetoothCallOptionsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.devices.nova7.Nova7DeviceSettingsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.devices.nova7.Nova7PowerOptionsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.devices.novaElite.NovaEliteBluetoothCallOptionsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.devices.novaElite.NovaEliteDeviceSettingsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.appaboutfragment.AppAboutFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.bluetoothdefaultfragment.BluetoothDefaultFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.buttonControlsFragment.ButtonControlsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.deviceConnections.DeviceConnectionsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment.FirmwareVersionsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment.InactivityTimerFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.poweroptionsfragment.PowerOptionsFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.privacyfragment.PrivacyFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.resetfragment.ResetFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.fragments.settings.wearsensefragment.WearSenseFragment_GeneratedInjector;
import com.belvenia.arctiscompanion.services.analytics.AnalyticsModule;
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentModule;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigModule;
import com.belvenia.arctiscompanion.services.appIDs.AppIDsServiceModule;
import com.belvenia.arctiscompanion.services.appMetadata.AppMetadataServiceModule;
import com.belvenia.arctiscompanion.services.appReview.AppReviewServiceModule;
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothCommunicationModule;
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothDeviceManagerService_BluetoothBroadcastReceiver_GeneratedInjector;
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothDeviceManagerService_GeneratedInjector;
import com.belvenia.arctiscompanion.services.bluetooth.rtkCore.RTKCoreInitializationServiceModule;
import com.belvenia.arctiscompanion.services.connectedDeviceManager.ConnectedDeviceManagerServiceModule;
import com.belvenia.arctiscompanion.services.connectedDevices.ConnectedDevicesServiceModule;
import com.belvenia.arctiscompanion.services.database.DatabaseModule;
import com.belvenia.arctiscompanion.services.database.RoomDatabaseModule;
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataRepositoryModule;
import com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsRepositoryModule;
import com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesRepositoryModule;
import com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataRepositoryModule;
import com.belvenia.arctiscompanion.services.database.devices.DevicesRepositoryModule;
import com.belvenia.arctiscompanion.services.database.presets.EQPresetsRepositoryModule;
import com.belvenia.arctiscompanion.services.deviceMetadata.DeviceMetadataServiceModule;
import com.belvenia.arctiscompanion.services.devices.DevicesServiceModule;
import com.belvenia.arctiscompanion.services.devices.di.LegacyDevicesDeviceRegistration;
import com.belvenia.arctiscompanion.services.eqPresets.EQPresetsServiceModule;
import com.belvenia.arctiscompanion.services.lifecycle.LifecycleServiceModule;
import com.belvenia.arctiscompanion.services.log.LoggingModule;
import com.belvenia.arctiscompanion.services.privacyService.PrivacyServiceModule;
import com.belvenia.arctiscompanion.services.util.UtilModule;
import com.belvenia.arctiscompanion.viewmodels.AppAboutFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.BluetoothDefaultFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.DeviceConnectionActivityViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.FirmwareVersionsFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.InactivityTimerFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.Nova3ViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.Nova5ViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.PowerOptionsFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.PrivacyFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.ResetFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.SettingsBottomSheetFragmentViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules, which are referred to as
 * SentryApplication_HiltComponents.SingletonC and so on.
 */
public final class SentryApplication_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated; no nested type needs an outer instance,
   * since each is a static class or an interface.
   */
  private SentryApplication_HiltComponents() {
  }

  /**
   * Innermost component, for views that sit inside a fragment. It installs no modules and injects
   * no classes of its own, so every binding it offers comes from FragmentC and the components
   * above it. It is reachable only through ViewWithFragmentCBuilderModule, which FragmentC
   * installs.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component. Each of the twenty-three _GeneratedInjector interfaces adds the inject
   * method for one fragment class, so a fragment left off this list has no inject method in this
   * component. Installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child, and
   * ViewWithFragmentComponentBuilderEntryPoint exposes that builder so views created inside a
   * fragment can get their component. FragmentEntryPoint supplies the default view model factories
   * for fragments.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AudioModeFragment_GeneratedInjector,
      EQPresetFragment_GeneratedInjector,
      EqualizerFragment_GeneratedInjector,
      DeviceSelectionFragment_GeneratedInjector,
      GameBudsDeviceSettingsFragment_GeneratedInjector,
      Nova3DeviceSettingsFragment_GeneratedInjector,
      Nova5DeviceSettingsFragment_GeneratedInjector,
      Nova7BluetoothCallOptionsFragment_GeneratedInjector,
      Nova7DeviceSettingsFragment_GeneratedInjector,
      Nova7PowerOptionsFragment_GeneratedInjector,
      NovaEliteBluetoothCallOptionsFragment_GeneratedInjector,
      NovaEliteDeviceSettingsFragment_GeneratedInjector,
      AppAboutFragment_GeneratedInjector,
      BluetoothDefaultFragment_GeneratedInjector,
      ButtonControlsFragment_GeneratedInjector,
      DeviceConnectionsFragment_GeneratedInjector,
      FirmwareVersionsFragment_GeneratedInjector,
      InactivityTimerFragment_GeneratedInjector,
      PowerOptionsFragment_GeneratedInjector,
      PrivacyFragment_GeneratedInjector,
      ResetFragment_GeneratedInjector,
      SettingsBottomSheetFragment_GeneratedInjector,
      WearSenseFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule, which ActivityC installs, so a
     * fragment obtains this builder from its activity's component.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views attached to an activity rather than a fragment; like ViewWithFragmentC it
   * has no modules or injectors, so it only exposes the bindings of ActivityC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached from ActivityC through ViewCBuilderModule and ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component built per view model. Each BindsModule here has a matching KeyModule in
   * ActivityRetainedC; both halves of a view model's _HiltModules pair must be listed, one in each
   * component, for HiltViewModelFactory to recognise and build it. The two lists cover the same
   * fifteen view models. HiltWrapper_HiltViewModelFactory_ViewModelModule and
   * ViewModelFactoriesEntryPoint let the factory read the assembled view model providers from this
   * component.
   */
  @Subcomponent(
      modules = {
          AppAboutFragmentViewModel_HiltModules.BindsModule.class,
          BluetoothDefaultFragmentViewModel_HiltModules.BindsModule.class,
          DeviceConnectionActivityViewModel_HiltModules.BindsModule.class,
          EQPresetFragmentViewModel_HiltModules.BindsModule.class,
          FirmwareVersionsFragmentViewModel_HiltModules.BindsModule.class,
          GameBudsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InactivityTimerFragmentViewModel_HiltModules.BindsModule.class,
          Nova3ViewModel_HiltModules.BindsModule.class,
          Nova5ViewModel_HiltModules.BindsModule.class,
          Nova7ActivityViewModel_HiltModules.BindsModule.class,
          NovaEliteActivityViewModel_HiltModules.BindsModule.class,
          PowerOptionsFragmentViewModel_HiltModules.BindsModule.class,
          PrivacyFragmentViewModel_HiltModules.BindsModule.class,
          ResetFragmentViewModel_HiltModules.BindsModule.class,
          SettingsBottomSheetFragmentViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which ActivityRetainedC
    // installs, so each view model component draws on retained-scope bindings rather than on any
    // single activity's component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component. The sixteen _GeneratedInjector interfaces each add the inject method
   * for one activity. FragmentCBuilderModule and ViewCBuilderModule make FragmentC and ViewC its
   * children, and the matching builder entry points let FragmentComponentManager and
   * ViewComponentManager fetch those builders from an activity's component. The activity module
   * and the DefaultViewModelFactories module, with their entry points, provide the activity-level
   * bindings Hilt's view model factory setup reads.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements BluetoothActivity_GeneratedInjector,
      BluetoothDisabledActivity_GeneratedInjector,
      CommandTestActivity_GeneratedInjector,
      ConnectDeviceSelectionActivity_GeneratedInjector,
      DeviceActivity_GeneratedInjector,
      DeviceConnectionActivity_GeneratedInjector,
      GameBudsActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      Nova3Activity_GeneratedInjector,
      Nova5Activity_GeneratedInjector,
      Nova7Activity_GeneratedInjector,
      NovaEliteActivity_GeneratedInjector,
      PairingTutorialActivity_GeneratedInjector,
      PermissionDeniedActivity_GeneratedInjector,
      PermissionsActivity_GeneratedInjector,
      VolumeLimiterModalActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager obtains this through ActivityComponentBuilderEntryPoint on
    // ActivityRetainedC, after ActivityCBuilderModule binds it to ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component retained across an activity's configuration changes. It parents ActivityC and
   * ViewModelC through their builder modules, holds the KeyModule half of each view model pair,
   * and installs the lifecycle and SavedStateHandle modules so retained-scope code and view models
   * can reach those objects. AppModuleNavigationModule is installed here too, so its bindings are
   * visible to activities, fragments, views and view models but not to ServiceC or SingletonC.
   */
  @Subcomponent(
      modules = {
          AppAboutFragmentViewModel_HiltModules.KeyModule.class,
          AppModuleNavigationModule.class,
          BluetoothDefaultFragmentViewModel_HiltModules.KeyModule.class,
          DeviceConnectionActivityViewModel_HiltModules.KeyModule.class,
          EQPresetFragmentViewModel_HiltModules.KeyModule.class,
          FirmwareVersionsFragmentViewModel_HiltModules.KeyModule.class,
          GameBudsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          InactivityTimerFragmentViewModel_HiltModules.KeyModule.class,
          Nova3ViewModel_HiltModules.KeyModule.class,
          Nova5ViewModel_HiltModules.KeyModule.class,
          Nova7ActivityViewModel_HiltModules.KeyModule.class,
          NovaEliteActivityViewModel_HiltModules.KeyModule.class,
          PowerOptionsFragmentViewModel_HiltModules.KeyModule.class,
          PrivacyFragmentViewModel_HiltModules.KeyModule.class,
          ResetFragmentViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          SettingsBottomSheetFragmentViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained from SingletonC through the retained-component builder entry point, after
    // ActivityRetainedCBuilderModule binds it to ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service component, a child of SingletonC through ServiceCBuilderModule. It installs no
   * modules, so BluetoothDeviceManagerService, the only service it injects, can use only
   * singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements BluetoothDeviceManagerService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Reached through ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AnalyticsModule.class,
          AndroidEnvironmentModule.class,
          AppConfigModule.class,
          AppIDsServiceModule.class,
          AppMetadataRepositoryModule.class,
          AppMetadataServiceModule.class,
          AppReviewServiceModule.class,
          AppSettingsRepositoryModule.class,
          ApplicationContextModule.class,
          BluetoothCommunicationModule.class,
          ConnectedDeviceManagerServiceModule.class,
          ConnectedDevicesRepositoryModule.class,
          ConnectedDevicesServiceModule.class,
          DatabaseModule.class,
          DeviceMetadataRepositoryModule.class,
          DeviceMetadataServiceModule.class,
          DeviceRegistrationModule.class,
          DevicesRepositoryModule.class,
          DevicesServiceModule.class,
          EQPresetsRepositoryModule.class,
          EQPresetsServiceModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LegacyDevicesDeviceRegistration.class,
          LifecycleServiceModule.class,
          LoggingModule.class,
          NPSSurveyServiceModule.class,
          PrivacyServiceModule.class,
          RTKCoreInitializationServiceModule.class,
          RoomDatabaseModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          UtilModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements SentryApplication_GeneratedInjector,
      BluetoothDeviceManagerService_BluetoothBroadcastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Binding is by type alone, so a component can install only one module that binds a given
     * generic builder type; a second would be a duplicate binding.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC a per-activity child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC alongside FragmentCBuilderModule, so activity-level views and fragments
   * share one parent.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so view model components sit under the
   * retained component.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making each activity component a child of the retained one.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC; the only link from the root to the activity side of the tree.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, giving services a branch of their own beside ActivityRetainedC.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
