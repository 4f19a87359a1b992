/*
 * Supplies an AppUsageStatsManager built from a StatsModule obtained through moduleProvider. The
 * result is null-checked before it is returned.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.StatsModule;
import com.obletix.stats.AppUsageStatsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStatsModule_ProvideAppUsageStatsManagerFactory implements Factory<AppUsageStatsManager> {
  private final Provider<StatsModule> moduleProvider;

  public DaggerStatsModule_ProvideAppUsageStatsManagerFactory(Provider<StatsModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AppUsageStatsManager get() {
    return provideAppUsageStatsManager(moduleProvider.get());
  }

  public static DaggerStatsModule_ProvideAppUsageStatsManagerFactory create(
      Provider<StatsModule> moduleProvider) {
    return new DaggerStatsModule_ProvideAppUsageStatsManagerFactory(moduleProvider);
  }

  public static AppUsageStatsManager provideAppUsageStatsManager(StatsModule module) {
    // Unlike the preference factories, this calls a static DaggerStatsModule method directly
    // instead of going through an INSTANCE field. The argument and the null check are handled the
    // same way.
    return Preconditions.checkNotNullFromProvides(DaggerStatsModule.provideAppUsageStatsManager(module));
  }
}
