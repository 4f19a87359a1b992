/*
 * Supplies an AchievementDatabase by resolving a DatabaseModule from the stored provider inside
 * get() and passing it to DaggerDataBaseModule.provideAchievementDatabase; a null result is
 * rejected.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.AchievementDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideAchievementDatabaseFactory implements Factory<AchievementDatabase> {
  /**
   * Not resolved at construction; each get() asks the provider for a module again.
   */
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideAchievementDatabaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AchievementDatabase get() {
    return provideAchievementDatabase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideAchievementDatabaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideAchievementDatabaseFactory(moduleProvider);
  }

  public static AchievementDatabase provideAchievementDatabase(DatabaseModule module) {
    // Throws NullPointerException if the module method returns null, so get() either yields a
    // database object or fails.
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.provideAchievementDatabase(module));
  }
}
