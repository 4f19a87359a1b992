/*
 * Supplies an AuthTokenService: get() resolves an AuthModule from the stored provider and passes
 * it to DaggerAuthModule.provideAuthTokenService, rejecting a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.auth.AuthTokenService;
import com.obletix.dependency.module.AuthModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthModule_ProvideAuthTokenServiceFactory implements Factory<AuthTokenService> {
  /**
   * Resolved on each get() call rather than at construction, so the factory can be built before
   * any AuthModule is requested.
   */
  private final Provider<AuthModule> moduleProvider;

  public DaggerAuthModule_ProvideAuthTokenServiceFactory(Provider<AuthModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AuthTokenService get() {
    return provideAuthTokenService(moduleProvider.get());
  }

  public static DaggerAuthModule_ProvideAuthTokenServiceFactory create(
      Provider<AuthModule> moduleProvider) {
    return new DaggerAuthModule_ProvideAuthTokenServiceFactory(moduleProvider);
  }

  public static AuthTokenService provideAuthTokenService(AuthModule module) {
    // A null from the module method surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaggerAuthModule.provideAuthTokenService(module));
  }
}
