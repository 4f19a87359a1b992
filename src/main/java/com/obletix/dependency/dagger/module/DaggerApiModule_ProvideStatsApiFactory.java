/*
 * Supplies a StatsApi: get() obtains an ApiModule from the injected provider and passes it to the
 * static provideStatsApi, which calls DaggerApiModule.provideStatsApi and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.StatsApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideStatsApiFactory implements Factory<StatsApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideStatsApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public StatsApi get() {
    // The module is fetched on every call rather than once in the constructor, so the provider
    // decides whether the same module is reused.
    return provideStatsApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideStatsApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideStatsApiFactory(moduleProvider);
  }

  public static StatsApi provideStatsApi(ApiModule module) {
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideStatsApi(module));
  }
}
