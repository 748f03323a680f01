/*
 * Builds the app's dependency graph for Dagger Hilt: a builder gathers modules, and a singleton
 * component plus nested activity-retained, activity, fragment, view, view-model and service
 * components hand objects to the Android classes that ask for them. Each child component keeps
 * references to its ancestors and reaches shared services through the singleton component's
 * fields. Services that must exist once sit behind DoubleCheck-wrapped switching providers, whose
 * get() picks a factory by integer id and builds on first use. Everything else comes from private
 * methods that construct a new object on every call. Activities, fragments, the application and a
 * broadcast receiver get their fields through member injectors, and view models are created from
 * maps keyed by class name.
 */
package com.belvenia.arctiscompanion;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.belvenia.arctiscompanion.activities.BluetoothActivity;
import com.belvenia.arctiscompanion.activities.BluetoothDisabledActivity;
import com.belvenia.arctiscompanion.activities.BluetoothDisabledActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.CommandTestActivity;
import com.belvenia.arctiscompanion.activities.CommandTestActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.ConnectDeviceSelectionActivity;
import com.belvenia.arctiscompanion.activities.ConnectDeviceSelectionActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.DeviceActivity;
import com.belvenia.arctiscompanion.activities.DeviceActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.DeviceConnectionActivity;
import com.belvenia.arctiscompanion.activities.DeviceConnectionActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.GameBudsActivity;
import com.belvenia.arctiscompanion.activities.GameBudsActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.MainActivity;
import com.belvenia.arctiscompanion.activities.MainActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.Nova3Activity;
import com.belvenia.arctiscompanion.activities.Nova3Activity_MembersInjector;
import com.belvenia.arctiscompanion.activities.Nova5Activity;
import com.belvenia.arctiscompanion.activities.Nova5Activity_MembersInjector;
import com.belvenia.arctiscompanion.activities.Nova7Activity;
import com.belvenia.arctiscompanion.activities.Nova7Activity_MembersInjector;
import com.belvenia.arctiscompanion.activities.NovaEliteActivity;
import com.belvenia.arctiscompanion.activities.NovaEliteActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.PairingTutorialActivity;
import com.belvenia.arctiscompanion.activities.PairingTutorialActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.PermissionDeniedActivity;
import com.belvenia.arctiscompanion.activities.PermissionDeniedActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.PermissionsActivity;
import com.belvenia.arctiscompanion.activities.PermissionsActivity_MembersInjector;
import com.belvenia.arctiscompanion.activities.VolumeLimiterModalActivity;
import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.device_registration.ConnectedDeviceManagerService;
import com.belvenia.arctiscompanion.device_registration.DeviceRegistrationModule_Companion_ProvideSupportedDevicesProviderFactory;
import com.belvenia.arctiscompanion.device_registration.SupportedDevice;
import com.belvenia.arctiscompanion.device_registration.SupportedDevicesProvider;
import com.belvenia.arctiscompanion.eq_presets.EQPresetsService;
import com.belvenia.arctiscompanion.featurenpssurvey.services.NPSSurveyServiceImpl;
import com.belvenia.arctiscompanion.fragments.cards.audioModeFragment.AudioModeFragment;
import com.belvenia.arctiscompanion.fragments.cards.audioModeFragment.AudioModeFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EQPresetFragment;
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EQPresetFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EqualizerFragment;
import com.belvenia.arctiscompanion.fragments.cards.equalizerfragment.EqualizerFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.devices.deviceSelection.DeviceSelectionFragment;
import com.belvenia.arctiscompanion.fragments.devices.deviceSelection.DeviceSelectionFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.devices.gameBuds.GameBudsDeviceSettingsFragment;
import com.belvenia.arctiscompanion.fragments.devices.gameBuds.GameBudsDeviceSettingsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.devices.nova3.Nova3DeviceSettingsFragment;
import com.belvenia.arctiscompanion.fragments.devices.nova3.Nova3DeviceSettingsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.devices.nova5.Nova5DeviceSettingsFragment;
import com.belvenia.arctiscompanion.fragments.devices.nova5.Nova5DeviceSettingsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.devices.nova7.Nova7BluetoothCallOptionsFragment;
import com.belvenia.arctiscompanion.fragments.devices.nova7.Nova7BluetoothCallOptionsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.devices.nova7.Nova7DeviceSettingsFragment;
import com.belvenia.arctiscompanion.fragments.devices.nova7.Nova7DeviceSettingsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.devices.nova7.Nova7PowerOptionsFragment;
import com.belvenia.arctiscompanion.fragments.devices.nova7.Nova7PowerOptionsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.devices.novaElite.NovaEliteBluetoothCallOptionsFragment;
import com.belvenia.arctiscompanion.fragments.devices.novaElite.NovaEliteBluetoothCallOptionsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.devices.novaElite.NovaEliteDeviceSettingsFragment;
import com.belvenia.arctiscompanion.fragments.devices.novaElite.NovaEliteDeviceSettingsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.settings.appaboutfragment.AppAboutFragment;
import com.belvenia.arctiscompanion.fragments.settings.appaboutfragment.AppAboutFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.settings.bluetoothdefaultfragment.BluetoothDefaultFragment;
import com.belvenia.arctiscompanion.fragments.settings.bluetoothdefaultfragment.BluetoothDefaultFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.settings.buttonControlsFragment.ButtonControlsFragment;
import com.belvenia.arctiscompanion.fragments.settings.buttonControlsFragment.ButtonControlsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.settings.deviceConnections.DeviceConnectionsFragment;
import com.belvenia.arctiscompanion.fragments.settings.deviceConnections.DeviceConnectionsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment.FirmwareVersionsFragment;
import com.belvenia.arctiscompanion.fragments.settings.firmwareversionsfragment.FirmwareVersionsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment.InactivityTimerFragment;
import com.belvenia.arctiscompanion.fragments.settings.inactivitytimerfragment.InactivityTimerFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.settings.poweroptionsfragment.PowerOptionsFragment;
import com.belvenia.arctiscompanion.fragments.settings.poweroptionsfragment.PowerOptionsFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.settings.privacyfragment.PrivacyFragment;
import com.belvenia.arctiscompanion.fragments.settings.privacyfragment.PrivacyFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.settings.resetfragment.ResetFragment;
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment;
import com.belvenia.arctiscompanion.fragments.settings.settingsbottomsheetfragment.SettingsBottomSheetFragment_MembersInjector;
import com.belvenia.arctiscompanion.fragments.settings.wearsensefragment.WearSenseFragment;
import com.belvenia.arctiscompanion.fragments.settings.wearsensefragment.WearSenseFragment_MembersInjector;
import com.belvenia.arctiscompanion.services.analytics.AnalyticsModule;
import com.belvenia.arctiscompanion.services.analytics.AnalyticsModule_ProvideAnalyticsServiceFactory;
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentModule;
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentModule_ProvideAndroidEnvrionmentModuleFactory;
import com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigModule;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigModule_ProvideApplicationConfigServiceFactory;
import com.belvenia.arctiscompanion.services.appConfig.AppConfigService;
import com.belvenia.arctiscompanion.services.appIDs.AppIDsService;
import com.belvenia.arctiscompanion.services.appIDs.AppIDsServiceModule;
import com.belvenia.arctiscompanion.services.appIDs.AppIDsServiceModule_ProvideAppIDsServiceFactory;
import com.belvenia.arctiscompanion.services.appMetadata.AppMetadataService;
import com.belvenia.arctiscompanion.services.appMetadata.AppMetadataServiceModule;
import com.belvenia.arctiscompanion.services.appMetadata.AppMetadataServiceModule_ProvideAppMetadataServiceFactory;
import com.belvenia.arctiscompanion.services.appReview.AppReviewService;
import com.belvenia.arctiscompanion.services.appReview.AppReviewServiceModule;
import com.belvenia.arctiscompanion.services.appReview.AppReviewServiceModule_ProvideAppReviewServiceFactory;
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothDeviceManagerService;
import com.belvenia.arctiscompanion.services.bluetooth.BluetoothDeviceManagerService_BluetoothBroadcastReceiver_MembersInjector;
import com.belvenia.arctiscompanion.services.bluetooth.airoha.AirohaClientFactoryImpl;
import com.belvenia.arctiscompanion.services.bluetooth.devices.GameBudsBTServiceFactory;
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova3BTServiceFactory;
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova5BTServiceFactory;
import com.belvenia.arctiscompanion.services.bluetooth.devices.Nova7BTServiceFactory;
import com.belvenia.arctiscompanion.services.bluetooth.devices.NovaEliteBTServiceFactory;
import com.belvenia.arctiscompanion.services.bluetooth.qualcomm.QualcommGaiaClientFactoryImpl;
import com.belvenia.arctiscompanion.services.bluetooth.rtkCore.RTKCoreInitializationService;
import com.belvenia.arctiscompanion.services.bluetooth.rtkCore.RTKCoreInitializationServiceModule;
import com.belvenia.arctiscompanion.services.bluetooth.rtkCore.RTKCoreInitializationServiceModule_ProvideRTKCoreServiceFactory;
import com.belvenia.arctiscompanion.services.connectedDeviceManager.ConnectedDeviceManagerServiceImpl;
import com.belvenia.arctiscompanion.services.connectedDevices.ConnectedDevicesServiceImpl;
import com.belvenia.arctiscompanion.services.database.DatabaseModule;
import com.belvenia.arctiscompanion.services.database.DatabaseModule_ProvideDatabaseServiceFactory;
import com.belvenia.arctiscompanion.services.database.DatabaseService;
import com.belvenia.arctiscompanion.services.database.RoomDatabaseConfig;
import com.belvenia.arctiscompanion.services.database.RoomDatabaseModule;
import com.belvenia.arctiscompanion.services.database.RoomDatabaseModule_ProvideRoomDatabaseConfigFactory;
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataRepository;
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataRepositoryModule;
import com.belvenia.arctiscompanion.services.database.appMetadata.AppMetadataRepositoryModule_ProvideAppMetadataRepositoryFactory;
import com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsRepository;
import com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsRepositoryModule;
import com.belvenia.arctiscompanion.services.database.appSettings.AppSettingsRepositoryModule_ProvideAppSettingsRepositoryFactory;
import com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesRepository;
import com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesRepositoryModule;
import com.belvenia.arctiscompanion.services.database.connectedDevices.ConnectedDevicesRepositoryModule_ProvideConnectedDevicesRepositoryFactory;
import com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataRepository;
import com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataRepositoryModule;
import com.belvenia.arctiscompanion.services.database.deviceMetadata.DeviceMetadataRepositoryModule_ProvideDeviceMetadataRepositoryFactory;
import com.belvenia.arctiscompanion.services.database.devices.DevicesRepository;
import com.belvenia.arctiscompanion.services.database.devices.DevicesRepositoryModule;
import com.belvenia.arctiscompanion.services.database.devices.DevicesRepositoryModule_ProvideDevicesRepositoryFactory;
import com.belvenia.arctiscompanion.services.database.presets.EQPresetsRepository;
import com.belvenia.arctiscompanion.services.database.presets.EQPresetsRepositoryModule;
import com.belvenia.arctiscompanion.services.database.presets.EQPresetsRepositoryModule_ProvideEQPresetsRepositoryFactory;
import com.belvenia.arctiscompanion.services.deviceMetadata.DeviceMetadataServiceImpl;
import com.belvenia.arctiscompanion.services.devices.DevicesServiceImpl;
import com.belvenia.arctiscompanion.services.devices.FirmwareVersionUtilImpl;
import com.belvenia.arctiscompanion.services.devices.di.LegacyDevicesDeviceRegistration;
import com.belvenia.arctiscompanion.services.devices.di.LegacyDevicesDeviceRegistration_RegisterGameBudsFactory;
import com.belvenia.arctiscompanion.services.devices.di.LegacyDevicesDeviceRegistration_RegisterNova3Factory;
import com.belvenia.arctiscompanion.services.devices.di.LegacyDevicesDeviceRegistration_RegisterNova5Factory;
import com.belvenia.arctiscompanion.services.devices.di.LegacyDevicesDeviceRegistration_RegisterNova7Factory;
import com.belvenia.arctiscompanion.services.devices.di.LegacyDevicesDeviceRegistration_RegisterNovaEliteFactory;
import com.belvenia.arctiscompanion.services.eqPresets.EQPresetsServiceModule;
import com.belvenia.arctiscompanion.services.eqPresets.EQPresetsServiceModule_ProvideEQPresetsServiceFactory;
import com.belvenia.arctiscompanion.services.lifecycle.LifecycleService;
import com.belvenia.arctiscompanion.services.lifecycle.LifecycleServiceModule;
import com.belvenia.arctiscompanion.services.lifecycle.LifecycleServiceModule_ProvideLifecycleServiceFactory;
import com.belvenia.arctiscompanion.services.log.LoggingModule;
import com.belvenia.arctiscompanion.services.log.LoggingModule_ProvideLoggingServiceFactory;
import com.belvenia.arctiscompanion.services.privacyService.PrivacyService;
import com.belvenia.arctiscompanion.services.privacyService.PrivacyServiceModule;
import com.belvenia.arctiscompanion.services.privacyService.PrivacyServiceModule_ProvidePrivacyServiceFactory;
import com.belvenia.arctiscompanion.services.util.UtilModule;
import com.belvenia.arctiscompanion.services.util.UtilModule_ProvideCoroutineDispatcherProviderFactory;
import com.belvenia.arctiscompanion.services.util.UtilModule_ProvideCoroutineScopeUtilFactory;
import com.belvenia.arctiscompanion.services.util.UtilModule_ProvideTimerProviderFactory;
import com.belvenia.arctiscompanion.util.log.LoggingService;
import com.belvenia.arctiscompanion.viewmodels.AppAboutFragmentViewModel;
import com.belvenia.arctiscompanion.viewmodels.AppAboutFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.BluetoothDefaultFragmentViewModel;
import com.belvenia.arctiscompanion.viewmodels.BluetoothDefaultFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.DeviceConnectionActivityViewModel;
import com.belvenia.arctiscompanion.viewmodels.DeviceConnectionActivityViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel;
import com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.FirmwareVersionsFragmentViewModel;
import com.belvenia.arctiscompanion.viewmodels.FirmwareVersionsFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel;
import com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.InactivityTimerFragmentViewModel;
import com.belvenia.arctiscompanion.viewmodels.InactivityTimerFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.Nova3ViewModel;
import com.belvenia.arctiscompanion.viewmodels.Nova3ViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.Nova5ViewModel;
import com.belvenia.arctiscompanion.viewmodels.Nova5ViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel;
import com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel;
import com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.PowerOptionsFragmentViewModel;
import com.belvenia.arctiscompanion.viewmodels.PowerOptionsFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.PrivacyFragmentViewModel;
import com.belvenia.arctiscompanion.viewmodels.PrivacyFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.ResetFragmentViewModel;
import com.belvenia.arctiscompanion.viewmodels.ResetFragmentViewModel_HiltModules;
import com.belvenia.arctiscompanion.viewmodels.SettingsBottomSheetFragmentViewModel;
import com.belvenia.arctiscompanion.viewmodels.SettingsBottomSheetFragmentViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The raw and unchecked suppressions cover the untyped Provider casts made when the
 * connected-device manager's implementation provider is wrapped as its interface type and when
 * typed view-model providers are put into a map of Provider<ViewModel>. The two Kotlin entries
 * silence warnings about calling Kotlin declarations marked internal from Java.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSentryApplication_HiltComponents_SingletonC {
  // Private, so the outer class is never instantiated and serves only as a namespace for the
  // component classes; every graph starts from builder().
  private DaggerSentryApplication_HiltComponents_SingletonC() {
  }

  // Each call returns an independent Builder, so two graphs built from two builders share no
  // modules and no cached singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Collects one instance per module before the graph is built. Every module except
  // ApplicationContextModule may be left unset, and build() then creates it with its no-argument
  // constructor. Setters can be called in any order and more than once; the last value stored
  // wins.
  public static final class Builder {
    /**
     * Each module field stays null until its setter runs or build() fills in a default, and null
     * is the only signal build() uses to decide whether a default is needed.
     */
    private AnalyticsModule analyticsModule;

    private AndroidEnvironmentModule androidEnvironmentModule;

    private AppConfigModule appConfigModule;

    private AppIDsServiceModule appIDsServiceModule;

    private AppMetadataRepositoryModule appMetadataRepositoryModule;

    private AppMetadataServiceModule appMetadataServiceModule;

    private AppReviewServiceModule appReviewServiceModule;

    private AppSettingsRepositoryModule appSettingsRepositoryModule;

    /**
     * The one module with no default: build() refuses to continue while this is still null,
     * because the application context it holds feeds the analytics, device factories, view models
     * and every other context-taking factory below.
     */
    private ApplicationContextModule applicationContextModule;

    private ConnectedDevicesRepositoryModule connectedDevicesRepositoryModule;

    private DatabaseModule databaseModule;

    private DeviceMetadataRepositoryModule deviceMetadataRepositoryModule;

    private DevicesRepositoryModule devicesRepositoryModule;

    private EQPresetsRepositoryModule eQPresetsRepositoryModule;

    private EQPresetsServiceModule eQPresetsServiceModule;

    /**
     * Held and defaulted exactly like a module; the five device registration calls in
     * SingletonCImpl pass this object into their factories when the supported-device set is
     * assembled.
     */
    private LegacyDevicesDeviceRegistration legacyDevicesDeviceRegistration;

    private LifecycleServiceModule lifecycleServiceModule;

    private LoggingModule loggingModule;

    private PrivacyServiceModule privacyServiceModule;

    private RTKCoreInitializationServiceModule rTKCoreInitializationServiceModule;

    private RoomDatabaseModule roomDatabaseModule;

    /**
     * UtilModule supplies the coroutine-scope helper, the coroutine dispatcher provider and the
     * timer provider; none of those are cached in this graph, so the module is asked again on
     * every use.
     */
    private UtilModule utilModule;

    /**
     * Private so that a builder is only ever obtained through builder().
     */
    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException at once on a null argument, so a null can never
     * sit in a field and be mistaken by build() for an unset module that needs a default.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * A supplied instance replaces the default for this graph, and every later request for the
     * environment service runs through whatever module object ends up stored here.
     */
    public Builder androidEnvironmentModule(AndroidEnvironmentModule androidEnvironmentModule) {
      this.androidEnvironmentModule = Preconditions.checkNotNull(androidEnvironmentModule);
      return this;
    }

    /**
     * The app-config module is the root of the logging and database chain, so a replacement passed
     * here changes what every service built on app config receives.
     */
    public Builder appConfigModule(AppConfigModule appConfigModule) {
      this.appConfigModule = Preconditions.checkNotNull(appConfigModule);
      return this;
    }

    public Builder appIDsServiceModule(AppIDsServiceModule appIDsServiceModule) {
      this.appIDsServiceModule = Preconditions.checkNotNull(appIDsServiceModule);
      return this;
    }

    public Builder appMetadataRepositoryModule(
        AppMetadataRepositoryModule appMetadataRepositoryModule) {
      this.appMetadataRepositoryModule = Preconditions.checkNotNull(appMetadataRepositoryModule);
      return this;
    }

    public Builder appMetadataServiceModule(AppMetadataServiceModule appMetadataServiceModule) {
      this.appMetadataServiceModule = Preconditions.checkNotNull(appMetadataServiceModule);
      return this;
    }

    public Builder appReviewServiceModule(AppReviewServiceModule appReviewServiceModule) {
      this.appReviewServiceModule = Preconditions.checkNotNull(appReviewServiceModule);
      return this;
    }

    public Builder appSettingsRepositoryModule(
        AppSettingsRepositoryModule appSettingsRepositoryModule) {
      this.appSettingsRepositoryModule = Preconditions.checkNotNull(appSettingsRepositoryModule);
      return this;
    }

    /**
     * This is the setter callers cannot skip; build() throws if it was never called, and no other
     * setter carries that requirement.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder connectedDevicesRepositoryModule(
        ConnectedDevicesRepositoryModule connectedDevicesRepositoryModule) {
      this.connectedDevicesRepositoryModule = Preconditions.checkNotNull(connectedDevicesRepositoryModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder deviceMetadataRepositoryModule(
        DeviceMetadataRepositoryModule deviceMetadataRepositoryModule) {
      this.deviceMetadataRepositoryModule = Preconditions.checkNotNull(deviceMetadataRepositoryModule);
      return this;
    }

    public Builder devicesRepositoryModule(DevicesRepositoryModule devicesRepositoryModule) {
      this.devicesRepositoryModule = Preconditions.checkNotNull(devicesRepositoryModule);
      return this;
    }

    public Builder eQPresetsRepositoryModule(EQPresetsRepositoryModule eQPresetsRepositoryModule) {
      this.eQPresetsRepositoryModule = Preconditions.checkNotNull(eQPresetsRepositoryModule);
      return this;
    }

    public Builder eQPresetsServiceModule(EQPresetsServiceModule eQPresetsServiceModule) {
      this.eQPresetsServiceModule = Preconditions.checkNotNull(eQPresetsServiceModule);
      return this;
    }

    /**
     * Accepts the registration object used by the five register calls; like the modules, a null
     * here throws instead of falling back to the default.
     */
    public Builder legacyDevicesDeviceRegistration(
        LegacyDevicesDeviceRegistration legacyDevicesDeviceRegistration) {
      this.legacyDevicesDeviceRegistration = Preconditions.checkNotNull(legacyDevicesDeviceRegistration);
      return this;
    }

    public Builder lifecycleServiceModule(LifecycleServiceModule lifecycleServiceModule) {
      this.lifecycleServiceModule = Preconditions.checkNotNull(lifecycleServiceModule);
      return this;
    }

    /**
     * A supplied logging module affects every fragment, activity, view model and service here,
     * since all of them take the single cached LoggingService it produces.
     */
    public Builder loggingModule(LoggingModule loggingModule) {
      this.loggingModule = Preconditions.checkNotNull(loggingModule);
      return this;
    }

    public Builder privacyServiceModule(PrivacyServiceModule privacyServiceModule) {
      this.privacyServiceModule = Preconditions.checkNotNull(privacyServiceModule);
      return this;
    }

    public Builder rTKCoreInitializationServiceModule(
        RTKCoreInitializationServiceModule rTKCoreInitializationServiceModule) {
      this.rTKCoreInitializationServiceModule = Preconditions.checkNotNull(rTKCoreInitializationServiceModule);
      return this;
    }

    /**
     * The Room module is only consulted when the database service is first built, so replacing it
     * after the graph exists has no effect on that graph.
     */
    public Builder roomDatabaseModule(RoomDatabaseModule roomDatabaseModule) {
      this.roomDatabaseModule = Preconditions.checkNotNull(roomDatabaseModule);
      return this;
    }

    public Builder utilModule(UtilModule utilModule) {
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }

    /**
     * Fills each still-null module with a default, checks the application context module, then
     * hands all twenty-two modules to SingletonCImpl. Calling build() twice on one builder reuses
     * the same module objects but yields two separate graphs, each with its own cached singletons,
     * because the caches live in SingletonCImpl and not in the modules.
     */
    public SentryApplication_HiltComponents.SingletonC build() {
      // Defaults are written back into the builder's own fields, so a second build() finds them
      // set and reuses the same module objects rather than creating more.
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (androidEnvironmentModule == null) {
        this.androidEnvironmentModule = new AndroidEnvironmentModule();
      }
      if (appConfigModule == null) {
        this.appConfigModule = new AppConfigModule();
      }
      if (appIDsServiceModule == null) {
        this.appIDsServiceModule = new AppIDsServiceModule();
      }
      if (appMetadataRepositoryModule == null) {
        this.appMetadataRepositoryModule = new AppMetadataRepositoryModule();
      }
      if (appMetadataServiceModule == null) {
        this.appMetadataServiceModule = new AppMetadataServiceModule();
      }
      if (appReviewServiceModule == null) {
        this.appReviewServiceModule = new AppReviewServiceModule();
      }
      if (appSettingsRepositoryModule == null) {
        this.appSettingsRepositoryModule = new AppSettingsRepositoryModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when
      // applicationContextModule(...) was never called. Because this check sits between the
      // defaulting steps, the modules above it have already been defaulted into the builder when
      // it fails.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (connectedDevicesRepositoryModule == null) {
        this.connectedDevicesRepositoryModule = new ConnectedDevicesRepositoryModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (deviceMetadataRepositoryModule == null) {
        this.deviceMetadataRepositoryModule = new DeviceMetadataRepositoryModule();
      }
      if (devicesRepositoryModule == null) {
        this.devicesRepositoryModule = new DevicesRepositoryModule();
      }
      if (eQPresetsRepositoryModule == null) {
        this.eQPresetsRepositoryModule = new EQPresetsRepositoryModule();
      }
      if (eQPresetsServiceModule == null) {
        this.eQPresetsServiceModule = new EQPresetsServiceModule();
      }
      if (legacyDevicesDeviceRegistration == null) {
        this.legacyDevicesDeviceRegistration = new LegacyDevicesDeviceRegistration();
      }
      if (lifecycleServiceModule == null) {
        this.lifecycleServiceModule = new LifecycleServiceModule();
      }
      if (loggingModule == null) {
        this.loggingModule = new LoggingModule();
      }
      if (privacyServiceModule == null) {
        this.privacyServiceModule = new PrivacyServiceModule();
      }
      if (rTKCoreInitializationServiceModule == null) {
        this.rTKCoreInitializationServiceModule = new RTKCoreInitializationServiceModule();
      }
      if (roomDatabaseModule == null) {
        this.roomDatabaseModule = new RoomDatabaseModule();
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      // Argument order here must match the SingletonCImpl constructor, which lists modules
      // alphabetically by type rather than in the field order above; since every module has a
      // distinct type, a swapped pair fails to compile instead of miswiring silently.
      return new SingletonCImpl(analyticsModule, androidEnvironmentModule, appConfigModule, appIDsServiceModule, appMetadataRepositoryModule, appMetadataServiceModule, appReviewServiceModule, appSettingsRepositoryModule, applicationContextModule, connectedDevicesRepositoryModule, databaseModule, deviceMetadataRepositoryModule, devicesRepositoryModule, eQPresetsRepositoryModule, eQPresetsServiceModule, legacyDevicesDeviceRegistration, lifecycleServiceModule, loggingModule, privacyServiceModule, rTKCoreInitializationServiceModule, roomDatabaseModule, utilModule);
    }
  }

  // Application-wide graph. It stores the modules, keeps one cache-backed provider for each
  // service that must exist only once, and defines private factory methods that build a new object
  // on every call for everything else. Child components receive this instance and reach shared
  // services through its provider fields.
  private static final class SingletonCImpl extends SentryApplication_HiltComponents.SingletonC {
    /**
     * Module fields are final and are read later, inside SwitchingProvider.get() and the factory
     * methods, so they must all be set before the first get(); the constructor assigns every one
     * before initialize() creates any provider.
     */
    private final ApplicationContextModule applicationContextModule;

    private final AppConfigModule appConfigModule;

    private final AppIDsServiceModule appIDsServiceModule;

    private final AppMetadataServiceModule appMetadataServiceModule;

    private final AndroidEnvironmentModule androidEnvironmentModule;

    private final LoggingModule loggingModule;

    private final AppMetadataRepositoryModule appMetadataRepositoryModule;

    private final DatabaseModule databaseModule;

    private final RoomDatabaseModule roomDatabaseModule;

    private final PrivacyServiceModule privacyServiceModule;

    private final AppSettingsRepositoryModule appSettingsRepositoryModule;

    private final EQPresetsRepositoryModule eQPresetsRepositoryModule;

    private final UtilModule utilModule;

    private final LifecycleServiceModule lifecycleServiceModule;

    private final EQPresetsServiceModule eQPresetsServiceModule;

    private final AnalyticsModule analyticsModule;

    private final AppReviewServiceModule appReviewServiceModule;

    private final DevicesRepositoryModule devicesRepositoryModule;

    private final DeviceMetadataRepositoryModule deviceMetadataRepositoryModule;

    private final RTKCoreInitializationServiceModule rTKCoreInitializationServiceModule;

    private final ConnectedDevicesRepositoryModule connectedDevicesRepositoryModule;

    private final LegacyDevicesDeviceRegistration legacyDevicesDeviceRegistration;

    /**
     * Instance field initializers run before the constructor body, so this self-reference is
     * already non-null when initialize() passes it into each SwitchingProvider and when builders
     * for child components are created.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field is assigned once in initialize() and wrapped by DoubleCheck, so its
     * first get() builds the service and every later call, from any thread, returns that same
     * object for the life of this graph.
     */
    private Provider<AppConfigService> provideApplicationConfigServiceProvider;

    private Provider<AppIDsService> provideAppIDsServiceProvider;

    private Provider<PrivacyService> providePrivacyServiceProvider;

    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<LoggingService> provideLoggingServiceProvider;

    /**
     * Declared with the interface type but backed by the implementation provider further down;
     * wrapping that provider here is what makes all users of the interface share one manager.
     */
    private Provider<ConnectedDeviceManagerService> provideConnectedDeviceManagerServiceProvider;

    private Provider<DatabaseService> provideDatabaseServiceProvider;

    private Provider<EQPresetsService> provideEQPresetsServiceProvider;

    private Provider<RTKCoreInitializationService> provideRTKCoreServiceProvider;

    private Provider<AppReviewService> provideAppReviewServiceProvider;

    /**
     * The field name keeps its misspelling from the module factory it calls; any reference to it
     * has to use the same spelling.
     */
    private Provider<AndroidEnvironmentService> provideAndroidEnvrionmentModuleProvider;

    /**
     * A bare switching provider for the concrete class: every direct get() on it would construct a
     * new ConnectedDeviceManagerServiceImpl, which is why all consumers in this graph go through
     * provideConnectedDeviceManagerServiceProvider instead.
     */
    private Provider<ConnectedDeviceManagerServiceImpl> connectedDeviceManagerServiceImplProvider;

    /**
     * Stores the modules and then sets up providers; no service is constructed here, so creating
     * the graph stays cheap and real work starts with the first injection that calls get().
     */
    private SingletonCImpl(AnalyticsModule analyticsModule,
        AndroidEnvironmentModule androidEnvironmentModule, AppConfigModule appConfigModule,
        AppIDsServiceModule appIDsServiceModule,
        AppMetadataRepositoryModule appMetadataRepositoryModule,
        AppMetadataServiceModule appMetadataServiceModule,
        AppReviewServiceModule appReviewServiceModule,
        AppSettingsRepositoryModule appSettingsRepositoryModule,
        ApplicationContextModule applicationContextModule,
        ConnectedDevicesRepositoryModule connectedDevicesRepositoryModule,
        DatabaseModule databaseModule, DeviceMetadataRepositoryModule deviceMetadataRepositoryModule,
        DevicesRepositoryModule devicesRepositoryModule,
        EQPresetsRepositoryModule eQPresetsRepositoryModule,
        EQPresetsServiceModule eQPresetsServiceModule,
        LegacyDevicesDeviceRegistration legacyDevicesDeviceRegistration,
        LifecycleServiceModule lifecycleServiceModule, LoggingModule loggingModule,
        PrivacyServiceModule privacyServiceModule,
        RTKCoreInitializationServiceModule rTKCoreInitializationServiceModule,
        RoomDatabaseModule roomDatabaseModule, UtilModule utilModule) {
      this.applicationContextModule = applicationContextModule;
      this.appConfigModule = appConfigModule;
      this.appIDsServiceModule = appIDsServiceModule;
      this.appMetadataServiceModule = appMetadataServiceModule;
      this.androidEnvironmentModule = androidEnvironmentModule;
      this.loggingModule = loggingModule;
      this.appMetadataRepositoryModule = appMetadataRepositoryModule;
      this.databaseModule = databaseModule;
      this.roomDatabaseModule = roomDatabaseModule;
      this.privacyServiceModule = privacyServiceModule;
      this.appSettingsRepositoryModule = appSettingsRepositoryModule;
      this.eQPresetsRepositoryModule = eQPresetsRepositoryModule;
      this.utilModule = utilModule;
      this.lifecycleServiceModule = lifecycleServiceModule;
      this.eQPresetsServiceModule = eQPresetsServiceModule;
      this.analyticsModule = analyticsModule;
      this.appReviewServiceModule = appReviewServiceModule;
      this.devicesRepositoryModule = devicesRepositoryModule;
      this.deviceMetadataRepositoryModule = deviceMetadataRepositoryModule;
      this.rTKCoreInitializationServiceModule = rTKCoreInitializationServiceModule;
      this.connectedDevicesRepositoryModule = connectedDevicesRepositoryModule;
      this.legacyDevicesDeviceRegistration = legacyDevicesDeviceRegistration;


      // Runs last so that every module field above is already assigned before any provider exists
      // that could read one.
      initialize(analyticsModule, androidEnvironmentModule, appConfigModule, appIDsServiceModule, appMetadataRepositoryModule, appMetadataServiceModule, appReviewServiceModule, appSettingsRepositoryModule, applicationContextModule, connectedDevicesRepositoryModule, databaseModule, deviceMetadataRepositoryModule, devicesRepositoryModule, eQPresetsRepositoryModule, eQPresetsServiceModule, legacyDevicesDeviceRegistration, lifecycleServiceModule, loggingModule, privacyServiceModule, rTKCoreInitializationServiceModule, roomDatabaseModule, utilModule);

    }

    /**
     * Asks RoomDatabaseModule for a new config, with the application context, on each call. Only
     * case 4 calls it, and that case sits behind a DoubleCheck cache, so in practice it runs once
     * per graph.
     */
    @SuppressWarnings("unchecked")
    private RoomDatabaseConfig roomDatabaseConfig() {
      return RoomDatabaseModule_ProvideRoomDatabaseConfigFactory.provideRoomDatabaseConfig(roomDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Builds a new repository on each call, always over the one cached DatabaseService;
     * appMetadataService() is its only caller.
     */
    @SuppressWarnings("unchecked")
    private AppMetadataRepository appMetadataRepository() {
      return AppMetadataRepositoryModule_ProvideAppMetadataRepositoryFactory.provideAppMetadataRepository(appMetadataRepositoryModule, provideDatabaseServiceProvider.get());
    }

    /**
     * Builds a fresh AppMetadataService from the cached logger and a new repository. It is called
     * by lifecycleService() and by case 2, so the app-IDs service and each lifecycle service hold
     * distinct metadata-service objects that share only the database and logger underneath.
     */
    @SuppressWarnings("unchecked")
    private AppMetadataService appMetadataService() {
      return AppMetadataServiceModule_ProvideAppMetadataServiceFactory.provideAppMetadataService(appMetadataServiceModule, provideLoggingServiceProvider.get(), appMetadataRepository());
    }

    /**
     * Only case 5 uses this repository, so behind that provider's cache one settings repository is
     * built per graph, over the shared database service.
     */
    @SuppressWarnings("unchecked")
    private AppSettingsRepository appSettingsRepository() {
      return AppSettingsRepositoryModule_ProvideAppSettingsRepositoryFactory.provideAppSettingsRepository(appSettingsRepositoryModule, provideDatabaseServiceProvider.get());
    }

    /**
     * Not cached: the application's injection and the app-review factory in case 9 each get their
     * own LifecycleService, each built on its own AppMetadataService. State kept inside one
     * LifecycleService object is not visible through the other.
     */
    @SuppressWarnings("unchecked")
    private LifecycleService lifecycleService() {
      return LifecycleServiceModule_ProvideLifecycleServiceFactory.provideLifecycleService(lifecycleServiceModule, appMetadataService());
    }

    /**
     * Pulls the cached DatabaseService and the cached connected-device manager. If nothing has
     * asked for the manager yet, this call is what first constructs it. Only case 6 calls this
     * method.
     */
    @SuppressWarnings("unchecked")
    private EQPresetsRepository eQPresetsRepository() {
      return EQPresetsRepositoryModule_ProvideEQPresetsRepositoryFactory.provideEQPresetsRepository(eQPresetsRepositoryModule, provideDatabaseServiceProvider.get(), provideConnectedDeviceManagerServiceProvider.get());
    }

    /**
     * A new repository for each DevicesServiceImpl, so every devices service owns a separate
     * repository object while all of them read and write through the one shared database service.
     */
    @SuppressWarnings("unchecked")
    private DevicesRepository devicesRepository() {
      return DevicesRepositoryModule_ProvideDevicesRepositoryFactory.provideDevicesRepository(devicesRepositoryModule, provideDatabaseServiceProvider.get(), provideLoggingServiceProvider.get());
    }

    /**
     * No caching: every call yields a new DevicesServiceImpl with a new DevicesRepository. Many
     * callers use it indirectly, since connectedDevicesServiceImpl() and several device factories
     * each call it again.
     */
    @SuppressWarnings("unchecked")
    private DevicesServiceImpl devicesServiceImpl() {
      return new DevicesServiceImpl(provideLoggingServiceProvider.get(), devicesRepository());
    }

    /**
     * Called from connectedDevicesServiceImpl() and deviceMetadataServiceImpl(); each call returns
     * a new repository over the shared database service.
     */
    @SuppressWarnings("unchecked")
    private ConnectedDevicesRepository connectedDevicesRepository() {
      return ConnectedDevicesRepositoryModule_ProvideConnectedDevicesRepositoryFactory.provideConnectedDevicesRepository(connectedDevicesRepositoryModule, provideDatabaseServiceProvider.get());
    }

    /**
     * Same pattern as the other repositories: a new object per call, the cached database
     * underneath, used by the connected-devices and device-metadata services.
     */
    @SuppressWarnings("unchecked")
    private DeviceMetadataRepository deviceMetadataRepository() {
      return DeviceMetadataRepositoryModule_ProvideDeviceMetadataRepositoryFactory.provideDeviceMetadataRepository(deviceMetadataRepositoryModule, provideDatabaseServiceProvider.get());
    }

    /**
     * Each call builds a new service together with a fresh connected-devices repository,
     * device-metadata repository and devices service, so two callers never share a
     * ConnectedDevicesServiceImpl unless one passes its reference to the other.
     */
    @SuppressWarnings("unchecked")
    private ConnectedDevicesServiceImpl connectedDevicesServiceImpl() {
      return new ConnectedDevicesServiceImpl(provideLoggingServiceProvider.get(), connectedDevicesRepository(), deviceMetadataRepository(), devicesServiceImpl());
    }

    /**
     * Called only from novaEliteBTServiceFactory(), so each of those factories gets its own client
     * factory; the coroutine-scope helper is requested from UtilModule on every call with nothing
     * cached here.
     */
    @SuppressWarnings("unchecked")
    private AirohaClientFactoryImpl airohaClientFactoryImpl() {
      return new AirohaClientFactoryImpl(provideLoggingServiceProvider.get(), UtilModule_ProvideCoroutineScopeUtilFactory.provideCoroutineScopeUtil(utilModule));
    }

    /**
     * Takes eight collaborators. Logging, EQ presets and analytics come from cached providers and
     * are shared graph-wide, while the devices service, the connected-devices service and the
     * client factory are new for every factory built.
     */
    @SuppressWarnings("unchecked")
    private NovaEliteBTServiceFactory novaEliteBTServiceFactory() {
      return new NovaEliteBTServiceFactory(provideLoggingServiceProvider.get(), provideEQPresetsServiceProvider.get(), provideAnalyticsServiceProvider.get(), devicesServiceImpl(), connectedDevicesServiceImpl(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), airohaClientFactoryImpl(), UtilModule_ProvideCoroutineScopeUtilFactory.provideCoroutineScopeUtil(utilModule));
    }

    /**
     * Wraps a newly built device factory into a SupportedDevice through the registration object.
     * It is called only while the supported-device set is assembled, so each new set gets a new
     * registration and a new factory.
     */
    @SuppressWarnings("unchecked")
    private SupportedDevice registerNovaElite() {
      return LegacyDevicesDeviceRegistration_RegisterNovaEliteFactory.registerNovaElite(legacyDevicesDeviceRegistration, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), novaEliteBTServiceFactory());
    }

    /**
     * Only nova7BTServiceFactory() calls this, giving each of those factories its own client
     * factory built from the cached logger and the application context.
     */
    @SuppressWarnings("unchecked")
    private QualcommGaiaClientFactoryImpl qualcommGaiaClientFactoryImpl() {
      return new QualcommGaiaClientFactoryImpl(provideLoggingServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Takes the same cached logging, analytics and EQ presets as the other device factories, but
     * in its own argument order, plus a new connected-devices service and its own client factory;
     * it does not take the timer provider or the case-8 service.
     */
    @SuppressWarnings("unchecked")
    private Nova7BTServiceFactory nova7BTServiceFactory() {
      return new Nova7BTServiceFactory(provideLoggingServiceProvider.get(), provideAnalyticsServiceProvider.get(), devicesServiceImpl(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), UtilModule_ProvideCoroutineScopeUtilFactory.provideCoroutineScopeUtil(utilModule), provideEQPresetsServiceProvider.get(), connectedDevicesServiceImpl(), qualcommGaiaClientFactoryImpl());
    }

    /**
     * Same shape as the other register methods: the application context and a new factory go to
     * the registration object, which returns the SupportedDevice entry.
     */
    @SuppressWarnings("unchecked")
    private SupportedDevice registerNova7() {
      return LegacyDevicesDeviceRegistration_RegisterNova7Factory.registerNova7(legacyDevicesDeviceRegistration, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), nova7BTServiceFactory());
    }

    /**
     * A new helper per call with the cached logger; fragments, activities, view models and the
     * game-buds device factory each receive their own instance.
     */
    @SuppressWarnings("unchecked")
    private FirmwareVersionUtilImpl firmwareVersionUtilImpl() {
      return new FirmwareVersionUtilImpl(provideLoggingServiceProvider.get());
    }

    /**
     * Takes eleven collaborators and is the only device factory here that also receives a
     * FirmwareVersionUtilImpl. App config, the case-8 service and the device manager come from
     * cached providers, so every device factory that needs them shares one instance of each; the
     * timer and coroutine helpers are asked of UtilModule again.
     */
    @SuppressWarnings("unchecked")
    private GameBudsBTServiceFactory gameBudsBTServiceFactory() {
      return new GameBudsBTServiceFactory(provideLoggingServiceProvider.get(), provideEQPresetsServiceProvider.get(), provideAnalyticsServiceProvider.get(), devicesServiceImpl(), provideApplicationConfigServiceProvider.get(), provideRTKCoreServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), UtilModule_ProvideTimerProviderFactory.provideTimerProvider(utilModule), provideConnectedDeviceManagerServiceProvider.get(), UtilModule_ProvideCoroutineScopeUtilFactory.provideCoroutineScopeUtil(utilModule), firmwareVersionUtilImpl());
    }

    /**
     * Registers the game-buds factory; like the other register methods it runs only inside
     * setOfSupportedDevice().
     */
    @SuppressWarnings("unchecked")
    private SupportedDevice registerGameBuds() {
      return LegacyDevicesDeviceRegistration_RegisterGameBudsFactory.registerGameBuds(legacyDevicesDeviceRegistration, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), gameBudsBTServiceFactory());
    }

    /**
     * Ten collaborators, the same list as nova5BTServiceFactory() and the same as
     * gameBudsBTServiceFactory() without the firmware helper; only the devices service among them
     * is newly built per call.
     */
    @SuppressWarnings("unchecked")
    private Nova3BTServiceFactory nova3BTServiceFactory() {
      return new Nova3BTServiceFactory(provideLoggingServiceProvider.get(), provideEQPresetsServiceProvider.get(), provideAnalyticsServiceProvider.get(), devicesServiceImpl(), provideApplicationConfigServiceProvider.get(), provideRTKCoreServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), UtilModule_ProvideTimerProviderFactory.provideTimerProvider(utilModule), provideConnectedDeviceManagerServiceProvider.get(), UtilModule_ProvideCoroutineScopeUtilFactory.provideCoroutineScopeUtil(utilModule));
    }

    @SuppressWarnings("unchecked")
    private SupportedDevice registerNova3() {
      return LegacyDevicesDeviceRegistration_RegisterNova3Factory.registerNova3(legacyDevicesDeviceRegistration, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), nova3BTServiceFactory());
    }

    /**
     * Identical argument list to nova3BTServiceFactory(); the two differ only in which factory
     * class is constructed.
     */
    @SuppressWarnings("unchecked")
    private Nova5BTServiceFactory nova5BTServiceFactory() {
      return new Nova5BTServiceFactory(provideLoggingServiceProvider.get(), provideEQPresetsServiceProvider.get(), provideAnalyticsServiceProvider.get(), devicesServiceImpl(), provideApplicationConfigServiceProvider.get(), provideRTKCoreServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), UtilModule_ProvideTimerProviderFactory.provideTimerProvider(utilModule), provideConnectedDeviceManagerServiceProvider.get(), UtilModule_ProvideCoroutineScopeUtilFactory.provideCoroutineScopeUtil(utilModule));
    }

    @SuppressWarnings("unchecked")
    private SupportedDevice registerNova5() {
      return LegacyDevicesDeviceRegistration_RegisterNova5Factory.registerNova5(legacyDevicesDeviceRegistration, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), nova5BTServiceFactory());
    }

    /**
     * Builds all five registrations, in this order, on every call; the size hint 5 matches the
     * five add calls. One call constructs seven DevicesServiceImpl objects: two each on the
     * NovaElite and Nova7 paths (one direct, one inside a connected-devices service) and one each
     * for the other three. A new device needs both a register method and another add here.
     */
    @SuppressWarnings("unchecked")
    private Set<SupportedDevice> setOfSupportedDevice() {
      return SetBuilder.<SupportedDevice>newSetBuilder(5).add(registerNovaElite()).add(registerNova7()).add(registerGameBuds()).add(registerNova3()).add(registerNova5()).build();
    }

    /**
     * Not cached: the broadcast receiver, the device-selection activity and the device-connection
     * view model each receive a provider over their own newly built set, with its own five device
     * factories.
     */
    @SuppressWarnings("unchecked")
    private SupportedDevicesProvider supportedDevicesProvider() {
      return DeviceRegistrationModule_Companion_ProvideSupportedDevicesProviderFactory.provideSupportedDevicesProvider(setOfSupportedDevice());
    }

    /**
     * Each call pairs the cached logger with a brand-new ConnectedDevicesServiceImpl, which brings
     * its own repositories and devices service.
     */
    @SuppressWarnings("unchecked")
    private NPSSurveyServiceImpl nPSSurveyServiceImpl() {
      return new NPSSurveyServiceImpl(provideLoggingServiceProvider.get(), connectedDevicesServiceImpl());
    }

    /**
     * New per call; its two repositories are separate objects from those inside any
     * ConnectedDevicesServiceImpl, though all of them share the cached database service.
     */
    @SuppressWarnings("unchecked")
    private DeviceMetadataServiceImpl deviceMetadataServiceImpl() {
      return new DeviceMetadataServiceImpl(provideLoggingServiceProvider.get(), connectedDevicesRepository(), deviceMetadataRepository());
    }

    /**
     * Creates the eleven cached providers, each a DoubleCheck around a SwitchingProvider whose id
     * picks the case run in get(). Nothing is built here, so the order of assignments does not
     * affect construction; what matters is that every field is set before the first get(), because
     * the cases reach sibling providers through singletonCImpl.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AnalyticsModule analyticsModule,
        final AndroidEnvironmentModule androidEnvironmentModule,
        final AppConfigModule appConfigModule, final AppIDsServiceModule appIDsServiceModule,
        final AppMetadataRepositoryModule appMetadataRepositoryModule,
        final AppMetadataServiceModule appMetadataServiceModule,
        final AppReviewServiceModule appReviewServiceModule,
        final AppSettingsRepositoryModule appSettingsRepositoryModule,
        final ApplicationContextModule applicationContextModule,
        final ConnectedDevicesRepositoryModule connectedDevicesRepositoryModule,
        final DatabaseModule databaseModule,
        final DeviceMetadataRepositoryModule deviceMetadataRepositoryModule,
        final DevicesRepositoryModule devicesRepositoryModule,
        final EQPresetsRepositoryModule eQPresetsRepositoryModule,
        final EQPresetsServiceModule eQPresetsServiceModule,
        final LegacyDevicesDeviceRegistration legacyDevicesDeviceRegistration,
        final LifecycleServiceModule lifecycleServiceModule, final LoggingModule loggingModule,
        final PrivacyServiceModule privacyServiceModule,
        final RTKCoreInitializationServiceModule rTKCoreInitializationServiceModule,
        final RoomDatabaseModule roomDatabaseModule, final UtilModule utilModule) {
      // The id numbers are the case labels in SwitchingProvider.get(), not the order of these
      // assignments; id 1 here selects the app-config case.
      this.provideApplicationConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigService>(singletonCImpl, 1));
      this.provideLoggingServiceProvider = DoubleCheck.provider(new SwitchingProvider<LoggingService>(singletonCImpl, 3));
      this.provideDatabaseServiceProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseService>(singletonCImpl, 4));
      this.providePrivacyServiceProvider = DoubleCheck.provider(new SwitchingProvider<PrivacyService>(singletonCImpl, 5));
      this.provideAppIDsServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppIDsService>(singletonCImpl, 2));
      this.provideAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsService>(singletonCImpl, 0));
      // Created and stored unwrapped because the next assignment wraps this exact object; putting
      // the wrap first would hand DoubleCheck a null field and fail.
      this.connectedDeviceManagerServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 7);
      // The raw cast lets the implementation-typed provider serve as a
      // ConnectedDeviceManagerService provider; this is the single place that implementation is
      // cached.
      this.provideConnectedDeviceManagerServiceProvider = DoubleCheck.provider((Provider) connectedDeviceManagerServiceImplProvider);
      this.provideEQPresetsServiceProvider = DoubleCheck.provider(new SwitchingProvider<EQPresetsService>(singletonCImpl, 6));
      this.provideRTKCoreServiceProvider = DoubleCheck.provider(new SwitchingProvider<RTKCoreInitializationService>(singletonCImpl, 8));
      this.provideAppReviewServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppReviewService>(singletonCImpl, 9));
      // Case 10 calls straight into the module with no other dependencies, so the first request
      // costs only that module call.
      this.provideAndroidEnvrionmentModuleProvider = DoubleCheck.provider(new SwitchingProvider<AndroidEnvironmentService>(singletonCImpl, 10));
    }

    /**
     * Called with the application instance so its fields can be set; the helper below does the
     * work, and its first get() starts the build chain for analytics and everything analytics
     * depends on.
     */
    @Override
    public void injectSentryApplication(SentryApplication sentryApplication) {
      injectSentryApplication2(sentryApplication);
    }

    /**
     * The receiver is injected from the singleton graph rather than from a service component, and
     * each injection builds a new supported-device set.
     */
    @Override
    public void injectBluetoothDeviceManagerService_BluetoothBroadcastReceiver(
        BluetoothDeviceManagerService.BluetoothBroadcastReceiver bluetoothDeviceManagerService_bluetoothBroadcastReceiver) {
      injectBluetoothBroadcastReceiver(bluetoothDeviceManagerService_bluetoothBroadcastReceiver);
    }

    /**
     * Hilt reads this set as a flag; returning an empty set means no module contributed a value,
     * so Hilt keeps its default fragment-context behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a new builder bound to this graph; the component it produces requires a
     * SavedStateHandleHolder before build() succeeds.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a new builder; the service component it produces keeps only a reference to
     * this graph and adds no cached providers of its own.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * On a fresh graph the analytics get() comes first and builds most shared services. Trace:
     * case 0 asks case 1 (app config), then case 2, which needs case 3 and case 4 through
     * appMetadataService() and then case 5; the privacy lookup back in case 0 returns the instance
     * case 2 already cached, so only one PrivacyService exists.
     */
    private SentryApplication injectSentryApplication2(SentryApplication instance) {
      SentryApplication_MembersInjector.injectAnalyticsService(instance, provideAnalyticsServiceProvider.get());
      // lifecycleService() is unscoped, so the application holds a LifecycleService object
      // distinct from the one built into AppReviewService.
      SentryApplication_MembersInjector.injectLifecycleService(instance, lifecycleService());
      // Returns the app-config instance already cached while analytics was built, not a new one.
      SentryApplication_MembersInjector.injectAppConfigService(instance, provideApplicationConfigServiceProvider.get());
      return instance;
    }

    /**
     * Logging and the device manager are the shared cached instances; the supported-devices
     * provider and its five device factories are built new for this receiver.
     */
    private BluetoothDeviceManagerService.BluetoothBroadcastReceiver injectBluetoothBroadcastReceiver(
        BluetoothDeviceManagerService.BluetoothBroadcastReceiver instance) {
      BluetoothDeviceManagerService_BluetoothBroadcastReceiver_MembersInjector.injectLoggingService(instance, provideLoggingServiceProvider.get());
      BluetoothDeviceManagerService_BluetoothBroadcastReceiver_MembersInjector.injectSupportedDevicesProvider(instance, supportedDevicesProvider());
      BluetoothDeviceManagerService_BluetoothBroadcastReceiver_MembersInjector.injectConnectedDeviceManagerService(instance, provideConnectedDeviceManagerServiceProvider.get());
      return instance;
    }

    /**
     * One class serves all eleven cached bindings: the id fixed at construction selects which
     * factory runs in get(). The switch itself builds a new object on every get(); it is the
     * DoubleCheck wrapper around each instance that turns the result into a single shared object.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Valid values are 0 through 10; any other value falls to the default branch and throws an
       * AssertionError carrying the id.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.belvenia.arctiscompanion.analytics.AnalyticsService 
          // Needs the context plus app config, app IDs and privacy; privacy is reached both here
          // and inside case 2, and both lookups return the one cached instance.
          return (T) AnalyticsModule_ProvideAnalyticsServiceFactory.provideAnalyticsService(singletonCImpl.analyticsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideApplicationConfigServiceProvider.get(), singletonCImpl.provideAppIDsServiceProvider.get(), singletonCImpl.providePrivacyServiceProvider.get());

          case 1: // com.belvenia.arctiscompanion.services.appConfig.AppConfigService 
          // Depends on nothing but its module, making it the root of the logging and database
          // chain; if the config service ever needed logging, cases 1 and 3 would depend on each
          // other.
          return (T) AppConfigModule_ProvideApplicationConfigServiceFactory.provideApplicationConfigService(singletonCImpl.appConfigModule);

          case 2: // com.belvenia.arctiscompanion.services.appIDs.AppIDsService 
          // Builds a fresh AppMetadataService, which forces logging (case 3) and the database
          // (case 4) into existence on first use, then takes the cached privacy service.
          return (T) AppIDsServiceModule_ProvideAppIDsServiceFactory.provideAppIDsService(singletonCImpl.appIDsServiceModule, singletonCImpl.appMetadataService(), singletonCImpl.providePrivacyServiceProvider.get());

          case 3: // com.belvenia.arctiscompanion.util.log.LoggingService 
          // Logging depends on app config, so it is built after case 1 and before the database,
          // which needs a logger of its own.
          return (T) LoggingModule_ProvideLoggingServiceFactory.provideLoggingService(singletonCImpl.loggingModule, singletonCImpl.provideApplicationConfigServiceProvider.get());

          case 4: // com.belvenia.arctiscompanion.services.database.DatabaseService 
          // The database service receives the cached logger and a Room configuration made once for
          // this case; every repository built anywhere in the graph shares the instance returned
          // here.
          return (T) DatabaseModule_ProvideDatabaseServiceFactory.provideDatabaseService(singletonCImpl.databaseModule, singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.roomDatabaseConfig());

          case 5: // com.belvenia.arctiscompanion.services.privacyService.PrivacyService 
          // Builds a settings repository over the cached database; the resulting privacy service
          // is the one shared by analytics, app IDs and the privacy view model.
          return (T) PrivacyServiceModule_ProvidePrivacyServiceFactory.providePrivacyService(singletonCImpl.privacyServiceModule, singletonCImpl.appSettingsRepository());

          case 6: // com.belvenia.arctiscompanion.eq_presets.EQPresetsService 
          // The first get here also creates the connected-device manager, if no one has yet,
          // through eQPresetsRepository() and the interface-typed cached provider.
          return (T) EQPresetsServiceModule_ProvideEQPresetsServiceFactory.provideEQPresetsService(singletonCImpl.eQPresetsServiceModule, singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.eQPresetsRepository());

          case 7: // com.belvenia.arctiscompanion.services.connectedDeviceManager.ConnectedDeviceManagerServiceImpl 
          // Constructed directly rather than through a module method, with two helpers from
          // UtilModule; it is reached only through the interface-typed cached provider, so one
          // manager exists per graph.
          return (T) new ConnectedDeviceManagerServiceImpl(UtilModule_ProvideCoroutineScopeUtilFactory.provideCoroutineScopeUtil(singletonCImpl.utilModule), UtilModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(singletonCImpl.utilModule));

          case 8: // com.belvenia.arctiscompanion.services.bluetooth.rtkCore.RTKCoreInitializationService 
          // Takes the application context and the cached app config; the three RTK-based device
          // factories all share the single instance this case builds.
          return (T) RTKCoreInitializationServiceModule_ProvideRTKCoreServiceFactory.provideRTKCoreService(singletonCImpl.rTKCoreInitializationServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideApplicationConfigServiceProvider.get());

          case 9: // com.belvenia.arctiscompanion.services.appReview.AppReviewService 
          // Its lifecycleService() argument is a new object each time this case runs, but the
          // DoubleCheck wrapper means the case runs once per graph, so the review service keeps
          // that one lifecycle service.
          return (T) AppReviewServiceModule_ProvideAppReviewServiceFactory.provideAppReviewService(singletonCImpl.appReviewServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.lifecycleService());

          case 10: // com.belvenia.arctiscompanion.services.androidEnvironment.AndroidEnvironmentService 
          // Calls the module's provide method, whose name carries the same misspelling as the
          // field that caches it.
          return (T) AndroidEnvironmentModule_ProvideAndroidEnvrionmentModuleFactory.provideAndroidEnvrionmentModule(singletonCImpl.androidEnvironmentModule);

          // Reached only by an id outside 0 to 10, which means a provider was constructed with a
          // number no case handles.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builds the component that outlives activity configuration changes; it holds only the singleton
  // graph and requires a SavedStateHandleHolder before build().
  private static final class ActivityRetainedCBuilder implements SentryApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here, so a later build() failure can only mean this setter was never
      // called.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public SentryApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was skipped.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Bound to one retained component; each activity component it builds keeps references to that
  // retained component and to the singleton graph.
  private static final class ActivityCBuilder implements SentryApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SentryApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was not called before build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Obtained from an activity component; it carries the whole parent chain so fragment components,
  // and the view components under them, can reach every ancestor.
  private static final class FragmentCBuilder implements SentryApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SentryApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Fourth level of nesting: views hosted in a fragment get a component that knows the singleton,
  // retained, activity and fragment components.
  private static final class ViewWithFragmentCBuilder implements SentryApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SentryApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Views attached directly to an activity skip the fragment level, so this builder's parent chain
  // stops at the activity component.
  private static final class ViewCBuilder implements SentryApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SentryApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Both the saved-state handle and the view-model lifecycle are required; build() checks them in
  // that order and throws IllegalStateException for the first one missing.
  private static final class ViewModelCBuilder implements SentryApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public SentryApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Only the singleton graph sits above a service, so this builder carries no retained or activity
  // components.
  private static final class ServiceCBuilder implements SentryApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SentryApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds its ancestor chain but declares no injection methods, so a view-with-fragment component
  // sets no fields on anything.
  private static final class ViewWithFragmentCImpl extends SentryApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-level component: each inject method forwards to a private helper that sets the
  // fragment's fields from the singleton graph, and view-model creation is handed up to the
  // activity component.
  private static final class FragmentCImpl extends SentryApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Every public inject method in this class has the same shape: it forwards to the matching
     * private helper and discards the instance that helper returns.
     */
    @Override
    public void injectAudioModeFragment(AudioModeFragment audioModeFragment) {
      injectAudioModeFragment2(audioModeFragment);
    }

    @Override
    public void injectEQPresetFragment(EQPresetFragment eQPresetFragment) {
      injectEQPresetFragment2(eQPresetFragment);
    }

    @Override
    public void injectEqualizerFragment(EqualizerFragment equalizerFragment) {
      injectEqualizerFragment2(equalizerFragment);
    }

    @Override
    public void injectDeviceSelectionFragment(DeviceSelectionFragment deviceSelectionFragment) {
      injectDeviceSelectionFragment2(deviceSelectionFragment);
    }

    @Override
    public void injectGameBudsDeviceSettingsFragment(
        GameBudsDeviceSettingsFragment gameBudsDeviceSettingsFragment) {
      injectGameBudsDeviceSettingsFragment2(gameBudsDeviceSettingsFragment);
    }

    @Override
    public void injectNova3DeviceSettingsFragment(
        Nova3DeviceSettingsFragment nova3DeviceSettingsFragment) {
      injectNova3DeviceSettingsFragment2(nova3DeviceSettingsFragment);
    }

    @Override
    public void injectNova5DeviceSettingsFragment(
        Nova5DeviceSettingsFragment nova5DeviceSettingsFragment) {
      injectNova5DeviceSettingsFragment2(nova5DeviceSettingsFragment);
    }

    @Override
    public void injectNova7BluetoothCallOptionsFragment(
        Nova7BluetoothCallOptionsFragment nova7BluetoothCallOptionsFragment) {
      injectNova7BluetoothCallOptionsFragment2(nova7BluetoothCallOptionsFragment);
    }

    @Override
    public void injectNova7DeviceSettingsFragment(
        Nova7DeviceSettingsFragment nova7DeviceSettingsFragment) {
      injectNova7DeviceSettingsFragment2(nova7DeviceSettingsFragment);
    }

    @Override
    public void injectNova7PowerOptionsFragment(
        Nova7PowerOptionsFragment nova7PowerOptionsFragment) {
      injectNova7PowerOptionsFragment2(nova7PowerOptionsFragment);
    }

    @Override
    public void injectNovaEliteBluetoothCallOptionsFragment(
        NovaEliteBluetoothCallOptionsFragment novaEliteBluetoothCallOptionsFragment) {
      injectNovaEliteBluetoothCallOptionsFragment2(novaEliteBluetoothCallOptionsFragment);
    }

    @Override
    public void injectNovaEliteDeviceSettingsFragment(
        NovaEliteDeviceSettingsFragment novaEliteDeviceSettingsFragment) {
      injectNovaEliteDeviceSettingsFragment2(novaEliteDeviceSettingsFragment);
    }

    @Override
    public void injectAppAboutFragment(AppAboutFragment appAboutFragment) {
      injectAppAboutFragment2(appAboutFragment);
    }

    @Override
    public void injectBluetoothDefaultFragment(BluetoothDefaultFragment bluetoothDefaultFragment) {
      injectBluetoothDefaultFragment2(bluetoothDefaultFragment);
    }

    @Override
    public void injectButtonControlsFragment(ButtonControlsFragment buttonControlsFragment) {
      injectButtonControlsFragment2(buttonControlsFragment);
    }

    @Override
    public void injectDeviceConnectionsFragment(
        DeviceConnectionsFragment deviceConnectionsFragment) {
      injectDeviceConnectionsFragment2(deviceConnectionsFragment);
    }

    @Override
    public void injectFirmwareVersionsFragment(
        FirmwareVersionsFragment firmwareVersionsFragment) {
      injectFirmwareVersionsFragment2(firmwareVersionsFragment);
    }

    @Override
    public void injectInactivityTimerFragment(InactivityTimerFragment inactivityTimerFragment) {
      injectInactivityTimerFragment2(inactivityTimerFragment);
    }

    @Override
    public void injectPowerOptionsFragment(PowerOptionsFragment powerOptionsFragment) {
      injectPowerOptionsFragment2(powerOptionsFragment);
    }

    @Override
    public void injectPrivacyFragment(PrivacyFragment privacyFragment) {
      injectPrivacyFragment2(privacyFragment);
    }

    /**
     * Sets nothing: there is no helper for this fragment, so it comes back with its fields as they
     * were.
     */
    @Override
    public void injectResetFragment(ResetFragment resetFragment) {
    }

    @Override
    public void injectSettingsBottomSheetFragment(
        SettingsBottomSheetFragment settingsBottomSheetFragment) {
      injectSettingsBottomSheetFragment2(settingsBottomSheetFragment);
    }

    @Override
    public void injectWearSenseFragment(WearSenseFragment wearSenseFragment) {
      injectWearSenseFragment2(wearSenseFragment);
    }

    /**
     * Fragments reuse the activity's view-model factory, so a fragment sees the same fifteen
     * view-model keys as its activity; a new factory object is still made on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * The builder receives this fragment component plus all three ancestors, so views inside the
     * fragment get the full chain.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each fragment helper hands over the singleton logger; because that provider is cached, all
     * fragments log through one LoggingService.
     */
    private AudioModeFragment injectAudioModeFragment2(AudioModeFragment instance) {
      AudioModeFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private EQPresetFragment injectEQPresetFragment2(EQPresetFragment instance) {
      EQPresetFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private EqualizerFragment injectEqualizerFragment2(EqualizerFragment instance) {
      EqualizerFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private DeviceSelectionFragment injectDeviceSelectionFragment2(DeviceSelectionFragment instance) {
      DeviceSelectionFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    /**
     * Three fields: besides the logger it gets its own FirmwareVersionUtilImpl and a new
     * ConnectedDevicesServiceImpl, which brings new repositories and a new devices service with
     * it.
     */
    private GameBudsDeviceSettingsFragment injectGameBudsDeviceSettingsFragment2(
        GameBudsDeviceSettingsFragment instance) {
      GameBudsDeviceSettingsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      GameBudsDeviceSettingsFragment_MembersInjector.injectFirmwareVersionUtil(instance, singletonCImpl.firmwareVersionUtilImpl());
      GameBudsDeviceSettingsFragment_MembersInjector.injectConnectedDevicesService(instance, singletonCImpl.connectedDevicesServiceImpl());
      return instance;
    }

    /**
     * Only the logger; unlike the Nova5 fragment below, this one is given no firmware helper.
     */
    private Nova3DeviceSettingsFragment injectNova3DeviceSettingsFragment2(
        Nova3DeviceSettingsFragment instance) {
      Nova3DeviceSettingsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    /**
     * Also receives a firmware helper, new per injection, alongside the shared logger.
     */
    private Nova5DeviceSettingsFragment injectNova5DeviceSettingsFragment2(
        Nova5DeviceSettingsFragment instance) {
      Nova5DeviceSettingsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      Nova5DeviceSettingsFragment_MembersInjector.injectFirmwareVersionUtil(instance, singletonCImpl.firmwareVersionUtilImpl());
      return instance;
    }

    private Nova7BluetoothCallOptionsFragment injectNova7BluetoothCallOptionsFragment2(
        Nova7BluetoothCallOptionsFragment instance) {
      Nova7BluetoothCallOptionsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    /**
     * Nova7 fragments, like the NovaElite ones below, receive only the logger; their device work
     * goes through view models built in the view-model component.
     */
    private Nova7DeviceSettingsFragment injectNova7DeviceSettingsFragment2(
        Nova7DeviceSettingsFragment instance) {
      Nova7DeviceSettingsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private Nova7PowerOptionsFragment injectNova7PowerOptionsFragment2(
        Nova7PowerOptionsFragment instance) {
      Nova7PowerOptionsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private NovaEliteBluetoothCallOptionsFragment injectNovaEliteBluetoothCallOptionsFragment2(
        NovaEliteBluetoothCallOptionsFragment instance) {
      NovaEliteBluetoothCallOptionsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private NovaEliteDeviceSettingsFragment injectNovaEliteDeviceSettingsFragment2(
        NovaEliteDeviceSettingsFragment instance) {
      NovaEliteDeviceSettingsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private AppAboutFragment injectAppAboutFragment2(AppAboutFragment instance) {
      AppAboutFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private BluetoothDefaultFragment injectBluetoothDefaultFragment2(
        BluetoothDefaultFragment instance) {
      BluetoothDefaultFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private ButtonControlsFragment injectButtonControlsFragment2(ButtonControlsFragment instance) {
      ButtonControlsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    /**
     * The only fragment here given the connected-device manager, and it gets the same cached
     * instance that activities and view models also use.
     */
    private DeviceConnectionsFragment injectDeviceConnectionsFragment2(
        DeviceConnectionsFragment instance) {
      DeviceConnectionsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      DeviceConnectionsFragment_MembersInjector.injectDeviceConnectionManagerService(instance, singletonCImpl.provideConnectedDeviceManagerServiceProvider.get());
      return instance;
    }

    /**
     * Gets a firmware helper of its own; FirmwareVersionsFragmentViewModel (case 4) receives a
     * different FirmwareVersionUtilImpl object.
     */
    private FirmwareVersionsFragment injectFirmwareVersionsFragment2(
        FirmwareVersionsFragment instance) {
      FirmwareVersionsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      FirmwareVersionsFragment_MembersInjector.injectFirmwareVersionUtil(instance, singletonCImpl.firmwareVersionUtilImpl());
      return instance;
    }

    private InactivityTimerFragment injectInactivityTimerFragment2(
        InactivityTimerFragment instance) {
      InactivityTimerFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private PowerOptionsFragment injectPowerOptionsFragment2(PowerOptionsFragment instance) {
      PowerOptionsFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private PrivacyFragment injectPrivacyFragment2(PrivacyFragment instance) {
      PrivacyFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private SettingsBottomSheetFragment injectSettingsBottomSheetFragment2(
        SettingsBottomSheetFragment instance) {
      SettingsBottomSheetFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    private WearSenseFragment injectWearSenseFragment2(WearSenseFragment instance) {
      WearSenseFragment_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }
  }

  // Views attached to an activity get this component; it holds its ancestors and sets no fields.
  private static final class ViewCImpl extends SentryApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity-level component: it injects activities by running their member injectors from base
  // type to derived type, and builds the view-model factory from a fixed map of fifteen keys.
  private static final class ActivityCImpl extends SentryApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Each public activity inject method forwards to its private helper and ignores the returned
     * instance.
     */
    @Override
    public void injectBluetoothActivity(BluetoothActivity bluetoothActivity) {
      injectBluetoothActivity2(bluetoothActivity);
    }

    @Override
    public void injectBluetoothDisabledActivity(BluetoothDisabledActivity bluetoothDisabledActivity) {
      injectBluetoothDisabledActivity2(bluetoothDisabledActivity);
    }

    @Override
    public void injectCommandTestActivity(CommandTestActivity commandTestActivity) {
      injectCommandTestActivity2(commandTestActivity);
    }

    @Override
    public void injectConnectDeviceSelectionActivity(
        ConnectDeviceSelectionActivity connectDeviceSelectionActivity) {
      injectConnectDeviceSelectionActivity2(connectDeviceSelectionActivity);
    }

    @Override
    public void injectDeviceActivity(DeviceActivity deviceActivity) {
      injectDeviceActivity2(deviceActivity);
    }

    @Override
    public void injectDeviceConnectionActivity(DeviceConnectionActivity deviceConnectionActivity) {
      injectDeviceConnectionActivity2(deviceConnectionActivity);
    }

    @Override
    public void injectGameBudsActivity(GameBudsActivity gameBudsActivity) {
      injectGameBudsActivity2(gameBudsActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectNova3Activity(Nova3Activity nova3Activity) {
      injectNova3Activity2(nova3Activity);
    }

    @Override
    public void injectNova5Activity(Nova5Activity nova5Activity) {
      injectNova5Activity2(nova5Activity);
    }

    @Override
    public void injectNova7Activity(Nova7Activity nova7Activity) {
      injectNova7Activity2(nova7Activity);
    }

    @Override
    public void injectNovaEliteActivity(NovaEliteActivity novaEliteActivity) {
      injectNovaEliteActivity2(novaEliteActivity);
    }

    @Override
    public void injectPairingTutorialActivity(PairingTutorialActivity pairingTutorialActivity) {
      injectPairingTutorialActivity2(pairingTutorialActivity);
    }

    @Override
    public void injectPermissionDeniedActivity(
        PermissionDeniedActivity permissionDeniedActivity) {
      injectPermissionDeniedActivity2(permissionDeniedActivity);
    }

    @Override
    public void injectPermissionsActivity(PermissionsActivity permissionsActivity) {
      injectPermissionsActivity2(permissionsActivity);
    }

    /**
     * Leaves the activity untouched; no fields are set on it from this graph.
     */
    @Override
    public void injectVolumeLimiterModalActivity(
        VolumeLimiterModalActivity volumeLimiterModalActivity) {
    }

    /**
     * Pairs the key map with a new ViewModelCBuilder, from which a view-model component is built
     * when a view model is created; each call here makes a new factory object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns fifteen entries keyed by class-name strings. LazyClassKeyMap matches a Class key by
     * its getName(), so each string must equal the fully qualified name of its view-model class,
     * or lookups for that class find nothing.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(15).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_AppAboutFragmentViewModel, AppAboutFragmentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_BluetoothDefaultFragmentViewModel, BluetoothDefaultFragmentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_DeviceConnectionActivityViewModel, DeviceConnectionActivityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_EQPresetFragmentViewModel, EQPresetFragmentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_FirmwareVersionsFragmentViewModel, FirmwareVersionsFragmentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_GameBudsViewModel, GameBudsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_InactivityTimerFragmentViewModel, InactivityTimerFragmentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_Nova3ViewModel, Nova3ViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_Nova5ViewModel, Nova5ViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_Nova7ActivityViewModel, Nova7ActivityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_NovaEliteActivityViewModel, NovaEliteActivityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_PowerOptionsFragmentViewModel, PowerOptionsFragmentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_PrivacyFragmentViewModel, PrivacyFragmentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_ResetFragmentViewModel, ResetFragmentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_SettingsBottomSheetFragmentViewModel, SettingsBottomSheetFragmentViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Each call returns a new builder tied to this activity's retained component and the singleton
     * graph.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each call returns a new builder carrying this activity component and both its ancestors.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Uses the PermissionsActivity injector, so the logger set here is the field declared for that
     * base type.
     */
    private BluetoothActivity injectBluetoothActivity2(BluetoothActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    /**
     * The permissions base sets the logger first, then this activity's own injector sets the
     * cached analytics service.
     */
    private BluetoothDisabledActivity injectBluetoothDisabledActivity2(BluetoothDisabledActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      BluetoothDisabledActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Three layers, base first: the permissions base sets the logger, the device base sets four
     * services, then the class's own injector sets a logger again plus analytics. Both logger
     * assignments deliver the same cached object.
     */
    private CommandTestActivity injectCommandTestActivity2(CommandTestActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      DeviceActivity_MembersInjector.injectConnectedDeviceManagerService(instance, singletonCImpl.provideConnectedDeviceManagerServiceProvider.get());
      DeviceActivity_MembersInjector.injectConnectedDevicesService(instance, singletonCImpl.connectedDevicesServiceImpl());
      DeviceActivity_MembersInjector.injectAppConfigService(instance, singletonCImpl.provideApplicationConfigServiceProvider.get());
      DeviceActivity_MembersInjector.injectAppReviewService(instance, singletonCImpl.provideAppReviewServiceProvider.get());
      CommandTestActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      CommandTestActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Receives the logger through two injectors, both the one cached instance, and a newly built
     * supported-devices provider with five new device factories behind it.
     */
    private ConnectDeviceSelectionActivity injectConnectDeviceSelectionActivity2(
        ConnectDeviceSelectionActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      ConnectDeviceSelectionActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      ConnectDeviceSelectionActivity_MembersInjector.injectAppConfigService(instance, singletonCImpl.provideApplicationConfigServiceProvider.get());
      ConnectDeviceSelectionActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      ConnectDeviceSelectionActivity_MembersInjector.injectSupportedDevicesProvider(instance, singletonCImpl.supportedDevicesProvider());
      return instance;
    }

    /**
     * The pattern the device screens below repeat: logger from the permissions base, then the
     * shared device manager, a new connected-devices service, app config and app review.
     */
    private DeviceActivity injectDeviceActivity2(DeviceActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      DeviceActivity_MembersInjector.injectConnectedDeviceManagerService(instance, singletonCImpl.provideConnectedDeviceManagerServiceProvider.get());
      DeviceActivity_MembersInjector.injectConnectedDevicesService(instance, singletonCImpl.connectedDevicesServiceImpl());
      DeviceActivity_MembersInjector.injectAppConfigService(instance, singletonCImpl.provideApplicationConfigServiceProvider.get());
      DeviceActivity_MembersInjector.injectAppReviewService(instance, singletonCImpl.provideAppReviewServiceProvider.get());
      return instance;
    }

    private DeviceConnectionActivity injectDeviceConnectionActivity2(
        DeviceConnectionActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      DeviceConnectionActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      DeviceConnectionActivity_MembersInjector.injectAppConfigService(instance, singletonCImpl.provideApplicationConfigServiceProvider.get());
      DeviceConnectionActivity_MembersInjector.injectConnectedDeviceManagerService(instance, singletonCImpl.provideConnectedDeviceManagerServiceProvider.get());
      return instance;
    }

    /**
     * Thirteen assignments. New objects made here: connectedDevicesServiceImpl() builds one
     * DevicesServiceImpl, the direct devicesServiceImpl() a second, and nPSSurveyServiceImpl() a
     * third inside its own connected-devices service; the firmware helper is new too. Only the
     * cached providers are shared with other screens.
     */
    private GameBudsActivity injectGameBudsActivity2(GameBudsActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      DeviceActivity_MembersInjector.injectConnectedDeviceManagerService(instance, singletonCImpl.provideConnectedDeviceManagerServiceProvider.get());
      DeviceActivity_MembersInjector.injectConnectedDevicesService(instance, singletonCImpl.connectedDevicesServiceImpl());
      DeviceActivity_MembersInjector.injectAppConfigService(instance, singletonCImpl.provideApplicationConfigServiceProvider.get());
      DeviceActivity_MembersInjector.injectAppReviewService(instance, singletonCImpl.provideAppReviewServiceProvider.get());
      GameBudsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      GameBudsActivity_MembersInjector.injectEqPresetsService(instance, singletonCImpl.provideEQPresetsServiceProvider.get());
      GameBudsActivity_MembersInjector.injectDevicesService(instance, singletonCImpl.devicesServiceImpl());
      GameBudsActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      GameBudsActivity_MembersInjector.injectNpsSurveyService(instance, singletonCImpl.nPSSurveyServiceImpl());
      GameBudsActivity_MembersInjector.injectAndroidEnvironmentService(instance, singletonCImpl.provideAndroidEnvrionmentModuleProvider.get());
      GameBudsActivity_MembersInjector.injectAppIDsService(instance, singletonCImpl.provideAppIDsServiceProvider.get());
      GameBudsActivity_MembersInjector.injectFirmwareVersionUtil(instance, singletonCImpl.firmwareVersionUtilImpl());
      return instance;
    }

    /**
     * The one activity here not routed through the permissions base injector; asking for the
     * database service forces case 4, and with it logging and app config, to be built if nothing
     * has yet.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectDatabaseService(instance, singletonCImpl.provideDatabaseServiceProvider.get());
      MainActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      MainActivity_MembersInjector.injectConnectedDevicesService(instance, singletonCImpl.connectedDevicesServiceImpl());
      return instance;
    }

    /**
     * Device base first, then six of its own fields; compared with GameBudsActivity it receives no
     * EQ presets service and no firmware helper.
     */
    private Nova3Activity injectNova3Activity2(Nova3Activity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      DeviceActivity_MembersInjector.injectConnectedDeviceManagerService(instance, singletonCImpl.provideConnectedDeviceManagerServiceProvider.get());
      DeviceActivity_MembersInjector.injectConnectedDevicesService(instance, singletonCImpl.connectedDevicesServiceImpl());
      DeviceActivity_MembersInjector.injectAppConfigService(instance, singletonCImpl.provideApplicationConfigServiceProvider.get());
      DeviceActivity_MembersInjector.injectAppReviewService(instance, singletonCImpl.provideAppReviewServiceProvider.get());
      Nova3Activity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      Nova3Activity_MembersInjector.injectDevicesService(instance, singletonCImpl.devicesServiceImpl());
      Nova3Activity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      Nova3Activity_MembersInjector.injectNpsSurveyService(instance, singletonCImpl.nPSSurveyServiceImpl());
      Nova3Activity_MembersInjector.injectAndroidEnvironmentService(instance, singletonCImpl.provideAndroidEnvrionmentModuleProvider.get());
      Nova3Activity_MembersInjector.injectAppIDsService(instance, singletonCImpl.provideAppIDsServiceProvider.get());
      return instance;
    }

    /**
     * Device base first, then seven of its own fields; it matches GameBudsActivity except that it
     * receives no EQ presets service.
     */
    private Nova5Activity injectNova5Activity2(Nova5Activity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      DeviceActivity_MembersInjector.injectConnectedDeviceManagerService(instance, singletonCImpl.provideConnectedDeviceManagerServiceProvider.get());
      DeviceActivity_MembersInjector.injectConnectedDevicesService(instance, singletonCImpl.connectedDevicesServiceImpl());
      DeviceActivity_MembersInjector.injectAppConfigService(instance, singletonCImpl.provideApplicationConfigServiceProvider.get());
      DeviceActivity_MembersInjector.injectAppReviewService(instance, singletonCImpl.provideAppReviewServiceProvider.get());
      Nova5Activity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      Nova5Activity_MembersInjector.injectFirmwareVersionUtil(instance, singletonCImpl.firmwareVersionUtilImpl());
      Nova5Activity_MembersInjector.injectDevicesService(instance, singletonCImpl.devicesServiceImpl());
      Nova5Activity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      Nova5Activity_MembersInjector.injectNpsSurveyService(instance, singletonCImpl.nPSSurveyServiceImpl());
      Nova5Activity_MembersInjector.injectAndroidEnvironmentService(instance, singletonCImpl.provideAndroidEnvrionmentModuleProvider.get());
      Nova5Activity_MembersInjector.injectAppIDsService(instance, singletonCImpl.provideAppIDsServiceProvider.get());
      return instance;
    }

    /**
     * Skips the device-base injector and takes only analytics, app config and app review besides
     * the logger; the device manager, firmware helper and metadata service go to
     * Nova7ActivityViewModel (case 9 of the view-model provider) instead.
     */
    private Nova7Activity injectNova7Activity2(Nova7Activity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      Nova7Activity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      Nova7Activity_MembersInjector.injectAppConfigService(instance, singletonCImpl.provideApplicationConfigServiceProvider.get());
      Nova7Activity_MembersInjector.injectAppReviewService(instance, singletonCImpl.provideAppReviewServiceProvider.get());
      return instance;
    }

    /**
     * Like Nova7Activity it skips the device base; it receives analytics and app review but not
     * app config.
     */
    private NovaEliteActivity injectNovaEliteActivity2(NovaEliteActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      NovaEliteActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      NovaEliteActivity_MembersInjector.injectAppReviewService(instance, singletonCImpl.provideAppReviewServiceProvider.get());
      return instance;
    }

    /**
     * The logger is set twice, through the base and the class's own injector, both times with the
     * same cached instance.
     */
    private PairingTutorialActivity injectPairingTutorialActivity2(
        PairingTutorialActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      PairingTutorialActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      PairingTutorialActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      return instance;
    }

    private PermissionDeniedActivity injectPermissionDeniedActivity2(
        PermissionDeniedActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      PermissionDeniedActivity_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * The base type itself needs only the logger.
     */
    private PermissionsActivity injectPermissionsActivity2(PermissionsActivity instance) {
      PermissionsActivity_MembersInjector.injectLoggingService(instance, singletonCImpl.provideLoggingServiceProvider.get());
      return instance;
    }

    /**
     * Keys are plain strings rather than Class objects, so building the key map does not need to
     * load any of the view-model classes.
     */
    private static final class LazyClassKeyProvider {
      static String com_belvenia_arctiscompanion_viewmodels_GameBudsViewModel = "com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_ResetFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.ResetFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_Nova7ActivityViewModel = "com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_DeviceConnectionActivityViewModel = "com.belvenia.arctiscompanion.viewmodels.DeviceConnectionActivityViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_BluetoothDefaultFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.BluetoothDefaultFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_PrivacyFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.PrivacyFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_Nova5ViewModel = "com.belvenia.arctiscompanion.viewmodels.Nova5ViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_Nova3ViewModel = "com.belvenia.arctiscompanion.viewmodels.Nova3ViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_SettingsBottomSheetFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.SettingsBottomSheetFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_EQPresetFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_NovaEliteActivityViewModel = "com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_AppAboutFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.AppAboutFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_InactivityTimerFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.InactivityTimerFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_FirmwareVersionsFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.FirmwareVersionsFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_PowerOptionsFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.PowerOptionsFragmentViewModel";

      FirmwareVersionsFragmentViewModel com_belvenia_arctiscompanion_viewmodels_FirmwareVersionsFragmentViewModel2;

      Nova7ActivityViewModel com_belvenia_arctiscompanion_viewmodels_Nova7ActivityViewModel2;

      InactivityTimerFragmentViewModel com_belvenia_arctiscompanion_viewmodels_InactivityTimerFragmentViewModel2;

      ResetFragmentViewModel com_belvenia_arctiscompanion_viewmodels_ResetFragmentViewModel2;

      Nova5ViewModel com_belvenia_arctiscompanion_viewmodels_Nova5ViewModel2;

      NovaEliteActivityViewModel com_belvenia_arctiscompanion_viewmodels_NovaEliteActivityViewModel2;

      EQPresetFragmentViewModel com_belvenia_arctiscompanion_viewmodels_EQPresetFragmentViewModel2;

      PowerOptionsFragmentViewModel com_belvenia_arctiscompanion_viewmodels_PowerOptionsFragmentViewModel2;

      SettingsBottomSheetFragmentViewModel com_belvenia_arctiscompanion_viewmodels_SettingsBottomSheetFragmentViewModel2;

      Nova3ViewModel com_belvenia_arctiscompanion_viewmodels_Nova3ViewModel2;

      PrivacyFragmentViewModel com_belvenia_arctiscompanion_viewmodels_PrivacyFragmentViewModel2;

      BluetoothDefaultFragmentViewModel com_belvenia_arctiscompanion_viewmodels_BluetoothDefaultFragmentViewModel2;

      GameBudsViewModel com_belvenia_arctiscompanion_viewmodels_GameBudsViewModel2;

      AppAboutFragmentViewModel com_belvenia_arctiscompanion_viewmodels_AppAboutFragmentViewModel2;

      DeviceConnectionActivityViewModel com_belvenia_arctiscompanion_viewmodels_DeviceConnectionActivityViewModel2;
    }
  }

  // Built once for each view model being created: it prepares a provider for each of the fifteen
  // view-model types and hands them out in a class-keyed map, from which the matching one is
  // called.
  private static final class ViewModelCImpl extends SentryApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Plain switching providers with no DoubleCheck, so each get() constructs a new view model;
     * keeping one instance alive is up to whatever stores the result.
     */
    private Provider<AppAboutFragmentViewModel> appAboutFragmentViewModelProvider;

    private Provider<BluetoothDefaultFragmentViewModel> bluetoothDefaultFragmentViewModelProvider;

    private Provider<DeviceConnectionActivityViewModel> deviceConnectionActivityViewModelProvider;

    private Provider<EQPresetFragmentViewModel> eQPresetFragmentViewModelProvider;

    private Provider<FirmwareVersionsFragmentViewModel> firmwareVersionsFragmentViewModelProvider;

    private Provider<GameBudsViewModel> gameBudsViewModelProvider;

    private Provider<InactivityTimerFragmentViewModel> inactivityTimerFragmentViewModelProvider;

    private Provider<Nova3ViewModel> nova3ViewModelProvider;

    private Provider<Nova5ViewModel> nova5ViewModelProvider;

    private Provider<Nova7ActivityViewModel> nova7ActivityViewModelProvider;

    private Provider<NovaEliteActivityViewModel> novaEliteActivityViewModelProvider;

    private Provider<PowerOptionsFragmentViewModel> powerOptionsFragmentViewModelProvider;

    private Provider<PrivacyFragmentViewModel> privacyFragmentViewModelProvider;

    private Provider<ResetFragmentViewModel> resetFragmentViewModelProvider;

    private Provider<SettingsBottomSheetFragmentViewModel> settingsBottomSheetFragmentViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Only wires the fifteen providers; nothing is constructed until a provider's get() runs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.appAboutFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bluetoothDefaultFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.deviceConnectionActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.eQPresetFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.firmwareVersionsFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.gameBudsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.inactivityTimerFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.nova3ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.nova5ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.nova7ActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.novaEliteActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.powerOptionsFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.privacyFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.resetFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.settingsBottomSheetFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
    }

    /**
     * Uses the same fifteen names as the activity's key map, in the same order; a class listed in
     * one map but not the other would either pass the key check with no provider here or have a
     * provider that the key check never allows. The raw casts widen each typed provider to
     * Provider<ViewModel>.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(15).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_AppAboutFragmentViewModel, ((Provider) appAboutFragmentViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_BluetoothDefaultFragmentViewModel, ((Provider) bluetoothDefaultFragmentViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_DeviceConnectionActivityViewModel, ((Provider) deviceConnectionActivityViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_EQPresetFragmentViewModel, ((Provider) eQPresetFragmentViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_FirmwareVersionsFragmentViewModel, ((Provider) firmwareVersionsFragmentViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_GameBudsViewModel, ((Provider) gameBudsViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_InactivityTimerFragmentViewModel, ((Provider) inactivityTimerFragmentViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_Nova3ViewModel, ((Provider) nova3ViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_Nova5ViewModel, ((Provider) nova5ViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_Nova7ActivityViewModel, ((Provider) nova7ActivityViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_NovaEliteActivityViewModel, ((Provider) novaEliteActivityViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_PowerOptionsFragmentViewModel, ((Provider) powerOptionsFragmentViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_PrivacyFragmentViewModel, ((Provider) privacyFragmentViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_ResetFragmentViewModel, ((Provider) resetFragmentViewModelProvider)).put(LazyClassKeyProvider.com_belvenia_arctiscompanion_viewmodels_SettingsBottomSheetFragmentViewModel, ((Provider) settingsBottomSheetFragmentViewModelProvider)).build());
    }

    /**
     * Empty: no view model here is built with assisted arguments, so all of them come from the
     * provider map above.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * A second copy of the key names, kept for this component; renaming or moving a view-model
     * class means updating both copies and the key lists that use them.
     */
    private static final class LazyClassKeyProvider {
      static String com_belvenia_arctiscompanion_viewmodels_GameBudsViewModel = "com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_ResetFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.ResetFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_Nova7ActivityViewModel = "com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_DeviceConnectionActivityViewModel = "com.belvenia.arctiscompanion.viewmodels.DeviceConnectionActivityViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_BluetoothDefaultFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.BluetoothDefaultFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_PrivacyFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.PrivacyFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_Nova5ViewModel = "com.belvenia.arctiscompanion.viewmodels.Nova5ViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_Nova3ViewModel = "com.belvenia.arctiscompanion.viewmodels.Nova3ViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_SettingsBottomSheetFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.SettingsBottomSheetFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_EQPresetFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_NovaEliteActivityViewModel = "com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_AppAboutFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.AppAboutFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_InactivityTimerFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.InactivityTimerFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_FirmwareVersionsFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.FirmwareVersionsFragmentViewModel";

      static String com_belvenia_arctiscompanion_viewmodels_PowerOptionsFragmentViewModel = "com.belvenia.arctiscompanion.viewmodels.PowerOptionsFragmentViewModel";

      FirmwareVersionsFragmentViewModel com_belvenia_arctiscompanion_viewmodels_FirmwareVersionsFragmentViewModel2;

      Nova7ActivityViewModel com_belvenia_arctiscompanion_viewmodels_Nova7ActivityViewModel2;

      InactivityTimerFragmentViewModel com_belvenia_arctiscompanion_viewmodels_InactivityTimerFragmentViewModel2;

      ResetFragmentViewModel com_belvenia_arctiscompanion_viewmodels_ResetFragmentViewModel2;

      Nova5ViewModel com_belvenia_arctiscompanion_viewmodels_Nova5ViewModel2;

      NovaEliteActivityViewModel com_belvenia_arctiscompanion_viewmodels_NovaEliteActivityViewModel2;

      EQPresetFragmentViewModel com_belvenia_arctiscompanion_viewmodels_EQPresetFragmentViewModel2;

      PowerOptionsFragmentViewModel com_belvenia_arctiscompanion_viewmodels_PowerOptionsFragmentViewModel2;

      SettingsBottomSheetFragmentViewModel com_belvenia_arctiscompanion_viewmodels_SettingsBottomSheetFragmentViewModel2;

      Nova3ViewModel com_belvenia_arctiscompanion_viewmodels_Nova3ViewModel2;

      PrivacyFragmentViewModel com_belvenia_arctiscompanion_viewmodels_PrivacyFragmentViewModel2;

      BluetoothDefaultFragmentViewModel com_belvenia_arctiscompanion_viewmodels_BluetoothDefaultFragmentViewModel2;

      GameBudsViewModel com_belvenia_arctiscompanion_viewmodels_GameBudsViewModel2;

      AppAboutFragmentViewModel com_belvenia_arctiscompanion_viewmodels_AppAboutFragmentViewModel2;

      DeviceConnectionActivityViewModel com_belvenia_arctiscompanion_viewmodels_DeviceConnectionActivityViewModel2;
    }

    /**
     * Maps ids 0 to 14 to view-model constructors, following the alphabetical order used in
     * initialize() and in the maps; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.belvenia.arctiscompanion.viewmodels.AppAboutFragmentViewModel 
          // Needs only the cached app config.
          return (T) new AppAboutFragmentViewModel(singletonCImpl.provideApplicationConfigServiceProvider.get());

          case 1: // com.belvenia.arctiscompanion.viewmodels.BluetoothDefaultFragmentViewModel 
          // Gets the shared logger and device manager plus a coroutine dispatcher provider asked
          // of UtilModule on each creation.
          return (T) new BluetoothDefaultFragmentViewModel(singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.provideConnectedDeviceManagerServiceProvider.get(), UtilModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(singletonCImpl.utilModule));

          case 2: // com.belvenia.arctiscompanion.viewmodels.DeviceConnectionActivityViewModel 
          // Each creation builds a new supported-devices set, and with it five new device
          // factories and their devices services.
          return (T) new DeviceConnectionActivityViewModel(singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.provideConnectedDeviceManagerServiceProvider.get(), singletonCImpl.provideApplicationConfigServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.supportedDevicesProvider(), UtilModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(singletonCImpl.utilModule));

          case 3: // com.belvenia.arctiscompanion.viewmodels.EQPresetFragmentViewModel 
          // Combines the context, logger, shared device manager and the cached EQ presets service,
          // so presets read here and in GameBudsActivity come from the same service object.
          return (T) new EQPresetFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.provideConnectedDeviceManagerServiceProvider.get(), singletonCImpl.provideEQPresetsServiceProvider.get(), UtilModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(singletonCImpl.utilModule));

          case 4: // com.belvenia.arctiscompanion.viewmodels.FirmwareVersionsFragmentViewModel 
          // Receives a new firmware helper of its own alongside the shared logger, device manager
          // and app config.
          return (T) new FirmwareVersionsFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.provideConnectedDeviceManagerServiceProvider.get(), singletonCImpl.provideApplicationConfigServiceProvider.get(), singletonCImpl.firmwareVersionUtilImpl());

          case 5: // com.belvenia.arctiscompanion.viewmodels.GameBudsViewModel 
          // Only the logger; Nova3ViewModel and Nova5ViewModel below take the same single
          // argument.
          return (T) new GameBudsViewModel(singletonCImpl.provideLoggingServiceProvider.get());

          case 6: // com.belvenia.arctiscompanion.viewmodels.InactivityTimerFragmentViewModel 
          // Logger, shared device manager, application context and a dispatcher provider from
          // UtilModule.
          return (T) new InactivityTimerFragmentViewModel(singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.provideConnectedDeviceManagerServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), UtilModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(singletonCImpl.utilModule));

          case 7: // com.belvenia.arctiscompanion.viewmodels.Nova3ViewModel 
          return (T) new Nova3ViewModel(singletonCImpl.provideLoggingServiceProvider.get());

          case 8: // com.belvenia.arctiscompanion.viewmodels.Nova5ViewModel 
          return (T) new Nova5ViewModel(singletonCImpl.provideLoggingServiceProvider.get());

          case 9: // com.belvenia.arctiscompanion.viewmodels.Nova7ActivityViewModel 
          // Ten arguments; the firmware helper, metadata service and survey service are new for
          // each view model, while logging, the device manager, the environment service, app IDs
          // and app config are the cached singletons.
          return (T) new Nova7ActivityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.provideConnectedDeviceManagerServiceProvider.get(), UtilModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(singletonCImpl.utilModule), singletonCImpl.firmwareVersionUtilImpl(), singletonCImpl.deviceMetadataServiceImpl(), singletonCImpl.nPSSurveyServiceImpl(), singletonCImpl.provideAndroidEnvrionmentModuleProvider.get(), singletonCImpl.provideAppIDsServiceProvider.get(), singletonCImpl.provideApplicationConfigServiceProvider.get());

          case 10: // com.belvenia.arctiscompanion.viewmodels.NovaEliteActivityViewModel 
          // The same ten kinds of argument as case 9 in a different order; a mismatch between the
          // two lists would mean the two screens differ in what they can reach.
          return (T) new NovaEliteActivityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.provideConnectedDeviceManagerServiceProvider.get(), singletonCImpl.deviceMetadataServiceImpl(), singletonCImpl.provideApplicationConfigServiceProvider.get(), singletonCImpl.nPSSurveyServiceImpl(), singletonCImpl.provideAndroidEnvrionmentModuleProvider.get(), singletonCImpl.provideAppIDsServiceProvider.get(), singletonCImpl.firmwareVersionUtilImpl(), UtilModule_ProvideCoroutineDispatcherProviderFactory.provideCoroutineDispatcherProvider(singletonCImpl.utilModule));

          case 11: // com.belvenia.arctiscompanion.viewmodels.PowerOptionsFragmentViewModel 
          // Logger, shared device manager and application context only; no dispatcher provider is
          // passed.
          return (T) new PowerOptionsFragmentViewModel(singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.provideConnectedDeviceManagerServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // com.belvenia.arctiscompanion.viewmodels.PrivacyFragmentViewModel 
          // Takes the cached privacy service, the same one analytics and app IDs were built with,
          // so changes made through this view model go through that one object.
          return (T) new PrivacyFragmentViewModel(singletonCImpl.provideApplicationConfigServiceProvider.get(), singletonCImpl.providePrivacyServiceProvider.get());

          case 13: // com.belvenia.arctiscompanion.viewmodels.ResetFragmentViewModel 
          // Logger and the shared device manager only.
          return (T) new ResetFragmentViewModel(singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.provideConnectedDeviceManagerServiceProvider.get());

          case 14: // com.belvenia.arctiscompanion.viewmodels.SettingsBottomSheetFragmentViewModel 
          // Five cached singletons and nothing newly built, so creating this view model constructs
          // no other objects once those services exist.
          return (T) new SettingsBottomSheetFragmentViewModel(singletonCImpl.provideLoggingServiceProvider.get(), singletonCImpl.provideConnectedDeviceManagerServiceProvider.get(), singletonCImpl.provideApplicationConfigServiceProvider.get(), singletonCImpl.provideAndroidEnvrionmentModuleProvider.get(), singletonCImpl.provideAppIDsServiceProvider.get());

          // Reached only by an id outside 0 to 14.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component that lives across activity recreation; it owns a single ActivityRetainedLifecycle
  // and produces activity-component builders tied to itself.
  private static final class ActivityRetainedCImpl extends SentryApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle one object per retained component, which
      // getActivityRetainedLifecycle() then returns on every call.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder holding this retained component and the singleton graph.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists at this level; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle factory takes nothing from this graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component: it knows only the singleton graph and caches nothing itself.
  private static final class ServiceCImpl extends SentryApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Sets nothing on the service; the broadcast receiver nested in it is injected separately
     * through the singleton component's own method.
     */
    @Override
    public void injectBluetoothDeviceManagerService(
        BluetoothDeviceManagerService bluetoothDeviceManagerService) {
    }
  }
}
