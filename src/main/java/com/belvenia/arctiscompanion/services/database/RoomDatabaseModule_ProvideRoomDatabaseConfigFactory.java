/*
 * Supplies a RoomDatabaseConfig on request. get() takes a Context from the injected provider and
 * passes it, with the held module instance, to the static helper, which calls the module's
 * provideRoomDatabaseConfig. Nothing is cached here, so each get() call runs the module method
 * again.
 */
package com.belvenia.arctiscompanion.services.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomDatabaseModule_ProvideRoomDatabaseConfigFactory implements Factory<RoomDatabaseConfig> {
  private final RoomDatabaseModule module;

  private final Provider<Context> contextProvider;

  public RoomDatabaseModule_ProvideRoomDatabaseConfigFactory(RoomDatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomDatabaseConfig get() {
    return provideRoomDatabaseConfig(module, contextProvider.get());
  }

  public static RoomDatabaseModule_ProvideRoomDatabaseConfigFactory create(RoomDatabaseModule module,
      Provider<Context> contextProvider) {
    return new RoomDatabaseModule_ProvideRoomDatabaseConfigFactory(module, contextProvider);
  }

  public static RoomDatabaseConfig provideRoomDatabaseConfig(RoomDatabaseModule instance,
      Context context) {
    // If the module returns null, an exception is thrown here and the null is not handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideRoomDatabaseConfig(context));
  }
}
