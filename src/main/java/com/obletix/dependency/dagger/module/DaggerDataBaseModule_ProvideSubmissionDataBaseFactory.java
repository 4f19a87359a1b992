/*
 * Supplies a SubmissionDatabase on demand. get() asks moduleProvider for a DatabaseModule and
 * hands it to DaggerDataBaseModule.provideSubmissionDataBase. The instance get() path and the
 * static path share one body, and both reject a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.SubmissionDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideSubmissionDataBaseFactory implements Factory<SubmissionDatabase> {
  /**
   * Queried anew on each get(); this class keeps no SubmissionDatabase of its own, so any reuse
   * depends on what the provider and the module method return.
   */
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideSubmissionDataBaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SubmissionDatabase get() {
    return provideSubmissionDataBase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideSubmissionDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideSubmissionDataBaseFactory(moduleProvider);
  }

  public static SubmissionDatabase provideSubmissionDataBase(DatabaseModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module method yields null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.provideSubmissionDataBase(module));
  }
}
