/*
 * Supplies a SurveyApi by resolving the ApiModule provider inside get() and passing the module to
 * DaggerApiModule.provideSurveyApi, whose result must be non-null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.SurveyApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideSurveyApiFactory implements Factory<SurveyApi> {
  /**
   * The lookup happens on each get() call; this class caches neither the module nor the API.
   */
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideSurveyApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public SurveyApi get() {
    return provideSurveyApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideSurveyApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideSurveyApiFactory(moduleProvider);
  }

  public static SurveyApi provideSurveyApi(ApiModule module) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideSurveyApi(module));
  }
}
