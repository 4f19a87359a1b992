/*
 * Builds a StatsModule from the Application held behind contextProvider, by calling the static
 * DaggerStatsProviderModule.provideStatsModule and rejecting null.
 */
package com.obletix.dependency.dagger.module;

import android.app.Application;

import com.obletix.dependency.module.StatsModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStatsProviderModule_ProvideStatsModuleFactory implements Factory<StatsModule> {
  /**
   * Typed as Application despite its name; the same object is passed as the context parameter of
   * provideStatsModule.
   */
  private final Provider<Application> contextProvider;

  public DaggerStatsProviderModule_ProvideStatsModuleFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StatsModule get() {
    // Each call fetches the Application anew and reruns the static method; no result is stored
    // here.
    return provideStatsModule(contextProvider.get());
  }

  public static DaggerStatsProviderModule_ProvideStatsModuleFactory create(
      Provider<Application> contextProvider) {
    return new DaggerStatsProviderModule_ProvideStatsModuleFactory(contextProvider);
  }

  public static StatsModule provideStatsModule(Application context) {
    return Preconditions.checkNotNullFromProvides(DaggerStatsProviderModule.provideStatsModule(context));
  }
}
