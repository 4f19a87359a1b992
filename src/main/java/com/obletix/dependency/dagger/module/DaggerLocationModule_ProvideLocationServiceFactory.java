/*
 * Supplies a LocationService by asking the stored provider for a LocationModule and passing it to
 * DaggerLocationModule.provideLocationService; a null result is rejected.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.LocationModule;
import com.obletix.location.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocationModule_ProvideLocationServiceFactory
        implements Factory<LocationService> {
  private final Provider<LocationModule> moduleProvider;

  public DaggerLocationModule_ProvideLocationServiceFactory(
      Provider<LocationModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public LocationService get() {
    // Each call fetches the module anew from the provider and calls the static method again,
    // because nothing is cached here.
    return provideLocationService(moduleProvider.get());
  }

  public static DaggerLocationModule_ProvideLocationServiceFactory create(
      Provider<LocationModule> moduleProvider) {
    return new DaggerLocationModule_ProvideLocationServiceFactory(moduleProvider);
  }

  public static LocationService provideLocationService(LocationModule module) {
    // A null return becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        DaggerLocationModule.provideLocationService(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
