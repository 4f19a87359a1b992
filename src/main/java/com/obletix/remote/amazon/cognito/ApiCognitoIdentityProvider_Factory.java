/*
 * Supplies ApiCognitoIdentityProvider instances built from a CognitoApi and a CognitoPreferences.
 * The providers are held until get(), which reads the api provider first and the preferences
 * provider second. It then calls the constructor through newInstance, so each call produces a new
 * identity provider object.
 */
package com.obletix.remote.amazon.cognito;

import com.obletix.api.feature.CognitoApi;
import com.obletix.preferences.feature.CognitoPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiCognitoIdentityProvider_Factory implements Factory<ApiCognitoIdentityProvider> {
  private final Provider<CognitoApi> apiProvider;

  private final Provider<CognitoPreferences> preferencesProvider;

  public ApiCognitoIdentityProvider_Factory(Provider<CognitoApi> apiProvider,
      Provider<CognitoPreferences> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ApiCognitoIdentityProvider get() {
    return newInstance(apiProvider.get(), preferencesProvider.get());
  }

  public static ApiCognitoIdentityProvider_Factory create(Provider<CognitoApi> apiProvider,
      Provider<CognitoPreferences> preferencesProvider) {
    return new ApiCognitoIdentityProvider_Factory(apiProvider, preferencesProvider);
  }

  /**
   * Static path that takes plain values instead of providers, so the object can be built without a
   * factory instance.
   */
  public static ApiCognitoIdentityProvider newInstance(CognitoApi api,
      CognitoPreferences preferences) {
    return new ApiCognitoIdentityProvider(api, preferences);
  }
}
