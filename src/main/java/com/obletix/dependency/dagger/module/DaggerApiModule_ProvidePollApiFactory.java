/*
 * Turns an ApiModule into a PollApi: get() pulls the module from its provider and hands it to the
 * static providePollApi, which delegates and null-checks.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.PollApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvidePollApiFactory implements Factory<PollApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvidePollApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PollApi get() {
    return providePollApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvidePollApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvidePollApiFactory(moduleProvider);
  }

  /**
   * Callable directly with an ApiModule already in hand, which skips the provider; the null check
   * still applies.
   */
  public static PollApi providePollApi(ApiModule module) {
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.providePollApi(module));
  }
}
