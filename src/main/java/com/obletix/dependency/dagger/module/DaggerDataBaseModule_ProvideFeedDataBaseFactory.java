/*
 * Produces a FeedDatabase from a DatabaseModule: get() asks the stored provider for the module and
 * hands it to the static provideFeedDataBase, which delegates to DaggerDataBaseModule and rejects
 * null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.FeedDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideFeedDataBaseFactory implements Factory<FeedDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideFeedDataBaseFactory(Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public FeedDatabase get() {
    return provideFeedDataBase(moduleProvider.get());
  }

  /**
   * Equivalent to the public constructor; the provider is stored without being called.
   */
  public static DaggerDataBaseModule_ProvideFeedDataBaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideFeedDataBaseFactory(moduleProvider);
  }

  public static FeedDatabase provideFeedDataBase(DatabaseModule module) {
    // A null from the module method raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.provideFeedDataBase(module));
  }
}
