/*
 * Fills a MainActivity's database, analytics and connected-device fields from three javax.inject
 * providers. The constructor or create keeps the providers, and each injectMembers call asks every
 * provider for a value. It then writes that value straight into the activity through a public
 * static setter. Those setters assign the fields directly, so the fields must be visible to this
 * package, and other code can fill a single field without building an injector.
 */
package com.belvenia.arctiscompanion.activities;

import com.belvenia.arctiscompanion.analytics.AnalyticsService;
import com.belvenia.arctiscompanion.device_metadata.ConnectedDevicesService;
import com.belvenia.arctiscompanion.services.database.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ConnectedDevicesService> connectedDevicesServiceProvider;

  public MainActivity_MembersInjector(Provider<DatabaseService> databaseServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.connectedDevicesServiceProvider = connectedDevicesServiceProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor, and doing
   * nothing more.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DatabaseService> databaseServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ConnectedDevicesService> connectedDevicesServiceProvider) {
    return new MainActivity_MembersInjector(databaseServiceProvider, analyticsServiceProvider, connectedDevicesServiceProvider);
  }

  /**
   * Calls get on each provider at every injection, so whether two activities share one service
   * depends on how that provider is scoped. If a get throws, the fields already set keep their
   * values and the later ones are left untouched.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectConnectedDevicesService(instance, connectedDevicesServiceProvider.get());
  }

  public static void injectDatabaseService(MainActivity instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectAnalyticsService(MainActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectConnectedDevicesService(MainActivity instance,
      ConnectedDevicesService connectedDevicesService) {
    instance.connectedDevicesService = connectedDevicesService;
  }
}
