/*
 * Builds DelegateApiTokenManager objects for a Dagger graph from six providers: the auth API, the
 * auth token service, API config, logging, general preferences and API token preferences. The
 * constructor and create only store the providers. get resolves all six in a fixed order and hands
 * them to newInstance, which passes them straight to the manager's constructor. Calling
 * newInstance directly skips the providers, so the caller must supply every dependency.
 */
package com.obletix.token.delegate;

import com.obletix.api.feature.AuthApi;
import com.obletix.auth.AuthTokenService;
import com.obletix.config.ApiConfig;
import com.obletix.log.LogService;
import com.obletix.preferences.Preferences;
import com.obletix.preferences.feature.ApiTokenPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelegateApiTokenManager_Factory implements Factory<DelegateApiTokenManager> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<AuthTokenService> authProvider;

  private final Provider<ApiConfig> configProvider;

  private final Provider<LogService> logProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ApiTokenPreferences> tokenProvider;

  /**
   * No provider is called here, so building the factory cannot trigger construction of the
   * manager's dependencies.
   */
  public DelegateApiTokenManager_Factory(Provider<AuthApi> apiProvider,
      Provider<AuthTokenService> authProvider, Provider<ApiConfig> configProvider,
      Provider<LogService> logProvider, Provider<Preferences> preferencesProvider,
      Provider<ApiTokenPreferences> tokenProvider) {
    this.apiProvider = apiProvider;
    this.authProvider = authProvider;
    this.configProvider = configProvider;
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public DelegateApiTokenManager get() {
    // Each get resolves all six providers again, left to right in constructor order. Scoping
    // decides whether the values are shared or new.
    return newInstance(apiProvider.get(), authProvider.get(), configProvider.get(), logProvider.get(), preferencesProvider.get(), tokenProvider.get());
  }

  public static DelegateApiTokenManager_Factory create(Provider<AuthApi> apiProvider,
      Provider<AuthTokenService> authProvider, Provider<ApiConfig> configProvider,
      Provider<LogService> logProvider, Provider<Preferences> preferencesProvider,
      Provider<ApiTokenPreferences> tokenProvider) {
    return new DelegateApiTokenManager_Factory(apiProvider, authProvider, configProvider, logProvider, preferencesProvider, tokenProvider);
  }

  /**
   * Preferences and ApiTokenPreferences are distinct parameters, and the constructor receives
   * both, in this order, as preferences and tprefs.
   */
  public static DelegateApiTokenManager newInstance(AuthApi api, AuthTokenService auth,
      ApiConfig config, LogService log, Preferences preferences, ApiTokenPreferences tprefs) {
    return new DelegateApiTokenManager(api, auth, config, log, preferences, tprefs);
  }
}
