/*
 * Builds MixpanelAnalytics objects from three providers: application, analytics config and logger.
 * The factory only stores the providers; get() resolves them and forwards the results to
 * newInstance, which calls the constructor directly.
 */
package com.obletix.analytics.mixpanel;

import android.app.Application;

import com.obletix.config.AnalyticsConfig;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MixpanelAnalytics_Factory implements Factory<MixpanelAnalytics> {
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsConfig> configProvider;

  private final Provider<LogService> logProvider;

  public MixpanelAnalytics_Factory(Provider<Application> applicationProvider,
      Provider<AnalyticsConfig> configProvider, Provider<LogService> logProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.logProvider = logProvider;
  }

  @Override
  public MixpanelAnalytics get() {
    // The providers are queried once per call, in the constructor's parameter order, so every
    // get() yields a new MixpanelAnalytics.
    return newInstance(applicationProvider.get(), configProvider.get(), logProvider.get());
  }

  public static MixpanelAnalytics_Factory create(Provider<Application> applicationProvider,
      Provider<AnalyticsConfig> configProvider, Provider<LogService> logProvider) {
    return new MixpanelAnalytics_Factory(applicationProvider, configProvider, logProvider);
  }

  /**
   * Static construction path that bypasses the providers, for callers that already hold all three
   * dependencies.
   */
  public static MixpanelAnalytics newInstance(Application application, AnalyticsConfig config,
      LogService log) {
    return new MixpanelAnalytics(application, config, log);
  }
}
