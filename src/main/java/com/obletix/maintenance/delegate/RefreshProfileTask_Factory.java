/*
 * Produces RefreshProfileTask objects that need analytics, the user API, a log service and user
 * preferences. The factory keeps one Provider for each of these. get() resolves all four left to
 * right, then forwards them by position to newInstance, which calls the task constructor and
 * builds a new task on every call.
 */
package com.obletix.maintenance.delegate;

import com.obletix.analytics.Analytics;
import com.obletix.api.feature.UserApi;
import com.obletix.log.LogService;
import com.obletix.preferences.feature.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshProfileTask_Factory implements Factory<RefreshProfileTask> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserApi> apiProvider;

  private final Provider<LogService> logProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public RefreshProfileTask_Factory(Provider<Analytics> analyticsProvider,
      Provider<UserApi> apiProvider, Provider<LogService> logProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RefreshProfileTask get() {
    // A Provider that throws here aborts the call before the later Providers are queried, so no
    // partly built task is created.
    return newInstance(analyticsProvider.get(), apiProvider.get(), logProvider.get(), preferencesProvider.get());
  }

  public static RefreshProfileTask_Factory create(Provider<Analytics> analyticsProvider,
      Provider<UserApi> apiProvider, Provider<LogService> logProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new RefreshProfileTask_Factory(analyticsProvider, apiProvider, logProvider, preferencesProvider);
  }

  public static RefreshProfileTask newInstance(Analytics analytics, UserApi api, LogService log,
      UserPreferences preferences) {
    return new RefreshProfileTask(analytics, api, log, preferences);
  }
}
