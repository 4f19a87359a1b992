/*
 * Builds DataDogLogService objects from a PackageConfig and an Android Context. get() resolves
 * both Providers, config first, and passes them to newInstance, which creates a new service on
 * each call.
 */
package com.obletix.log.datadog;

import android.content.Context;

import com.obletix.config.PackageConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataDogLogService_Factory implements Factory<DataDogLogService> {
  private final Provider<PackageConfig> configProvider;

  private final Provider<Context> contextProvider;

  public DataDogLogService_Factory(Provider<PackageConfig> configProvider,
      Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataDogLogService get() {
    return newInstance(configProvider.get(), contextProvider.get());
  }

  public static DataDogLogService_Factory create(Provider<PackageConfig> configProvider,
      Provider<Context> contextProvider) {
    return new DataDogLogService_Factory(configProvider, contextProvider);
  }

  /**
   * The parameter order is config then context, the reverse of the location factories, and it must
   * match the service constructor.
   */
  public static DataDogLogService newInstance(PackageConfig config, Context context) {
    return new DataDogLogService(config, context);
  }
}
