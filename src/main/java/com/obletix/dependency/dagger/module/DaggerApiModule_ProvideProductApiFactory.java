/*
 * Resolves an ApiModule and derives a ProductApi from it through
 * DaggerApiModule.provideProductApi. get() is the provider path and provideProductApi the direct
 * path, and both end in the same null-checked delegation.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.ProductApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideProductApiFactory implements Factory<ProductApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideProductApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public ProductApi get() {
    return provideProductApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideProductApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideProductApiFactory(moduleProvider);
  }

  public static ProductApi provideProductApi(ApiModule module) {
    // A null from the module method becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideProductApi(module));
  }
}
