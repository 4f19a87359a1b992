/*
 * Builds the NetworkWrapper variant that also receives an AuthTokenService and
 * ApiTokenPreferences. These come alongside the NetworkModule, ApplicationConfig and NetworkConfig
 * that the anonymous factory also takes. get() resolves the five providers in a fixed order and
 * passes the values positionally to DaggerNetworkModule.provideAuthenticatedOkHttpClient, whose
 * output is null-checked.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.auth.AuthTokenService;
import com.obletix.config.ApplicationConfig;
import com.obletix.config.NetworkConfig;
import com.obletix.dependency.module.NetworkModule;
import com.obletix.network.NetworkWrapper;
import com.obletix.preferences.feature.ApiTokenPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNetworkModule_ProvideAuthenticatedOkHttpClientFactory implements Factory<NetworkWrapper> {
  private final Provider<NetworkModule> moduleProvider;

  /**
   * Supplies the AuthTokenService passed as the second argument, between the module and the
   * application config.
   */
  private final Provider<AuthTokenService> apiProvider;

  private final Provider<ApplicationConfig> applicationProvider;

  private final Provider<NetworkConfig> networkProvider;

  /**
   * Supplies ApiTokenPreferences, the last argument; this is an input the anonymous factory does
   * not take.
   */
  private final Provider<ApiTokenPreferences> preferencesProvider;

  public DaggerNetworkModule_ProvideAuthenticatedOkHttpClientFactory(
      Provider<NetworkModule> moduleProvider, Provider<AuthTokenService> apiProvider,
      Provider<ApplicationConfig> applicationProvider, Provider<NetworkConfig> networkProvider,
      Provider<ApiTokenPreferences> preferencesProvider) {
    this.moduleProvider = moduleProvider;
    this.apiProvider = apiProvider;
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NetworkWrapper get() {
    // Resolution order is module, token service, application config, network config, then
    // preferences; a throw from any provider skips those after it. Each call repeats all five
    // lookups, since no wrapper is cached in this class.
    return provideAuthenticatedOkHttpClient(moduleProvider.get(), apiProvider.get(), applicationProvider.get(), networkProvider.get(), preferencesProvider.get());
  }

  public static DaggerNetworkModule_ProvideAuthenticatedOkHttpClientFactory create(
      Provider<NetworkModule> moduleProvider, Provider<AuthTokenService> apiProvider,
      Provider<ApplicationConfig> applicationProvider, Provider<NetworkConfig> networkProvider,
      Provider<ApiTokenPreferences> preferencesProvider) {
    // The providers are passed straight through in the same order the constructor declares them.
    return new DaggerNetworkModule_ProvideAuthenticatedOkHttpClientFactory(moduleProvider, apiProvider, applicationProvider, networkProvider, preferencesProvider);
  }

  public static NetworkWrapper provideAuthenticatedOkHttpClient(NetworkModule module,
      AuthTokenService api, ApplicationConfig application, NetworkConfig network,
      ApiTokenPreferences preferences) {
    // A null wrapper from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaggerNetworkModule.provideAuthenticatedOkHttpClient(module, api, application, network, preferences));
  }
}
