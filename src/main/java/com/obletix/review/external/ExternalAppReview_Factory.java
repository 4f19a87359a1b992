/*
 * Builds ExternalAppReview objects for Dagger from an Activity, a PackageConfig and a LogService.
 * create() and the constructor only keep the three providers. get() resolves them at call time in
 * activity, config, log order and forwards them to newInstance, which invokes the
 * ExternalAppReview constructor. Because the Activity is fetched on each call, each review object
 * gets whatever Activity the provider yields at that moment.
 */
package com.obletix.review.external;

import android.app.Activity;

import com.obletix.config.PackageConfig;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAppReview_Factory implements Factory<ExternalAppReview> {
  private final Provider<Activity> activityProvider;

  private final Provider<PackageConfig> configProvider;

  private final Provider<LogService> logProvider;

  public ExternalAppReview_Factory(Provider<Activity> activityProvider,
      Provider<PackageConfig> configProvider, Provider<LogService> logProvider) {
    this.activityProvider = activityProvider;
    this.configProvider = configProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ExternalAppReview get() {
    return newInstance(activityProvider.get(), configProvider.get(), logProvider.get());
  }

  public static ExternalAppReview_Factory create(Provider<Activity> activityProvider,
      Provider<PackageConfig> configProvider, Provider<LogService> logProvider) {
    return new ExternalAppReview_Factory(activityProvider, configProvider, logProvider);
  }

  public static ExternalAppReview newInstance(Activity activity, PackageConfig config,
      LogService log) {
    return new ExternalAppReview(activity, config, log);
  }
}
