/*
 * Supplies a ProductDatabase: get() fetches a DatabaseModule from its provider and passes it to
 * DaggerDataBaseModule.provideProductDatabase, whose result must not be null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.database.ProductDatabase;
import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataBaseModule_ProvideProductDatabaseFactory implements Factory<ProductDatabase> {
  private final Provider<DatabaseModule> moduleProvider;

  public DaggerDataBaseModule_ProvideProductDatabaseFactory(
      Provider<DatabaseModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ProductDatabase get() {
    // Nothing is cached, so a second get() repeats the module lookup and the delegated call.
    return provideProductDatabase(moduleProvider.get());
  }

  public static DaggerDataBaseModule_ProvideProductDatabaseFactory create(
      Provider<DatabaseModule> moduleProvider) {
    return new DaggerDataBaseModule_ProvideProductDatabaseFactory(moduleProvider);
  }

  public static ProductDatabase provideProductDatabase(DatabaseModule module) {
    // checkNotNullFromProvides throws NullPointerException on null and otherwise returns the value
    // unchanged, so this method never returns null.
    return Preconditions.checkNotNullFromProvides(DaggerDataBaseModule.provideProductDatabase(module));
  }
}
