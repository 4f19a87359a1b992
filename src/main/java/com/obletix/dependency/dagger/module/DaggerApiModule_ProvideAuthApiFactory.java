/*
 * Produces AuthApi from the ApiModule that its provider returns, by way of the static
 * DaggerApiModule.provideAuthApi. The module is fetched again on every get, nothing is cached, and
 * a null result throws.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.AuthApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApiModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideAuthApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AuthApi get() {
    return provideAuthApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideAuthApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideAuthApiFactory(moduleProvider);
  }

  // Static form for callers that already hold an ApiModule.
  public static AuthApi provideAuthApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideAuthApi(instance));
  }
}
