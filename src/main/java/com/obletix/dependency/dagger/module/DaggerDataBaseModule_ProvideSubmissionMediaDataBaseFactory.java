/*
 * Builds a MediaDatabase from a DatabaseModule: get() pulls the module from moduleProvider, then
 * the static provideSubmissionMediaDataBase passes it to DaggerDataBaseModule and null-checks the
 * result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.MediaDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideSubmissionMediaDataBaseFactory implements Factory<MediaDatabase> {
  /**
   * Read on every get() call with no caching here, so each call reaches the module method again.
   */
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideSubmissionMediaDataBaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public MediaDatabase get() {
    return provideSubmissionMediaDataBase(moduleProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider; nothing is resolved until get() runs.
   */
  public static DaggerDataBaseModule_ProvideSubmissionMediaDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideSubmissionMediaDataBaseFactory(moduleProvider);
  }

  public static MediaDatabase provideSubmissionMediaDataBase(DatabaseModule module) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // MediaDatabase.
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.provideSubmissionMediaDataBase(module));
  }
}
