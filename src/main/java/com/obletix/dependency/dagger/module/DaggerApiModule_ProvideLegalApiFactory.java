/*
 * Supplies a LegalApi on demand: get() asks the stored provider for an ApiModule and passes it to
 * DaggerApiModule.provideLegalApi, rejecting a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.api.feature.LegalApi;
import com.obletix.dependency.module.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiModule_ProvideLegalApiFactory implements Factory<LegalApi> {
  /**
   * Held unresolved, so no module is fetched until get() runs, and each get() fetches again.
   */
  private final Provider<ApiModule> moduleProvider;

  public DaggerApiModule_ProvideLegalApiFactory(Provider<ApiModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public LegalApi get() {
    return provideLegalApi(moduleProvider.get());
  }

  public static DaggerApiModule_ProvideLegalApiFactory create(Provider<ApiModule> moduleProvider) {
    return new DaggerApiModule_ProvideLegalApiFactory(moduleProvider);
  }

  public static LegalApi provideLegalApi(ApiModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null here.
    return Preconditions.checkNotNullFromProvides(DaggerApiModule.provideLegalApi(module));
  }
}
