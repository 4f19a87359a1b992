/*
 * Dagger factory that builds a RollbarLogService from a PackageConfig and an Android Context, each
 * taken from its own Provider.
 */
package com.obletix.log.rollbar;

import android.content.Context;

import com.obletix.config.PackageConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RollbarLogService_Factory implements Factory<RollbarLogService> {
  private final Provider<PackageConfig> configProvider;

  private final Provider<Context> contextProvider;

  public RollbarLogService_Factory(Provider<PackageConfig> configProvider,
      Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RollbarLogService get() {
    // Each call queries both providers and constructs a fresh instance; the factory itself caches
    // nothing between calls.
    return new RollbarLogService(configProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the two providers; neither is queried until get is called.
   */
  public static RollbarLogService_Factory create(Provider<PackageConfig> configProvider,
      Provider<Context> contextProvider) {
    return new RollbarLogService_Factory(configProvider, contextProvider);
  }
}
