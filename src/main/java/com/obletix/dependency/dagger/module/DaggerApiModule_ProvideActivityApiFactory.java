/*
 * Produces ActivityApi by taking the ApiModule from its provider and passing it to the static
 * DaggerApiModule.provideActivityApi. Unlike the ActivityModule factories, this factory gets the
 * module through a Provider and fetches it again on every get. A null api throws.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.ActivityApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApiModule_ProvideActivityApiFactory implements Factory<ActivityApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideActivityApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ActivityApi get() {
    return provideActivityApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideActivityApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideActivityApiFactory(moduleProvider);
  }

  // Takes an already resolved ApiModule, so no provider lookup happens here.
  public static ActivityApi provideActivityApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideActivityApi(instance));
  }
}
