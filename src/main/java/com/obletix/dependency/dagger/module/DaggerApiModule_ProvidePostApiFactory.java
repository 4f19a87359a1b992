/*
 * Supplies PostApi instances by resolving the ApiModule provider inside get() and delegating to
 * DaggerApiModule.providePostApi, with a non-null check on the result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.PostApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvidePostApiFactory implements Factory<PostApi> {
  /**
   * Never resolved in the constructor, so building this factory does not request a module.
   */
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvidePostApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PostApi get() {
    // No result is kept, so a second get() repeats both the module lookup and the delegated call.
    return providePostApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvidePostApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvidePostApiFactory(moduleProvider);
  }

  public static PostApi providePostApi(ApiModule module) {
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.providePostApi(module));
  }
}
