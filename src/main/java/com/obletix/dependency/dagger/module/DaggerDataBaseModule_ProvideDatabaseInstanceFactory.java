/*
 * Supplies a MetaDatabase: get() resolves a DatabaseModule and passes it to
 * DaggerDataBaseModule.provideDatabaseInstance, checking that the result is not null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.MetaDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideDatabaseInstanceFactory implements Factory<MetaDatabase> {
  /**
   * Held as a provider, so no module is requested until get() runs, and one is requested again on
   * every call.
   */
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideDatabaseInstanceFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public MetaDatabase get() {
    return provideDatabaseInstance(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideDatabaseInstanceFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideDatabaseInstanceFactory(moduleProvider);
  }

  public static MetaDatabase provideDatabaseInstance(DatabaseModule module) {
    // checkNotNullFromProvides passes a non-null value through unchanged and throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.provideDatabaseInstance(module));
  }
}
