/*
 * Turns a DatabaseModule into a PostDatabase: get() resolves the module from the stored provider,
 * and the static providePostDataBase delegates to DaggerDataBaseModule, throwing on a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.PostDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvidePostDataBaseFactory implements Factory<PostDatabase> {
  /**
   * Stored unresolved; each get() requests a fresh module from this provider.
   */
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvidePostDataBaseFactory(Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PostDatabase get() {
    return providePostDataBase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvidePostDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvidePostDataBaseFactory(moduleProvider);
  }

  public static PostDatabase providePostDataBase(DatabaseModule module) {
    // A NullPointerException here means the module method returned null.
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.providePostDataBase(module));
  }
}
