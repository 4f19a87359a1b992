/*
 * Builds AndroidPackageConfig objects from an Application provider: the factory stores the
 * provider, and each get() resolves it and constructs a new config through newInstance.
 */
package com.obletix.config.android;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidPackageConfig_Factory implements Factory<AndroidPackageConfig> {
  private final Provider<Application> applicationProvider;

  public AndroidPackageConfig_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AndroidPackageConfig get() {
    return newInstance(applicationProvider.get());
  }

  public static AndroidPackageConfig_Factory create(Provider<Application> applicationProvider) {
    return new AndroidPackageConfig_Factory(applicationProvider);
  }

  /**
   * Static path that takes the Application directly and skips the provider, for callers that
   * already hold one.
   */
  public static AndroidPackageConfig newInstance(Application application) {
    return new AndroidPackageConfig(application);
  }
}
