/*
 * Supplies an AnswerDatabase: get() pulls a DatabaseModule from the injected provider and passes
 * it to DaggerDataBaseModule.provideAnswerDatabase, whose result is null-checked before it is
 * returned.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.AnswerDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideAnswerDatabaseFactory implements Factory<AnswerDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideAnswerDatabaseFactory(Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AnswerDatabase get() {
    // This class stores no result, so whether repeated calls share one database object depends on
    // the provider and the module method.
    return provideAnswerDatabase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideAnswerDatabaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideAnswerDatabaseFactory(moduleProvider);
  }

  public static AnswerDatabase provideAnswerDatabase(DatabaseModule module) {
    // A null return becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.provideAnswerDatabase(module));
  }
}
