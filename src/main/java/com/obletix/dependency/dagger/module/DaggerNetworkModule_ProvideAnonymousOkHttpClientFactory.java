/*
 * Produces a NetworkWrapper without any token inputs. get() resolves a NetworkModule, an
 * ApplicationConfig and a NetworkConfig, in that order, and hands all three to
 * DaggerNetworkModule.provideAnonymousOkHttpClient. Unlike the authenticated factory, it takes no
 * AuthTokenService or ApiTokenPreferences; those are the only inputs in which the two factories
 * differ. The returned wrapper is null-checked.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.config.ApplicationConfig;
import com.obletix.config.NetworkConfig;
import com.obletix.dependency.module.NetworkModule;
import com.obletix.network.NetworkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNetworkModule_ProvideAnonymousOkHttpClientFactory implements Factory<NetworkWrapper> {
  /**
   * Source of the NetworkModule that is passed as the first argument to the module method.
   */
  private final Provider<NetworkModule> moduleProvider;

  private final Provider<ApplicationConfig> applicationProvider;

  private final Provider<NetworkConfig> networkProvider;

  public DaggerNetworkModule_ProvideAnonymousOkHttpClientFactory(
      Provider<NetworkModule> moduleProvider, Provider<ApplicationConfig> applicationProvider,
      Provider<NetworkConfig> networkProvider) {
    this.moduleProvider = moduleProvider;
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public NetworkWrapper get() {
    // The three providers are resolved left to right on each call; an exception from one stops the
    // later ones from being asked.
    return provideAnonymousOkHttpClient(moduleProvider.get(), applicationProvider.get(), networkProvider.get());
  }

  public static DaggerNetworkModule_ProvideAnonymousOkHttpClientFactory create(
      Provider<NetworkModule> moduleProvider, Provider<ApplicationConfig> applicationProvider,
      Provider<NetworkConfig> networkProvider) {
    return new DaggerNetworkModule_ProvideAnonymousOkHttpClientFactory(moduleProvider, applicationProvider, networkProvider);
  }

  /**
   * Callable directly by wiring code that already holds all three values, bypassing the providers.
   */
  public static NetworkWrapper provideAnonymousOkHttpClient(NetworkModule module,
      ApplicationConfig application, NetworkConfig network) {
    // NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DaggerNetworkModule.provideAnonymousOkHttpClient(module, application, network));
  }
}
