/*
 * Builds GameBudsViewModel objects. Each get() takes a LoggingService from the stored Provider and
 * passes it to newInstance, which calls the view model constructor.
 */
package com.belvenia.arctiscompanion.viewmodels;

import com.belvenia.arctiscompanion.util.log.LoggingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameBudsViewModel_Factory implements Factory<GameBudsViewModel> {
  /**
   * The only dependency is kept as a Provider, so it is resolved on each get() call rather than
   * when the factory is built.
   */
  private final Provider<LoggingService> loggingServiceProvider;

  public GameBudsViewModel_Factory(Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  @Override
  public GameBudsViewModel get() {
    return newInstance(loggingServiceProvider.get());
  }

  public static GameBudsViewModel_Factory create(Provider<LoggingService> loggingServiceProvider) {
    return new GameBudsViewModel_Factory(loggingServiceProvider);
  }

  public static GameBudsViewModel newInstance(LoggingService loggingService) {
    return new GameBudsViewModel(loggingService);
  }
}
