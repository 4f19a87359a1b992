/*
 * Creates the NetworkModule from an ApplicationConfig and a LogService through
 * DaggerNetworkProviderModule.provideNetworkModule. NetworkModule is the first input type of both
 * NetworkWrapper factories in this package. get() resolves both inputs on every call and
 * null-checks the module before returning it.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.ApplicationConfig;
import com.obletix.dependency.module.NetworkModule;
import com.obletix.log.LogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNetworkProviderModule_ProvideNetworkModuleFactory implements Factory<NetworkModule> {
  private final Provider<ApplicationConfig> applicationProvider;

  private final Provider<LogService> logProvider;

  public DaggerNetworkProviderModule_ProvideNetworkModuleFactory(
      Provider<ApplicationConfig> applicationProvider, Provider<LogService> logProvider) {
    this.applicationProvider = applicationProvider;
    this.logProvider = logProvider;
  }

  @Override
  public NetworkModule get() {
    // ApplicationConfig is resolved before LogService, following Java's left-to-right argument
    // order.
    return provideNetworkModule(applicationProvider.get(), logProvider.get());
  }

  public static DaggerNetworkProviderModule_ProvideNetworkModuleFactory create(
      Provider<ApplicationConfig> applicationProvider, Provider<LogService> logProvider) {
    return new DaggerNetworkProviderModule_ProvideNetworkModuleFactory(applicationProvider, logProvider);
  }

  public static NetworkModule provideNetworkModule(ApplicationConfig application, LogService log) {
    // Null results are refused with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaggerNetworkProviderModule.provideNetworkModule(application, log));
  }
}
