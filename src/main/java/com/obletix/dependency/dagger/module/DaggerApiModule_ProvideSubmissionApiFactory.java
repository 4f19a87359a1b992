/*
 * Produces a SubmissionApi from an ApiModule: get() resolves the module through the stored
 * provider, then the static provideSubmissionApi delegates to DaggerApiModule and enforces a
 * non-null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.SubmissionApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideSubmissionApiFactory implements Factory<SubmissionApi> {
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideSubmissionApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SubmissionApi get() {
    return provideSubmissionApi(moduleProvider.get());
  }

  /**
   * Equivalent to the public constructor; neither one touches the provider until get() is called.
   */
  public static DaggerApiModule_ProvideSubmissionApiFactory create(
      Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideSubmissionApiFactory(moduleProvider);
  }

  public static SubmissionApi provideSubmissionApi(ApiModule module) {
    // Throws NullPointerException when DaggerApiModule.provideSubmissionApi returns null.
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideSubmissionApi(module));
  }
}
