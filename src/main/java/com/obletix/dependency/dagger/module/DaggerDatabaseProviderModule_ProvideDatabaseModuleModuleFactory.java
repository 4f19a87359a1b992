/*
 * Turns an Application into a DatabaseModule through
 * DaggerDatabaseProviderModule.provideDatabaseModuleModule. Its output type, DatabaseModule, is
 * the input that the database factories in this package take through their moduleProvider. get()
 * resolves the Application and then null-checks the module it produces.
 */
package com.obletix.dependency.dagger.module;

import android.app.Application;

import com.obletix.dependency.module.DatabaseModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDatabaseProviderModule_ProvideDatabaseModuleModuleFactory implements Factory<DatabaseModule> {
  /**
   * Resolved on every get(); the Application itself is not stored by this class.
   */
  private final Provider<Application> applicationProvider;

  public DaggerDatabaseProviderModule_ProvideDatabaseModuleModuleFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseModule get() {
    return provideDatabaseModuleModule(applicationProvider.get());
  }

  public static DaggerDatabaseProviderModule_ProvideDatabaseModuleModuleFactory create(
      Provider<Application> applicationProvider) {
    return new DaggerDatabaseProviderModule_ProvideDatabaseModuleModuleFactory(applicationProvider);
  }

  public static DatabaseModule provideDatabaseModuleModule(Application application) {
    // A null module from the provider method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaggerDatabaseProviderModule.provideDatabaseModuleModule(application));
  }
}
