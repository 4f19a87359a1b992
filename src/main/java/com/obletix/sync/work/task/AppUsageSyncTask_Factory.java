/*
 * Produces AppUsageSyncTask instances from the stats API, log service, labs preferences and the
 * app usage stats manager. Each get() resolves the four providers once, in field order, and passes
 * them to the task constructor through newInstance.
 */
package com.obletix.sync.work.task;

import com.obletix.api.feature.StatsApi;
import com.obletix.log.LogService;
import com.obletix.preferences.feature.LabsPreferences;
import com.obletix.stats.AppUsageStatsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUsageSyncTask_Factory implements Factory<AppUsageSyncTask> {
  private final Provider<StatsApi> apiProvider;

  private final Provider<LogService> logProvider;

  private final Provider<LabsPreferences> preferencesProvider;

  /**
   * Resolved on each get() and never in the constructor, so creating the factory does not touch
   * the stats manager.
   */
  private final Provider<AppUsageStatsManager> statsProvider;

  public AppUsageSyncTask_Factory(Provider<StatsApi> apiProvider, Provider<LogService> logProvider,
      Provider<LabsPreferences> preferencesProvider,
      Provider<AppUsageStatsManager> statsProvider) {
    this.apiProvider = apiProvider;
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public AppUsageSyncTask get() {
    return newInstance(apiProvider.get(), logProvider.get(), preferencesProvider.get(), statsProvider.get());
  }

  public static AppUsageSyncTask_Factory create(Provider<StatsApi> apiProvider,
      Provider<LogService> logProvider, Provider<LabsPreferences> preferencesProvider,
      Provider<AppUsageStatsManager> statsProvider) {
    return new AppUsageSyncTask_Factory(apiProvider, logProvider, preferencesProvider, statsProvider);
  }

  /**
   * WorkSyncService receives an AppUsageSyncTask as its fourth constructor argument, which this
   * method or get() can supply.
   */
  public static AppUsageSyncTask newInstance(StatsApi api, LogService log,
      LabsPreferences preferences, AppUsageStatsManager stats) {
    return new AppUsageSyncTask(api, log, preferences, stats);
  }
}
