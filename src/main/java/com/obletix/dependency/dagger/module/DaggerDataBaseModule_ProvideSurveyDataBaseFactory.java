/*
 * Resolves a SurveyDatabase in two steps: first the DatabaseModule from moduleProvider, then
 * DaggerDataBaseModule.provideSurveyDataBase on it, with a null check on the outcome.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.SurveyDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideSurveyDataBaseFactory implements Factory<SurveyDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideSurveyDataBaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SurveyDatabase get() {
    // The module is fetched before the database method runs, so a failure in moduleProvider
    // surfaces here before any database work starts.
    return provideSurveyDataBase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideSurveyDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideSurveyDataBaseFactory(moduleProvider);
  }

  public static SurveyDatabase provideSurveyDataBase(DatabaseModule module) {
    // Throws NullPointerException rather than returning null when the module method gives no
    // database.
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.provideSurveyDataBase(module));
  }
}
