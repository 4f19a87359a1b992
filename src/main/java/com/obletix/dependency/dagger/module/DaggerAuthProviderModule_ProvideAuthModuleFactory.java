/*
 * Assembles an AuthModule from a NetworkWrapper, an ApiConfig and a LogService: get() resolves all
 * three from their providers and hands them to DaggerAuthProviderModule.provideAuthModule, which
 * must return non-null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.ApiConfig;
import com.obletix.dependency.module.AuthModule;
import com.obletix.log.LogService;
import com.obletix.network.NetworkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthProviderModule_ProvideAuthModuleFactory implements Factory<AuthModule> {
  /**
   * Unlike the ApiModule factory, the network input comes first here, followed by config and then
   * log; the constructor, create and provideAuthModule all share this order.
   */
  private final Provider<NetworkWrapper> clientProvider;

  private final Provider<ApiConfig> configProvider;

  private final Provider<LogService> logProvider;

  public DaggerAuthProviderModule_ProvideAuthModuleFactory(Provider<NetworkWrapper> clientProvider,
      Provider<ApiConfig> configProvider, Provider<LogService> logProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AuthModule get() {
    // Arguments are evaluated left to right, so the client provider is resolved before config and
    // log.
    return provideAuthModule(clientProvider.get(), configProvider.get(), logProvider.get());
  }

  public static DaggerAuthProviderModule_ProvideAuthModuleFactory create(
      Provider<NetworkWrapper> clientProvider, Provider<ApiConfig> configProvider,
      Provider<LogService> logProvider) {
    return new DaggerAuthProviderModule_ProvideAuthModuleFactory(clientProvider, configProvider, logProvider);
  }

  /**
   * Positional parameters of distinct types, so a reordering here must be matched in get() and in
   * the delegated call.
   */
  public static AuthModule provideAuthModule(NetworkWrapper client, ApiConfig config,
      LogService log) {
    return Preconditions.checkNotNullFromProvides(DaggerAuthProviderModule.provideAuthModule(client, config, log));
  }
}
