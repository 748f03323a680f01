/*
 * Creates Nova3ViewModel for Dagger from a single LoggingService provider. create() builds the
 * factory, and get() fetches the logger and forwards it to newInstance, which calls the
 * constructor.
 */
package com.belvenia.arctiscompanion.viewmodels;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Nova3ViewModel_Factory implements Factory<Nova3ViewModel> {
  private final Provider<LoggingService> loggingServiceProvider;

  public Nova3ViewModel_Factory(Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  /**
   * Nothing is cached here: every call asks the provider again and returns a new view model.
   */
  @Override
  public Nova3ViewModel get() {
    return newInstance(loggingServiceProvider.get());
  }

  public static Nova3ViewModel_Factory create(Provider<LoggingService> loggingServiceProvider) {
    return new Nova3ViewModel_Factory(loggingServiceProvider);
  }

  public static Nova3ViewModel newInstance(LoggingService loggingService) {
    return new Nova3ViewModel(loggingService);
  }
}
