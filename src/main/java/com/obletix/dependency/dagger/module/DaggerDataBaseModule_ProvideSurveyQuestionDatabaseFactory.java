/*
 * Yields a SurveyQuestionDatabase by feeding the DatabaseModule from moduleProvider into
 * DaggerDataBaseModule.provideSurveyQuestionDatabase. get() delegates to the public static method,
 * which also lets callers that already hold a module skip the provider.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.SurveyQuestionDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideSurveyQuestionDatabaseFactory implements Factory<SurveyQuestionDatabase> {
  /**
   * Held for the life of the factory and asked again on each get().
   */
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideSurveyQuestionDatabaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SurveyQuestionDatabase get() {
    return provideSurveyQuestionDatabase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideSurveyQuestionDatabaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideSurveyQuestionDatabaseFactory(moduleProvider);
  }

  public static SurveyQuestionDatabase provideSurveyQuestionDatabase(DatabaseModule module) {
    // Non-null guard: a null database from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.provideSurveyQuestionDatabase(module));
  }
}
