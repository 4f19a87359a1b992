/*
 * Produces FeedApi by resolving ApiModule from its provider on every get and passing it to the
 * static DaggerApiModule.provideFeedApi. Nothing is stored between calls, and a null result
 * throws.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.FeedApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApiModule_ProvideFeedApiFactory implements Factory<FeedApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideFeedApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public FeedApi get() {
    return provideFeedApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideFeedApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideFeedApiFactory(moduleProvider);
  }

  // Static path taking an already resolved ApiModule; it applies the same null check.
  public static FeedApi provideFeedApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideFeedApi(instance));
  }
}
