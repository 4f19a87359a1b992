/*
 * Turns an ApiModule into a UserApi: get() fetches the module from its provider, and
 * provideUserApi delegates to DaggerApiModule.provideUserApi and rejects null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.UserApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideUserApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideUserApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideUserApiFactory(moduleProvider);
  }

  /**
   * Usable without a provider when the caller already holds an ApiModule; the same null check
   * applies.
   */
  public static UserApi provideUserApi(ApiModule module) {
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideUserApi(module));
  }
}
