/*
 * Produces CognitoApi by resolving ApiModule through its provider and handing it to the static
 * DaggerApiModule.provideCognitoApi. Each get repeats both steps with no caching, and
 * checkNotNullFromProvides rejects a null api.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.CognitoApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApiModule_ProvideCognitoApiFactory implements Factory<CognitoApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideCognitoApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public CognitoApi get() {
    return provideCognitoApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideCognitoApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideCognitoApiFactory(moduleProvider);
  }

  // Same conversion as get, for callers that already hold an ApiModule.
  public static CognitoApi provideCognitoApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideCognitoApi(instance));
  }
}
