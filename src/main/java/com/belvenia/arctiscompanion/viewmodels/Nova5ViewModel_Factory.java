/*
 * Creates Nova5ViewModel for Dagger from one LoggingService provider. create() builds the factory,
 * and get() resolves the logger before newInstance runs the constructor.
 */
package com.belvenia.arctiscompanion.viewmodels;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Nova5ViewModel_Factory implements Factory<Nova5ViewModel> {
  private final Provider<LoggingService> loggingServiceProvider;

  public Nova5ViewModel_Factory(Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  @Override
  public Nova5ViewModel get() {
    return newInstance(loggingServiceProvider.get());
  }

  public static Nova5ViewModel_Factory create(Provider<LoggingService> loggingServiceProvider) {
    return new Nova5ViewModel_Factory(loggingServiceProvider);
  }

  /**
   * Direct construction path that skips the provider; the argument is passed unchanged to the
   * constructor.
   */
  public static Nova5ViewModel newInstance(LoggingService loggingService) {
    return new Nova5ViewModel(loggingService);
  }
}
