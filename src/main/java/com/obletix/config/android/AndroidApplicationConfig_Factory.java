/*
 * Builds AndroidApplicationConfig objects from an Application provider and a LogService provider;
 * get() resolves both, in constructor order, and forwards them to newInstance.
 */
package com.obletix.config.android;

import android.app.Application;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidApplicationConfig_Factory implements Factory<AndroidApplicationConfig> {
  private final Provider<Application> applicationProvider;
  private final Provider<LogService> logProvider;

  public AndroidApplicationConfig_Factory(
      Provider<Application> applicationProvider,
      Provider<LogService> logProvider) {
    this.applicationProvider = applicationProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AndroidApplicationConfig get() {
    // No result is cached, so each call builds a new config from whatever the providers return at
    // that moment.
    return newInstance(applicationProvider.get(), logProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static AndroidApplicationConfig_Factory create(
      Provider<Application> applicationProvider,
      Provider<LogService> logProvider) {
    return new AndroidApplicationConfig_Factory(applicationProvider, logProvider);
  }

  public static AndroidApplicationConfig newInstance(Application application, LogService log) {
    return new AndroidApplicationConfig(application, log);
  }
}
