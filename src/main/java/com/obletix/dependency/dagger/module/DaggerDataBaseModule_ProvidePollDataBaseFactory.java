/*
 * Supplies a PollDatabase by resolving a DatabaseModule inside get() and delegating to
 * DaggerDataBaseModule.providePollDataBase, with the result required to be non-null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.PollDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvidePollDataBaseFactory implements Factory<PollDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvidePollDataBaseFactory(Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PollDatabase get() {
    // The module is looked up on every call, so the provider alone decides whether the same module
    // is reused.
    return providePollDataBase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvidePollDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvidePollDataBaseFactory(moduleProvider);
  }

  /**
   * Callers that hold a DatabaseModule can use this directly; it applies the same null check as
   * get().
   */
  public static PollDatabase providePollDataBase(DatabaseModule module) {
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.providePollDataBase(module));
  }
}
