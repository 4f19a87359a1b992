/*
 * Assembles an ApiModule from three inputs: get() resolves an ApiConfig, a LogService and a
 * NetworkWrapper from their providers and passes them to DaggerApiProviderModule.provideApiModule,
 * whose result is null-checked. None of the three providers is resolved before get() runs.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.ApiConfig;
import com.obletix.dependency.module.ApiModule;
import com.obletix.log.LogService;
import com.obletix.network.NetworkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiProviderModule_ProvideApiModuleFactory implements Factory<ApiModule> {
  private final Provider<ApiConfig> configProvider;

  private final Provider<LogService> logProvider;

  private final Provider<NetworkWrapper> networkProvider;

  public DaggerApiProviderModule_ProvideApiModuleFactory(Provider<ApiConfig> configProvider,
      Provider<LogService> logProvider, Provider<NetworkWrapper> networkProvider) {
    this.configProvider = configProvider;
    this.logProvider = logProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public ApiModule get() {
    // The three providers are resolved left to right (config, then log, then network), and their
    // values are passed positionally in that order, so the parameter order of provideApiModule
    // must stay aligned with this call.
    return provideApiModule(configProvider.get(), logProvider.get(), networkProvider.get());
  }

  public static DaggerApiProviderModule_ProvideApiModuleFactory create(
      Provider<ApiConfig> configProvider, Provider<LogService> logProvider,
      Provider<NetworkWrapper> networkProvider) {
    return new DaggerApiProviderModule_ProvideApiModuleFactory(configProvider, logProvider, networkProvider);
  }

  /**
   * A direct path for callers that already hold all three values; it applies the same null check
   * as get().
   */
  public static ApiModule provideApiModule(ApiConfig config, LogService log, NetworkWrapper network) {
    return Preconditions.checkNotNullFromProvides(DaggerApiProviderModule.provideApiModule(config, log, network));
  }
}
