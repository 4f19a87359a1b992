/*
 * Dagger factory that builds a FirebaseFeatureConfig from an Analytics and a LogService. It can
 * take them from injected providers through get(), or from direct arguments through the static
 * newInstance().
 */
package com.obletix.config.firebase;

import com.obletix.analytics.Analytics;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseFeatureConfig_Factory implements Factory<FirebaseFeatureConfig> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LogService> logProvider;

  public FirebaseFeatureConfig_Factory(Provider<Analytics> analyticsProvider,
      Provider<LogService> logProvider) {
    this.analyticsProvider = analyticsProvider;
    this.logProvider = logProvider;
  }

  @Override
  public FirebaseFeatureConfig get() {
    // Each call asks both providers again and builds a new config; whether the same Analytics or
    // LogService comes back depends on how those providers are scoped.
    return newInstance(analyticsProvider.get(), logProvider.get());
  }

  public static FirebaseFeatureConfig_Factory create(Provider<Analytics> analyticsProvider,
      Provider<LogService> logProvider) {
    return new FirebaseFeatureConfig_Factory(analyticsProvider, logProvider);
  }

  public static FirebaseFeatureConfig newInstance(Analytics analytics, LogService log) {
    return new FirebaseFeatureConfig(analytics, log);
  }
}
