/*
 * Produces an ActivityDatabase from a DatabaseModule: get() fetches the module from its provider,
 * and the static provideActivityDatabase delegates to DaggerDataBaseModule and enforces a non-null
 * result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.ActivityDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideActivityDatabaseFactory implements Factory<ActivityDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideActivityDatabaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ActivityDatabase get() {
    return provideActivityDatabase(moduleProvider.get());
  }

  /**
   * Same effect as the public constructor; the provider is stored but not called.
   */
  public static DaggerDataBaseModule_ProvideActivityDatabaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideActivityDatabaseFactory(moduleProvider);
  }

  /**
   * A direct path for callers that already hold a DatabaseModule; it skips the provider but keeps
   * the null check.
   */
  public static ActivityDatabase provideActivityDatabase(DatabaseModule module) {
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.provideActivityDatabase(module));
  }
}
